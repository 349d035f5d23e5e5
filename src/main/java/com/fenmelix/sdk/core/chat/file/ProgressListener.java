/*
 * Callback receiving bytes transferred so far and the expected total.
 */
package com.fenmelix.sdk.core.chat.file;

public interface ProgressListener {
    /**通知刷新进度*/
    void onProgress(long progress, long total);


}
