/*
 * Describes an image message: to the shared file fields it adds a display width and height, a flag
 * for sending the original, a compressed location, a thumbnail with its own local and remote
 * paths, download status and secret, and a secret for the main file. All state lives in plain
 * fields set by the full constructor or the setters, and several methods are second names for the
 * same field.
 */
package com.fenmelix.sdk.core.bean.messgae;

/**
 * 图片消息体
 */
public final class EMImageMessageBody extends EMFileMessageBody implements EMMessageBody {

    private int width = 170;
    private int height = 170;
    private String thumbnailRemotePath = "";
    private boolean sendOrigin = false;
    private String compressUrl = "";
    private String thumbnailLocalPath = "";
    private int thumbDownloadStatus = 0;
    // 安全访问参数
    private String secret = "";
    private String thumbnailSecret = "";

    /**
     * Arguments do not follow field order: fileName and localUrl come before thumbnailLocalPath,
     * then remoteUrl, so swapping two string arguments still compiles. The parent always gets a
     * download status of 0; only the thumbnail status comes from the caller.
     */
    public EMImageMessageBody(int width, int height, String thumbnailRemotePath, boolean sendOrigin, String compressUrl, String fileName, String localUrl, String thumbnailLocalPath, String remoteUrl, long fileLength, int thumbDownloadStatus, String secret, String thumbnailSecret, String fileHashCode) {
        super(fileName, localUrl, remoteUrl, fileLength, fileHashCode, 0);
        this.width = width;
        this.height = height;
        this.thumbnailRemotePath = thumbnailRemotePath;
        this.sendOrigin = sendOrigin;
        this.compressUrl = compressUrl;
        this.thumbnailLocalPath = thumbnailLocalPath;
        this.thumbDownloadStatus = thumbDownloadStatus;
        this.secret = secret;
        this.thumbnailSecret = thumbnailSecret;
    }

    /**
     * Gives a 170 by 170 image with every string empty, sendOrigin false, and both the file length
     * and the thumbnail status 0.
     */
    public EMImageMessageBody() {
        this(170, 170, "", false, "", "", "", "", "",
                0, 0, "", "", "");
    }

    public final int getWidth() {
        return width;
    }

    public final void setWidth(int width) {
        this.width = width;
    }

    public final int getHeight() {
        return height;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    public final String getThumbnailRemotePath() {
        return thumbnailRemotePath;
    }

    /**
     * Writes the field that both getThumbnailRemotePath and getThumbnailUrl read.
     */
    public final void setThumbnailRemotePath(String thumbnailUrl) {
        this.thumbnailRemotePath = thumbnailUrl;
    }

    public final boolean getSendOrigin() {
        return sendOrigin;
    }

    public final void setSendOrigin(boolean sendOrigin) {
        this.sendOrigin = sendOrigin;
    }

    /**
     * Sets both dimensions in one call; for example setSize(640, 480) leaves width 640 and height
     * 480.
     */
    public final void setSize(int width,int height) {
        this.width = width;
        this.height = height;
    }

    public final String getCompressUrl() {
        return compressUrl;
    }

    public final void setCompressUrl(String compressUrl) {
        this.compressUrl = compressUrl;
    }

    public final String getThumbnailLocalPath() {
        return thumbnailLocalPath;
    }

    public final void setThumbnailLocalPath(String thumbnailLocalPath) {
        this.thumbnailLocalPath = thumbnailLocalPath;
    }

    public final int getThumbDownloadStatus() {
        return thumbDownloadStatus;
    }

    public final void setThumbDownloadStatus(int thumbDownloadStatus) {
        this.thumbDownloadStatus = thumbDownloadStatus;
    }

    public final String getSecret() {
        return secret;
    }

    public final void setSecret(String secret) {
        this.secret = secret;
    }

    public final String getThumbnailSecret() {
        return thumbnailSecret;
    }

    public final void setThumbnailSecret(String thumbnailSecret) {
        this.thumbnailSecret = thumbnailSecret;
    }

    /**
     * Same value as getThumbDownloadStatus.
     */
    public final int thumbnailDownloadStatus() {
        return thumbDownloadStatus;
    }

    /**
     * Same value as getThumbnailLocalPath.
     */
    public final String thumbnailLocalPath() {
        return thumbnailLocalPath;
    }

    public final String getThumbnailUrl() {
        return thumbnailRemotePath;

    }


}
