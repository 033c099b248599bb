package com.easemob.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.easemob.exceptions.EaseMobException;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the instant-messaging SDK's message, kept in memory. An outgoing one comes from
 * createSendMessage, an incoming one from createReceiveMessage and enters the app through
 * EMChatManager.receiveMessage.
 */
public class EMMessage implements Parcelable {

    public enum Type { TXT, VOICE, VIDEO, CMD }

    public enum ChatType { Chat, GroupChat, ChatRoom }

    public enum Direct { SEND, RECEIVE }

    public enum Status { SUCCESS, FAIL, INPROGRESS, CREATE }

    private static final AtomicLong SEQUENCE = new AtomicLong(System.currentTimeMillis());
    /** Every message by id, so that a parcelled message reads back as the same object. */
    private static final Map<String, EMMessage> MESSAGES = new ConcurrentHashMap<>();

    public Direct direct;
    public Status status = Status.CREATE;
    public boolean isAcked;
    boolean listened;
    int error;
    private final Type type;
    private final String msgId = Long.toString(SEQUENCE.incrementAndGet());
    private final long msgTime = System.currentTimeMillis();
    private ChatType chatType = ChatType.Chat;
    private String from;
    private String to;
    private MessageBody body;
    private final Map<String, String> attributes = new HashMap<>();

    private EMMessage(Type type, Direct direct) {
        this.type = type;
        this.direct = direct;
        MESSAGES.put(msgId, this);
    }

    /** A message from the logged-in user. */
    public static EMMessage createSendMessage(Type type) {
        EMMessage message = new EMMessage(type, Direct.SEND);
        message.from = EMChatManager.getInstance().currentUser;
        return message;
    }

    /** A message that another user (a watch) sends to this one. */
    public static EMMessage createReceiveMessage(Type type) {
        return new EMMessage(type, Direct.RECEIVE);
    }

    /** Id of the conversation the message belongs to: the group, or the other user. */
    String conversationId() {
        return chatType == ChatType.Chat && direct == Direct.RECEIVE ? from : to;
    }

    public Type getType() {
        return type;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    /** Sets the receiver: a user, or the group of a group chat. */
    public void setReceipt(String to) {
        this.to = to;
    }

    public MessageBody getBody() {
        return body;
    }

    public void addBody(MessageBody body) {
        this.body = body;
    }

    public int getError() {
        return error;
    }

    public boolean isListened() {
        return listened;
    }

    public void setAcked(boolean acked) {
        isAcked = acked;
    }

    /** The stand-in keeps no delivery state: nothing in the app asks for it. */
    public void setDelivered(boolean delivered) {
    }

    public void setAttribute(String name, String value) {
        attributes.put(name, value);
    }

    public String getStringAttribute(String name) throws EaseMobException {
        String value = attributes.get(name);
        if (value == null) {
            throw new EaseMobException("no attribute " + name);
        }
        return value;
    }

    public boolean getBooleanAttribute(String name, boolean defaultValue) {
        String value = attributes.get(name);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the id goes into the parcel, and CREATOR turns it back through MESSAGES, so a
        // parcel can be read back only in the process that created the message; an id missing from
        // the map gives null. The SDK's message writes its fields into the parcel instead.
        dest.writeString(msgId);
    }

    public static final Parcelable.Creator<EMMessage> CREATOR = new Parcelable.Creator<EMMessage>() {
        @Override
        public EMMessage createFromParcel(Parcel source) {
            return MESSAGES.get(source.readString());
        }

        @Override
        public EMMessage[] newArray(int size) {
            return new EMMessage[size];
        }
    };
}
