package com.easemob.chat;

/**
 * Stand-in for the instant-messaging SDK's text content of a message.
 */
public class TextMessageBody extends MessageBody {
    private final String message;

    public TextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    /** The text in quotes, e.g. {@code txt:"hello"}. */
    @Override
    public String toString() {
        return "txt:\"" + message + "\"";
    }
}
