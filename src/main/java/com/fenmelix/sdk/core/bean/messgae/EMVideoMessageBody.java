/*
 * Describes a video message: besides the shared file fields it keeps a width and height, a
 * duration, a thumbnail with local and remote paths, its own download status and secret, a
 * compressed location and a secret for the video file. Values are held in plain fields written by
 * the full constructor or the setters and read back unchanged.
 */
package com.fenmelix.sdk.core.bean.messgae;

/**
 * 视频消息体
 */
public final class EMVideoMessageBody extends EMFileMessageBody implements EMMessageBody {

    private int width = 170;
    private int height = 170;
    private int duration = 0;
    private String thumbnailLocalPath = "";
    private String thumbnailRemotePath = "";
    private String compressUrl = "";
    private int thumbDownloadStatus = 0;
    // 安全访问参数
    private String thumbnailSecret = "";
    private String secret = "";


    /**
     * Unlike the image body's constructor, thumbnailSecret comes before secret here, and the
     * thumbnail paths precede the file name, so two swapped strings in a call still compile. The
     * parent's download status is always 0, whatever thumbDownloadStatus is.
     */
    public EMVideoMessageBody(int width, int height, int duration, String thumbnailLocalPath, String thumbnailRemotePath, String compressUrl, String fileName, String localUrl, String remoteUrl, long fileLength,
                              int thumbDownloadStatus, String thumbnailSecret, String secret, String fileHashCode) {
        super(fileName, localUrl, remoteUrl, fileLength, fileHashCode,0);
        this.width = width;
        this.height = height;
        this.duration = duration;
        this.thumbnailLocalPath = thumbnailLocalPath;
        this.thumbnailRemotePath = thumbnailRemotePath;
        this.compressUrl = compressUrl;
        this.thumbDownloadStatus = thumbDownloadStatus;
        this.thumbnailSecret = thumbnailSecret;
        this.secret = secret;
    }

    /**
     * Defaults to 170 by 170 with duration 0, empty strings, zero file length and thumbnail status
     * 0.
     */
    public EMVideoMessageBody() {
        this(170, 170, 0, "", "", "", "",
                "", "", 0, 0, "", "", "");
    }

    /**
     * Returns the same field as getThumbnailLocalPath.
     */
    public final String getLocalThumb() {

        return thumbnailLocalPath;
    }

    public final String getThumbnailRemotePath() {
        return thumbnailRemotePath;
    }

    /**
     * The parameter is named thumbnailUrl, but it sets the remote thumbnail path.
     */
    public final void setThumbnailRemotePath(String thumbnailUrl) {
        this.thumbnailRemotePath = thumbnailUrl;
    }

    public final int getDuration() {
        return duration;
    }

    public final void setDuration(int duration) {
        this.duration = duration;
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

    /**
     * Replaces both dimensions at once; setSize(1280, 720) gives width 1280 and height 720.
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

    public final String getThumbnailSecret() {
        return thumbnailSecret;
    }

    public final void setThumbnailSecret(String thumbnailSecret) {
        this.thumbnailSecret = thumbnailSecret;
    }

    public final String getSecret() {
        return secret;
    }

    public final void setSecret(String secret) {
        this.secret = secret;
    }



    /**
     * Same value as getThumbDownloadStatus.
     */
    public final int thumbnailDownloadStatus() {
        return thumbDownloadStatus;
    }

}
