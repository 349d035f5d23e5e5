package com.valrezo.ui.event;

/**
 * 云文档共享事件: a cloud document to share, by its network address, name, type and size.
 */
public class RemoteDocEvent {
    private String docPath;
    private String netPath;
    private String fileName;
    private String fileType;
    private long fileSize;

    public RemoteDocEvent(String docPath, String netPath, String fileName, String fileType, long fileSize) {
        this.docPath = docPath;
        this.netPath = netPath;
        this.fileName = fileName;
        this.fileType = fileType;
        this.fileSize = fileSize;
    }

    public String getNetPath() {
        return netPath;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileType() {
        return fileType;
    }

    public long getFileSize() {
        return fileSize;
    }
}
