/*
 * Carries a local docPath and a netPath string, with an optional fileType and fileSize; every
 * field has a setter, so any holder of the event can change it.
 */
package com.valrezo.ui.event;

/**
 * 文档上传事件
 */
public class GroupDocEvent {
    /**
     * fileType and fileSize are package-private, so classes in this package can also set them
     * directly.
     */
    String fileType;
    long fileSize;
    private String docPath;
    private String netPath;

    /**
     * This form leaves fileType null and fileSize 0, the Java defaults, until the setters are
     * called.
     */
    public GroupDocEvent(String docPath, String netPath) {
        this.docPath = docPath;
        this.netPath = netPath;
    }

    public String getDocPath() {
        return docPath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getFileType() {
        return fileType;
    }

    public String getNetPath() {
        return netPath;
    }

    public void setDocPath(String docPath) {
        this.docPath = docPath;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setNetPath(String netPath) {
        this.netPath = netPath;
    }

    /**
     * Full form; the order is docPath then netPath, both strings, so a swapped pair still
     * compiles.
     */
    public GroupDocEvent(String docPath, String netPath, String fileType, long fileSize) {
        this.docPath = docPath;
        this.netPath = netPath;
        this.fileType = fileType;
        this.fileSize = fileSize;
    }
}
