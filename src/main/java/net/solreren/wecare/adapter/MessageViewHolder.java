package net.solreren.wecare.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Plain holder with no RecyclerView base; its package-private fields are set from outside.
 */
public class MessageViewHolder {
    ImageView avatarView;
    TextView timeText;
    ProgressBar progressBar;
    ImageView statusIcon;
    ImageView playIcon;
    TextView durationText;
    ImageView errorIcon;
}
