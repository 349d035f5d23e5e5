/*
 * Holds the file data shared by the image, normal file, video and voice message bodies: a file
 * name, local and remote locations, a length, a hash string and an int download status. Subclasses
 * fill every field through the one constructor and read or change them through final accessors, so
 * they cannot override this behaviour.
 */
package com.fenmelix.sdk.core.bean.messgae;

/**
 * 文件消息体
 */
public abstract class EMFileMessageBody {
    private String fileName = "";
    private String localUrl = "";
    private String remoteUrl = "";
    private long fileLength = 0L;
    private String fileHashCode = "";
    private int downloadStatus = 0;

    /**
     * Every field initializer is overwritten here, so a null argument leaves that field null
     * rather than empty.
     */
    public EMFileMessageBody(String fileName, String localUrl, String remoteUrl, long fileLength, String fileHashCode, int downloadStatus) {
        this.fileName = fileName;
        this.localUrl = localUrl;
        this.remoteUrl = remoteUrl;
        this.fileLength = fileLength;
        this.fileHashCode = fileHashCode;
        this.downloadStatus = downloadStatus;
    }

    public final String getFileName() {
        return fileName;
    }

    public final void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public final String getLocalUrl() {
        return localUrl;
    }

    public final void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public final String getRemoteUrl() {
        return remoteUrl;
    }

    public final void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public final long getFileLength() {
        return fileLength;
    }

    public final void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public final String getFileHashCode() {
        return fileHashCode;
    }

    public final void setFileHashCode(String fileHashCode) {
        this.fileHashCode = fileHashCode;
    }

    public final int getDownloadStatus() {
        return downloadStatus;
    }

    public final void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    /**
     * Returns the same field as getDownloadStatus.
     */
    public final int downloadStatus(){
        return downloadStatus;
    }

    /**
     * Named download states; the int downloadStatus field is stored and returned as is, and
     * nothing here converts between it and these constants.
     */
    public enum EMDownloadStatus {
        /**
         * 下载中
         */
        DOWNLOADING,
        /**
         * 下载成功
         */
        SUCCESSED,
        /**
         * 下载失败
         */
        FAILED,
        /**
         * 等待下载
         */
        PENDING

    }
}
