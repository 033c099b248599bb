package com.easemob.chat;

import java.io.File;

/**
 * Stand-in for the instant-messaging SDK's voice content of a message: the recorded file and its
 * length in seconds.
 */
public class VoiceMessageBody extends FileMessageBody {
    private final int length;

    public VoiceMessageBody(File file, int length) {
        super(file.getAbsolutePath());
        this.length = length;
    }

    public int getLength() {
        return length;
    }

    /** The file's path, then its length, e.g. {@code voice:/dir/file.amr,length:5}. */
    @Override
    public String toString() {
        return "voice:" + localUrl + ",length:" + length;
    }
}
