package com.easemob.chat;

import com.easemob.EMCallBack;

/**
 * Stand-in for the instant-messaging SDK's content of a message that carries a file (here only
 * voice). The file is local; the callback hears when a fetch of it ends.
 */
public abstract class FileMessageBody extends MessageBody {
    final String localUrl;
    EMCallBack downloadCallback;

    FileMessageBody(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setDownloadCallback(EMCallBack callback) {
        downloadCallback = callback;
    }
}
