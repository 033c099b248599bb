/*
 * Backs a ListView with the text and voice messages of one chat conversation, which it reads
 * through the chat SDK. Only ChatMessageHandler fills the messages array: it takes a snapshot of
 * the conversation and calls notifyDataSetChanged. refreshMessages, refreshAndScrollToBottom and
 * scrollToPosition only queue codes 0, 1 and 2 to that handler, so reloads and scrolls run in the
 * order they were queued. getView inflates or reuses a row, keeps its views in a
 * MessageViewHolder, then draws the sender label, avatar, body and timestamp. A sent message whose
 * status is none of SUCCESS, FAIL or INPROGRESS is sent from inside the bind.
 */
package net.solreren.wecare.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.FileMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.util.EMLog;

import java.io.File;
import java.util.Date;
import java.util.Map;

import net.solreren.wecare.R;
import net.solreren.wecare.activity.ChatActivity;
import net.solreren.wecare.bitmap.AppPreferences;
import net.solreren.wecare.bitmap.AppUtils;
import net.solreren.wecare.bitmap.TimeUtils;
import net.solreren.wecare.callback.VoicePlayClickListener;

public class ChatMessageAdapter extends BaseAdapter {
    Context context;
    Activity activity;
    EMConversation conversation;
    /**
     * Null until the handler's first reload, so until then getCount reports 0 and getMessage
     * returns null.
     */
    EMMessage messages[] = null;
    private String username;
    private LayoutInflater inflater;
    /**
     * Maps a sender id to a name that serves both as the group-chat sender label and as the avatar
     * file name.
     */
    Map avatarNames;


    String groupId = null;
    String senderName = null;

    /**
     * Built with Handler's no-argument constructor, so it runs on the looper of the thread that
     * creates the adapter; every change to messages goes through it.
     */
    Handler handler = new ChatMessageHandler(this);

    /**
     * context must be an Activity because it is cast here and later used for runOnUiThread and
     * ChatActivity state; the conversation is looked up by username.
     */
    public ChatMessageAdapter(Context context, String username, Map avatarNames) {
        this.username = username;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        activity = (Activity) context;
        conversation = EMChatManager.getInstance().getConversation(username);
        this.avatarNames = avatarNames;
    }


    /**
     * Chooses the received or sent layout from message.direct. Voice messages get the voice rows,
     * and every other type falls back to the text rows.
     */
    private View createItemView(EMMessage message, int position) {
        View view;
        switch (message.getType()) {
            case VOICE:
                view = message.direct == EMMessage.Direct.RECEIVE ? inflater.inflate(R.layout.ease_row_received_voice,
                        null) : inflater.inflate(R.layout.ease_row_sent_voice, null);
                break;
            case TXT:
                view = message.direct == EMMessage.Direct.RECEIVE ? inflater.inflate(
                        R.layout.ease_row_received_message, null) : inflater.inflate(R.layout.ease_row_sent_message, null);
                break;
            default:
                view = message.direct == EMMessage.Direct.RECEIVE ? inflater.inflate(
                        R.layout.ease_row_received_message, null) : inflater.inflate(R.layout.ease_row_sent_message, null);
        }
        return view;
    }

    /**
     * A sent message takes its avatar from files/<sign-up phone>.png under the app data directory.
     * A received one takes it from files/<name>.png, where name is the avatarNames value for the
     * sender. If the file exists it is decoded and cut to a circle sized by
     * presentation_mode_button_width; otherwise the lanuch drawable is shown.
     */
    private void loadAvatar(EMMessage message, ImageView imageView) {
        if (message.direct == EMMessage.Direct.SEND) {
            String path = "/data/data/" + context.getPackageName() + "/files/" + AppPreferences.getSignUpPhone(context) + ".png";
            File file = new File(path);
            if (file.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                imageView.setImageBitmap(AppUtils.toCircleBitmap(bitmap, context.getResources().getDimension(R.dimen.presentation_mode_button_width)));
            } else {
                imageView.setImageResource(R.drawable.lanuch);

            }

        } else {
            String path = "/data/data/net.solreren.wecare/files/" + ((String) avatarNames.get(message.getFrom())) + ".png";

            File file = new File(path);
            if (file.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                imageView.setImageBitmap(AppUtils.toCircleBitmap(bitmap, context.getResources().getDimension(R.dimen.presentation_mode_button_width)));
            } else {

                imageView.setImageResource(R.drawable.lanuch);
            }
        }
    }

    /**
     * A received text row only needs its body. For a sent text row the status decides which of the
     * progress bar and the failure icon shows; for example, FAIL hides the bar and shows the icon.
     */
    private void bindTextMessage(EMMessage message, MessageViewHolder holder, int position) {
        TextMessageBody txtBody = (TextMessageBody) message.getBody();
        holder.contentText.setText(txtBody.getMessage());

        if (message.direct == EMMessage.Direct.SEND) {


            switch (message.status) {
                case SUCCESS:
                    holder.progressBar.setVisibility(View.GONE);
                    holder.statusIcon.setVisibility(View.GONE);
                    break;
                case FAIL:
                    holder.progressBar.setVisibility(View.GONE);
                    holder.statusIcon.setVisibility(View.VISIBLE);
                    break;
                case INPROGRESS:
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.statusIcon.setVisibility(View.GONE);
                    break;
                // For a message in any other status, drawing its row is what starts the send,
                // through sendMessage.
                default:
                    sendMessage(message, holder);
            }
        }
    }

    /**
     * The length is shown with a trailing quote mark, so 5 becomes 5". A length of zero or less
     * hides the label but keeps its space.
     */
    private void bindVoiceMessage(EMMessage message, MessageViewHolder holder, final int position, View convertView) {
        VoiceMessageBody voiceBody = (VoiceMessageBody) message.getBody();
        int len = voiceBody.getLength();
        if (len > 0) {
            holder.contentText.setText(len + "\"");
            holder.contentText.setVisibility(View.VISIBLE);
        } else {
            holder.contentText.setVisibility(View.INVISIBLE);
        }

        // A new listener is set on every bind, so that playback acts on the message this recycled
        // row now shows.
        holder.voiceImage.setOnClickListener(new VoicePlayClickListener(message, holder.voiceImage, holder.errorIcon, this,
                activity, username));
        // The animated icon is shown only while this message id equals ChatActivity.playMsgId and
        // VoicePlayClickListener.isPlaying is set; otherwise the still icon is shown. This lets a
        // row scrolled back into view pick up its animation again.
        if (((ChatActivity) activity).playMsgId != null
                && ((ChatActivity) activity).playMsgId.equals(message.getMsgId()) && VoicePlayClickListener.isPlaying) {
            if (message.direct == EMMessage.Direct.RECEIVE) {
                holder.voiceImage.setImageResource(R.drawable.voice_from_icon);
            } else {
                holder.voiceImage.setImageResource(R.drawable.voice_to_icon);
            }
            // voice_from_icon and voice_to_icon must be animation-list drawables, or this cast
            // throws ClassCastException.
            AnimationDrawable voiceAnimation = (AnimationDrawable) holder.voiceImage.getDrawable();
            voiceAnimation.start();
        } else {
            if (message.direct == EMMessage.Direct.RECEIVE) {
                holder.voiceImage.setImageResource(R.drawable.chatfrom_voice_playing);
            } else {
                holder.voiceImage.setImageResource(R.drawable.chatto_voice_playing);
            }
        }

        // For a received voice message, errorIcon stays visible until the message is marked as
        // listened.
        if (message.direct == EMMessage.Direct.RECEIVE) {
            if (message.isListened()) {
                holder.errorIcon.setVisibility(View.INVISIBLE);
            } else {
                holder.errorIcon.setVisibility(View.VISIBLE);
            }
            EMLog.d("msg", "it is receive msg");
            // While a received voice file is still downloading, a FileDownloadCallback is attached
            // so the row is updated on the UI thread when the download ends.
            if (message.status == EMMessage.Status.INPROGRESS) {

                holder.progressBar.setVisibility(View.VISIBLE);
                EMLog.d("msg", "!!!! back receive");
                ((FileMessageBody) message.getBody()).setDownloadCallback(new FileDownloadCallback(this, holder));
            } else {
                holder.progressBar.setVisibility(View.INVISIBLE);
            }

            // Received voice messages return here, so the send-status switch below applies only to
            // sent voice messages.
            return;
        }

        // Handled the same way as sent text, including starting the send for a message in any
        // other status.
        switch (message.status) {
            case SUCCESS:
                holder.progressBar.setVisibility(View.GONE);
                holder.statusIcon.setVisibility(View.GONE);
                break;
            case FAIL:
                holder.progressBar.setVisibility(View.GONE);
                holder.statusIcon.setVisibility(View.VISIBLE);
                break;
            case INPROGRESS:
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.statusIcon.setVisibility(View.GONE);
                break;
            default:
                sendMessage(message, holder);
        }
    }


    /**
     * update ui 更新界面上的message的状态
     */
    final void updateOnUiThread(EMMessage message, MessageViewHolder holder) {
        // Moves MessageStatusRunnable onto the UI thread so that a caller on another thread can
        // change the row's views.
        activity.runOnUiThread(new MessageStatusRunnable(this, message, holder));
    }

    /**
     * 更新ListView
     */
    public void refreshMessages() {
        // Nothing is queued if a reload (code 0) is already waiting, so a burst of calls leads to
        // one reload.
        if (!handler.hasMessages(0)) {
            Message msg = handler.obtainMessage(0);
            handler.sendMessage(msg);
        }


    }

    /**
     * The reload is queued before the scroll so that setSelection runs against the new array; both
     * run in order on the handler's looper.
     */
    public void scrollToPosition(int position) {
        Message msg = handler.obtainMessage(0);
        handler.sendMessage(msg);
        msg = handler.obtainMessage(2);
        msg.arg1 = position;
        handler.sendMessage(msg);
    }

    /**
     * Shows the progress bar and hides the failure icon first, then hands the message to the SDK
     * with a MessageSendCallback tied to this row's holder.
     */
    public void sendMessage(EMMessage message, MessageViewHolder holder) {
        holder.statusIcon.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.VISIBLE);
        EMChatManager.getInstance().sendMessage(message, new MessageSendCallback(this, message, holder));

    }

    /**
     * Returns null before the first reload and for any position at or past the end of the array.
     */
    public EMMessage getMessage(int position) {
        if (messages != null && position < messages.length) {
            return messages[position];
        }
        return null;
    }

    /**
     * The reload must come first because the scroll (code 1) reads messages.length to find the
     * last row.
     */
    public void refreshAndScrollToBottom() {
        Message msg = handler.obtainMessage(0);
        handler.sendMessage(msg);
        msg = handler.obtainMessage(1);
        handler.sendMessage(msg);
    }

    @Override
    public int getCount() {
        return messages == null ? 0 : messages.length;
    }

    @Override
    public Object getItem(int position) {
        return getMessage(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Must be larger than every value getItemViewType returns, which are 0, 1, 6 and 7.
     */
    @Override
    public int getViewTypeCount() {
        return 18;
    }

    /**
     * Received text is 0, sent text 1, received voice 7 and sent voice 6. ListView recycles a row
     * only into a row of the same type, so a text row is never handed to bindVoiceMessage. For any
     * other message, -1 is ListView's ignore value, and such rows are not recycled.
     */
    @Override
    public int getItemViewType(int position) {
        EMMessage message = getMessage(position);

        if (message == null) {
            return -1;
        }

        EMMessage.Type type = message.getType();
        if (type == EMMessage.Type.TXT) {
            return message.direct == EMMessage.Direct.RECEIVE ? 0 : 1;
        } else if (type == EMMessage.Type.VOICE) {
            return message.direct == EMMessage.Direct.RECEIVE ? 7 : 6;
        }
        return -1;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        EMMessage message = getMessage(position);
        final EMMessage.ChatType chatType = message.getChatType();
        MessageViewHolder holder;
        // Views are looked up once for each inflated row and kept in its tag; a reused row gets
        // its holder back from that tag.
        if (convertView == null) {
            holder = new MessageViewHolder();
            convertView = createItemView(message, position);
            EMMessage.Type type = message.getType();
            if (type == EMMessage.Type.TXT) {
                // Any exception from these lookups or casts is swallowed, and the holder field
                // that failed stays null.
                try {
                    holder.progressBar = (ProgressBar) convertView.findViewById(R.id.pb_sending);
                    holder.statusIcon = (ImageView) convertView.findViewById(R.id.msg_status);
                    holder.avatarImage = (ImageView) convertView.findViewById(R.id.image_view);
                    holder.contentText = (TextView) convertView.findViewById(R.id.text_message);
                    holder.senderText = (TextView) convertView.findViewById(R.id.tv_userId);
                } catch (Exception e) {
                }
            } else if (type == EMMessage.Type.VOICE) {
                try {
                    holder.voiceImage = (ImageView) convertView.findViewById(R.id.iv_voice);
                    holder.avatarImage = (ImageView) convertView.findViewById(R.id.image_view);
                    holder.contentText = (TextView) convertView.findViewById(R.id.tv_length);
                    holder.progressBar = (ProgressBar) convertView.findViewById(R.id.pb_sending);
                    holder.statusIcon = (ImageView) convertView.findViewById(R.id.msg_status);
                    holder.senderText = (TextView) convertView.findViewById(R.id.tv_userId);
                    holder.errorIcon = (ImageView) convertView.findViewById(R.id.errorIcon);
                } catch (Exception e) {
                }
            }

            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder) convertView.getTag();
        }

        // Only received group and chat-room messages get a sender label: the avatarNames value
        // when there is one, otherwise the raw sender id.
        if ((chatType == EMMessage.ChatType.GroupChat || chatType == EMMessage.ChatType.ChatRoom)
                && message.direct == EMMessage.Direct.RECEIVE) {
            if (avatarNames != null) {

                String str = ((String) avatarNames.get(message.getFrom()));
                if ((str) != null) {
                    holder.senderText.setText(avatarNames.get(message.getFrom()) == null ? message.getFrom() : (String) avatarNames.get(message.getFrom()));
                } else {
                    holder.senderText.setText(message.getFrom());
                }

            } else {
                holder.senderText.setText(message.getFrom());
            }

        }

        // The avatar is drawn into avatarImage, which maps to R.id.image_view in both layouts.
        loadAvatar(message, holder.avatarImage);


        switch (message.getType()) {
            // 根据消息type显示item
            case VOICE: // 语音
                bindVoiceMessage(message, holder, position, convertView);
                break;
            case TXT: // 文本
                    bindTextMessage(message, holder, position);
                break;
            default:
                // not supported
        }
        // The first row always shows its time. A later row hides it only when a previous message
        // exists and TimeUtils.isWithinThirtySeconds is true for this message's time and the
        // previous one's.
        TextView timestamp = (TextView) convertView.findViewById(R.id.timestamp);
        if (position == 0) {
            timestamp.setText(TimeUtils.formatChatTime(new Date(message.getMsgTime())));
            timestamp.setVisibility(View.VISIBLE);
        } else {
            // 两条消息时间离得如果稍长，显示时间
            EMMessage prevMessage = getMessage(position - 1);
            if (prevMessage != null && TimeUtils.isWithinThirtySeconds(message.getMsgTime(), prevMessage.getMsgTime())) {
                timestamp.setVisibility(View.GONE);
            } else {
                timestamp.setText(TimeUtils.formatChatTime(new Date(message.getMsgTime())));
                timestamp.setVisibility(View.VISIBLE);
            }
        }

        return convertView;
    }

}
