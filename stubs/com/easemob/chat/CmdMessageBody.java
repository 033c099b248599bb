package com.easemob.chat;

/**
 * Stand-in for the instant-messaging SDK's command content of a message: an action that the
 * receiving app acts on, not shown in the chat.
 */
public class CmdMessageBody extends MessageBody {
    public String action;

    public CmdMessageBody(String action) {
        this.action = action;
    }

    @Override
    public String toString() {
        return "cmd:\"" + action + "\"";
    }
}
