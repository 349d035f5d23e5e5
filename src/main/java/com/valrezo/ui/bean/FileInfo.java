/*
 * Holds four strings that describe a file: its size, type, local path and display name. Each is
 * set and read through plain accessors with no parsing or checks, so a field stays null until its
 * setter runs, and the size stays as text rather than a number.
 */
package com.valrezo.ui.bean;

public class FileInfo {
    String fileSize;
    String fileType;
    String localPath;
    String displayName;

    public String getDisplayName() {
        return displayName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getFileType() {
        return fileType;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

}
