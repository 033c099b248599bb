package com.easemob.exceptions;

/**
 * Stand-in for the instant-messaging SDK's checked exception, thrown when the chat service refuses
 * an operation.
 */
public class EaseMobException extends Exception {
    public EaseMobException(String message) {
        super(message);
    }
}
