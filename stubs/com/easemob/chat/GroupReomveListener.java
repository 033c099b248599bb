package com.easemob.chat;

/**
 * Stand-in for the instant-messaging SDK's base class of a group listener that only cares about
 * removals (named as the app imports it).
 */
public abstract class GroupReomveListener implements GroupChangeListener {
}
