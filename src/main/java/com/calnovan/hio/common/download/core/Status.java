package com.calnovan.hio.common.download.core;

import java.util.Locale;

/**
 * A download's progress: bytes received and bytes expected. The subclasses say what the download
 * is doing; each one carries the sizes of the status it follows.
 */
public class Status {
    private long downloadSize;
    private long totalSize;

    public Status() {
    }

    public Status(long downloadSize, long totalSize) {
        this.downloadSize = downloadSize;
        this.totalSize = totalSize;
    }

    public Status(Status status) {
        this(status.downloadSize, status.totalSize);
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public void setDownloadSize(long downloadSize) {
        this.downloadSize = downloadSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public String formatDownloadSize() {
        return formatSize(downloadSize);
    }

    public String formatTotalSize() {
        return formatSize(totalSize);
    }

    /** 1536 gives "1.50 KB"; below 1024 the bytes are shown as they are. */
    static String formatSize(long size) {
        if (size < 1024) {
            return size + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f %s", value, units[unit]);
    }
}
