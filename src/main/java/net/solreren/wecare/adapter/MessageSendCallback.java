/*
 * Handles the result of sending a chat message through the Easemob SDK. On failure it asks the
 * chat adapter to refresh that message's row. On success it also reports the message to the app's
 * own server through ServerApiClient, and SendResultListener refreshes the row once the server
 * answers.
 */
package net.solreren.wecare.adapter;

import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;

import net.solreren.wecare.activity.ChatActivity;
import net.solreren.wecare.callback2.ServerApiClient;
import net.solreren.wecare.bitmap.AppPreferences;

class MessageSendCallback implements EMCallBack {
    final ChatMessageAdapter chatAdapter;
    final EMMessage message;
    final MessageViewHolder viewHolder;

    MessageSendCallback(ChatMessageAdapter chatAdapter, EMMessage message, MessageViewHolder viewHolder){
        this.chatAdapter = chatAdapter;
        this.message = message;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onError(int error, String msg) {
        chatAdapter.updateOnUiThread(this.message, this.viewHolder);
    }

    @Override
    public void onProgress(int progress, String status) {
    }

    @Override
    public void onSuccess() {
        // The group id and sender name are cached on the adapter after the first successful send;
        // the sender name is looked up in avatarNames by the sign-up phone with its first
        // character removed.
        if(chatAdapter.groupId==null){
            chatAdapter.groupId = ((ChatActivity)chatAdapter.context).getGroupId();
            String userName = (String) chatAdapter.avatarNames.get(AppPreferences.getSignUpPhone(chatAdapter.context).substring(1));
            chatAdapter.senderName = userName;
        }
        //获取消息内容
        String messageType = "";
        String  messageContent = "";
        if(message.getType() == EMMessage.Type.VOICE){
            messageType = "voice";
            String body = message.getBody().toString();
            // Takes the text between the body's last slash and last comma: a body ending in
            // "/rec.amr,5" yields "rec.amr".
            String text = body.substring(
                    body.lastIndexOf("/") + 1,
                    body.lastIndexOf(","));
            messageContent = chatAdapter.senderName + "|" + text;
        }else if(message.getType() == EMMessage.Type.TXT){
            messageType = "txt";
            String body = message.getBody().toString();
            // Takes the text between the first and last double quote: a body of txt:"hi" yields
            // hi.
            String text = body.substring(
                    body.indexOf("\"") + 1,
                    body.lastIndexOf("\""));
            messageContent = chatAdapter.senderName + "|" + text;
        }
        // For types other than voice and text, messageType and messageContent stay empty, but the
        // request is still sent.
        ServerApiClient.getInstance(chatAdapter.context).sendMessage(chatAdapter.context, //上下文
                chatAdapter.groupId, //目标id
                messageType,   // 类型
                messageContent, //消息内容
                new SendResultListener(this)); //回调
    }
}
