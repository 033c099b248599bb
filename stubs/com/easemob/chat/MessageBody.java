package com.easemob.chat;

/**
 * Stand-in for the instant-messaging SDK's message content, common type of the text, voice and
 * command bodies.
 */
public abstract class MessageBody {
}
