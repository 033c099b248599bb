/*
 * Holds one message as plain fields: a row id, a target id, the device phone, the text, the send
 * time, a message type and a position, filled through the full constructor or the setters.
 * attachSession is the only method that does more than store a value: it binds the object to a
 * DaoSession and caches that session's MessageDao beside it. Neither cached field is read anywhere
 * in this class.
 */
package net.solreren.wecare.bean;

import net.solreren.wecare.dao.DaoSession;
import net.solreren.wecare.dao.MessageDao;

//消息
public class Message {
    /**
     * Boxed, so it can be null, which is also what the no-argument constructor leaves here.
     */
    private Long rowId;
    /**
     * targetId is a boxed Long and may be null. sendTime is stored as a String, not a timestamp.
     */
    private Long targetId;
    private String devicePhone;
    private String content;
    private String sendTime;
    private String msgType;
    private String position;

    /**
     * Transient, so Java serialization skips these; they are set only through attachSession.
     */
    private transient DaoSession daoSession;

    private transient MessageDao messageDao;

    public Message() {
    }

    /**
     * Every argument is stored exactly as passed, with no checks, so nulls reach the getters
     * unchanged.
     */
    public Message(Long rowId, Long targetId, String devicePhone,
                    String content, String sendTime,
                    String msgType, String position) {
        this.rowId = rowId;
        this.targetId = targetId;
        this.devicePhone = devicePhone;
        this.content = content;
        this.sendTime = sendTime;
        this.msgType = msgType;
        this.position = position;
    }

    public Long getRowId() {
        return rowId;
    }

    public void setRowId(Long rowId) {
        this.rowId = rowId;
    }

    public Long getTargetId() {
        return targetId;
    }

    public void setTargetId(Long targetId) {
        this.targetId = targetId;
    }

    public String getDevicePhone() {
        return devicePhone;
    }

    public void setDevicePhone(String devicePhone) {
        this.devicePhone = devicePhone;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * A null session also clears the cached DAO.
     */
    public void attachSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // The DAO is fetched once, here, and kept; after moving to another session, attachSession
        // must be called again or the old DAO stays cached.
        messageDao = daoSession != null ? daoSession.getMessageDao() : null;
    }
}
