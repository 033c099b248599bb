/*
 * Receives the app server's answer to a forwarded chat message and, whether or not it succeeded,
 * asks the chat adapter to refresh that message's row.
 */
package net.solreren.wecare.adapter;

import net.solreren.wecare.callback.RequestCallback;

class SendResultListener implements RequestCallback {
    final MessageSendCallback sendCallback;

    SendResultListener(MessageSendCallback sendCallback){
        this.sendCallback = sendCallback;
    }

    @Override
    public void onResult(boolean success, String msg) {
        sendCallback.chatAdapter.updateOnUiThread(sendCallback.message, sendCallback.viewHolder);
    }
}
