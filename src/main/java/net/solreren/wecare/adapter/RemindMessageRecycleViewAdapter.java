/*
 * Lists reminder messages grouped by day. Each Message's send time is split at a space into a date
 * and a time. positionMap records the first position of each date, and onBindViewHolder shows the
 * date header and divider only on that row. Every date in the list must be in positionMap, so
 * refreshData, not notifyDataSetChanged alone, must follow any change to the list.
 */
package net.solreren.wecare.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.solreren.wecare.R;
import net.solreren.wecare.bean.Message;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RemindMessageRecycleViewAdapter extends RecyclerView.Adapter {
    private Context context;
    private List messageList;


    // date -> position of the first message sent on that date
    private Map positionMap = new HashMap();

    public RemindMessageRecycleViewAdapter(Context context, List messageList) {
        this.context = context;
        this.messageList = messageList;
        initPositionMap();
    }

    /**
     * Walks the list in order and keeps only the first index seen for each date: for dates d1, d1,
     * d2, the map becomes d1 to 0 and d2 to 2.
     */
    private void initPositionMap() {
        String dateStr = null;
        if (messageList != null) {
            for (int i = 0; i < messageList.size(); i++) {
                dateStr = (((Message) messageList.get(i)).getSendTime().split(" "))[0];
                if (!(positionMap.containsKey(dateStr))) {
                    positionMap.put(dateStr, i);
                }
            }
        }
    }

    public void refreshData() {
        initPositionMap();
        notifyDataSetChanged();
    }

    private String lastDate = null;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Message message = (Message) messageList.get(position);
        // The send time must contain a space, or reading the time part below throws
        // ArrayIndexOutOfBoundsException.
        String date = message.getSendTime().split(" ")[0];

        String time = message.getSendTime().split(" ")[1];


        // Throws NullPointerException if this date was never mapped by initPositionMap.
        int firstPosition = ((Integer) positionMap.get(date)).intValue();

        if (firstPosition != position) {
            ((RemindMessageViewHolder) viewHolder).dateText.setVisibility(View.GONE);
            ((RemindMessageViewHolder) viewHolder).divider.setVisibility(View.GONE);
        } else {
            // Date parts are split on hyphens and shown day first: a date y-m-d shows as d/m.
            String month = date.split("-")[1];
            String day = date.split("-")[2];
            ((RemindMessageViewHolder) viewHolder).dateText.setText(day + "/" + month);
            ((RemindMessageViewHolder) viewHolder).dateText.setVisibility(View.VISIBLE);
            ((RemindMessageViewHolder) viewHolder).divider.setVisibility(View.VISIBLE);
        }
        ((RemindMessageViewHolder) viewHolder).contentText.setText(message.getContent());
        ((RemindMessageViewHolder) viewHolder).timeText.setText(time);
        ((RemindMessageViewHolder) viewHolder).senderText.setText(message.getMsgType());
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.remind_message_item, viewGroup, false);

        return new RemindMessageViewHolder(this, view);
    }

    @Override
    public int getItemCount() {
        return messageList == null ? 0 : messageList.size();
    }


    RemindItemClickListener onItemClickListener;

    public void setOnItemClickListener(RemindItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


}
