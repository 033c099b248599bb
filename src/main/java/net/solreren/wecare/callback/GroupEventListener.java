package net.solreren.wecare.callback;

import com.easemob.chat.GroupReomveListener;

/**
 * The app's base for listeners of the chat groups the user belongs to: a subclass hears when the
 * user is removed from a group and when a group is destroyed.
 */
public abstract class GroupEventListener extends GroupReomveListener {
}
