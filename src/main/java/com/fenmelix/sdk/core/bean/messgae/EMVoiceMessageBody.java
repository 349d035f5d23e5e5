/*
 * Describes a voice message: the shared file fields plus an int duration and a secret, with the
 * parent's download status fixed at 0.
 */
package com.fenmelix.sdk.core.bean.messgae;

/**
 * 语音消息体
 */
public final class EMVoiceMessageBody extends EMFileMessageBody implements EMMessageBody {

    private int duration = 0;
    // 安全访问参数
    private String secret = "";

    /**
     * Duration comes first, and secret sits between fileLength and fileHashCode.
     */
    public EMVoiceMessageBody(int duration, String fileName, String localUrl, String remoteUrl, long fileLength, String secret, String fileHashCode) {
        super(fileName, localUrl, remoteUrl, fileLength, fileHashCode,0);
        this.duration = duration;
        this.secret = secret;
    }

    public EMVoiceMessageBody() {
        this(0, "", "", "", 0, "", "");
    }

    /**
     * @return the length
     */
    public final int getLength() {

        // getLength returns the duration, the same value as getDuration, not the file length.
        return duration;
    }

    public final int getDuration() {
        return duration;
    }

    public final void setDuration(int duration) {
        this.duration = duration;
    }

    public final String getSecret() {
        return secret;
    }

    public final void setSecret(String secret) {
        this.secret = secret;
    }


}
