/*
 * Carries one read-only long progress value; no range is checked.
 */
package com.valrezo.ui.event;

/**
 * 文档上传进度的事件
 */
public class DocUploadStatusEvent {
    private long progress;

    public DocUploadStatusEvent(long progress) {
        this.progress = progress;
    }

    public long getProgress() {
        return progress;
    }
}
