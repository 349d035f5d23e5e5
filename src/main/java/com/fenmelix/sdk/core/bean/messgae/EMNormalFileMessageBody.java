/*
 * Describes a plain file message: the shared file fields plus a secret string, with the parent's
 * download status fixed at 0.
 */
package com.fenmelix.sdk.core.bean.messgae;

/**
 * 文件消息体
 */
public final class EMNormalFileMessageBody extends EMFileMessageBody implements EMMessageBody {

    // 安全访问参数
    private String secret = "";

    /**
     * The secret comes first, ahead of the values passed on to the parent.
     */
    public EMNormalFileMessageBody(String secret, String fileName, String localUrl, String remoteUrl, long fileLength, String fileHashCode) {
        super(fileName, localUrl, remoteUrl, fileLength, fileHashCode,0);
        this.secret = secret;
    }

    public EMNormalFileMessageBody() {
        this("", "", "", "", 0, "");
    }

    /**
     * Another name for getFileLength.
     */
    public final long getFileSize() {
        return getFileLength();

    }

    public final String getSecret() {
        return secret;
    }

    public final void setSecret(String secret) {
        this.secret = secret;
    }

}
