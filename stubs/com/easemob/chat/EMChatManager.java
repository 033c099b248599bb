package com.easemob.chat;

import android.content.Context;
import android.content.Intent;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMError;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.exceptions.EaseMobException;

import java.io.File;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the instant-messaging SDK's chat manager, with the chat service kept in memory:
 * the logged-in user, the conversations, and the listeners that hear of connections and new
 * messages. Callbacks and events run on the calling thread (the app's listeners post to the UI
 * thread themselves).
 */
public class EMChatManager {
    static final int ERROR_NOT_LOGGED_IN = 201;
    static final int ERROR_FILE_NOT_FOUND = 401;
    private static final String CMD_MESSAGE_ACTION = "com.easemob.chat.CMD_MESSAGE";
    private static final EMChatManager INSTANCE = new EMChatManager();

    volatile String currentUser;
    private final Map<String, EMConversation> conversations = new ConcurrentHashMap<>();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final Map<EMEventListener, Set<EMNotifierEvent.Event>> eventListeners = new ConcurrentHashMap<>();

    public static EMChatManager getInstance() {
        return INSTANCE;
    }

    /** The logged-in user. */
    String user() throws EaseMobException {
        String user = currentUser;
        if (user == null) {
            throw new EaseMobException("not logged in");
        }
        return user;
    }

    /** Logs in with the account the app gives; the stand-in service knows every account. */
    public void login(String username, String password, EMCallBack callback) {
        // The password is never checked here, unlike the SDK, where a wrong password makes the
        // login fail through onError.
        currentUser = username;
        for (EMConnectionListener listener : connectionListeners) {
            listener.onConnected();
        }
        callback.onSuccess();
    }

    public void logout(EMCallBack callback) {
        currentUser = null;
        notifyListeners(EMNotifierEvent.Event.EventLogout, null);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public boolean isConnected() {
        return currentUser != null;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    /**
     * The service's report that this account logged in on another device: the connection ends and
     * the connection listeners hear onDisconnected(EMError.CONNECTION_CONFLICT).
     */
    public void reportConflict() {
        currentUser = null;
        for (EMConnectionListener listener : connectionListeners) {
            listener.onDisconnected(EMError.CONNECTION_CONFLICT);
        }
    }

    public void registerEventListener(EMEventListener listener) {
        eventListeners.put(listener, EnumSet.allOf(EMNotifierEvent.Event.class));
    }

    /** The listener hears only the given events. */
    public void registerEventListener(EMEventListener listener, EMNotifierEvent.Event[] events) {
        eventListeners.put(listener, EnumSet.copyOf(Arrays.asList(events)));
    }

    public void unregisterEventListener(EMEventListener listener) {
        eventListeners.remove(listener);
    }

    /** A new app process starts without the listeners of the one before. */
    void clearListeners() {
        connectionListeners.clear();
        eventListeners.clear();
    }

    private void notifyListeners(EMNotifierEvent.Event event, Object data) {
        EMNotifierEvent notifierEvent = new EMNotifierEvent(event, data);
        for (Map.Entry<EMEventListener, Set<EMNotifierEvent.Event>> entry : eventListeners.entrySet()) {
            if (entry.getValue().contains(event)) {
                entry.getKey().onEvent(notifierEvent);
            }
        }
    }

    /** The stand-in has no chat options to change. */
    public void getChatOptions() {
    }

    /** The conversation with a group or user, made empty on first use. */
    public EMConversation getConversation(String id) {
        return conversations.computeIfAbsent(id, key -> new EMConversation());
    }

    public EMConversation getConversationByType(String id, EMConversation.EMConversationType type) {
        return getConversation(id);
    }

    void deleteConversation(String id) {
        conversations.remove(id);
    }

    /** Stores the message in its conversation and marks it sent; fails only while logged out. */
    public void sendMessage(EMMessage message, EMCallBack callback) {
        if (currentUser == null) {
            message.status = EMMessage.Status.FAIL;
            message.error = ERROR_NOT_LOGGED_IN;
            callback.onError(message.error, "not logged in");
            return;
        }
        getConversation(message.conversationId()).addMessage(message);
        message.status = EMMessage.Status.SUCCESS;
        callback.onSuccess();
    }

    /**
     * Delivers a message that another user (a watch) sent, the way the service pushes one to this
     * client. A chat message is stored in its conversation (its group becomes known) and the event
     * listeners hear EventNewMessage. A command message is not stored: the listeners hear
     * EventNewCMDMessage and it is broadcast to the app's receivers under CMD_MESSAGE_ACTION, with
     * extras "msgid" and "message".
     */
    public void receiveMessage(EMMessage message) {
        message.status = EMMessage.Status.SUCCESS;
        if (message.getBody() instanceof FileMessageBody) {
            asyncFetchMessage(message);
        }
        if (message.getType() == EMMessage.Type.CMD) {
            Context context = EMChat.getInstance().context;
            if (context != null) {
                context.sendBroadcast(new Intent(CMD_MESSAGE_ACTION).setPackage(context.getPackageName())
                        .putExtra("msgid", message.getMsgId()).putExtra("message", message));
            }
            notifyListeners(EMNotifierEvent.Event.EventNewCMDMessage, message);
            return;
        }
        if (message.getChatType() != EMMessage.ChatType.Chat) {
            EMGroupManager.getInstance().group(message.getTo());
        }
        getConversation(message.conversationId()).addMessage(message);
        notifyListeners(EMNotifierEvent.Event.EventNewMessage, message);
    }

    /** Only messages that their sender marked silent (attribute "silent") go without a notification. */
    public boolean isSlientMessage(EMMessage message) {
        return message.getBooleanAttribute("silent", false);
    }

    /**
     * Fetches the file of a received message: its status tells whether the file is there, and the
     * body's download callback hears the outcome.
     */
    public void asyncFetchMessage(EMMessage message) {
        FileMessageBody body = (FileMessageBody) message.getBody();
        boolean found = new File(body.getLocalUrl()).isFile();
        message.status = found ? EMMessage.Status.SUCCESS : EMMessage.Status.FAIL;
        if (body.downloadCallback != null) {
            if (found) {
                body.downloadCallback.onSuccess();
            } else {
                body.downloadCallback.onError(ERROR_FILE_NOT_FOUND, body.getLocalUrl());
            }
        }
    }

    /** The read receipt goes to the sender, another client of the service; here it needs a login. */
    public void ackMessageRead(String from, String msgId) throws EaseMobException {
        user();
    }

    public void setMessageListened(EMMessage message) {
        message.listened = true;
    }
}
