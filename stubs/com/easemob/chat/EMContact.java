package com.easemob.chat;

/**
 * Stand-in for the instant-messaging SDK's contact: a user name and a nickname.
 */
public class EMContact {
    protected String username;
    protected String nick;

    public String getUsername() {
        return username;
    }
}
