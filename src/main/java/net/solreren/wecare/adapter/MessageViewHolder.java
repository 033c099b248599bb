/*
 * Logic-free holder for one chat message row's views, passed along with the message by the send
 * callbacks.
 */
package net.solreren.wecare.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class MessageViewHolder {
    ImageView voiceImage;
    TextView contentText;
    ProgressBar progressBar;
    ImageView statusIcon;
    ImageView avatarImage;
    TextView senderText;
    ImageView errorIcon;
}
