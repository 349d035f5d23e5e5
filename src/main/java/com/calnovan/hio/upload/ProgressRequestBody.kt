/*
 * Wraps one chunk's request body without changing its length or type. While OkHttp writes the
 * body, every write through the counting sink stores a progress figure in the shared UploadParams.
 * It then posts an UploadEvent with status 1 on the default EventBus.
 */
package com.calnovan.hio.upload

import com.calnovan.hio.common.utils.LogUtils
import java.io.IOException
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Okio
import okio.Sink
import org.greenrobot.eventbus.EventBus

class ProgressRequestBody(
    private val uploadParams: UploadParams,
    private val mRequestBody: RequestBody
) : RequestBody() {

    @Throws(IOException::class)
    override fun contentLength(): Long {
        return mRequestBody.contentLength()
    }

    override fun contentType(): MediaType? {
        return mRequestBody.contentType()
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        val forwardingSink = CountingSink(sink)
        val bufferedSink = Okio.buffer(forwardingSink)
        mRequestBody.writeTo(bufferedSink)

        // must call flush, or the buffered bytes never reach the counting sink
        bufferedSink.flush()
    }

    private inner class CountingSink(delegate: Sink) : ForwardingSink(delegate) {

        private var bytesWritten: Long = 0
        /**
         * Zero means "not fetched yet". The length is fetched on the first write, and fetched
         * again on later writes for as long as it stays 0.
         */
        private var contentLength: Long = 0

        @Throws(IOException::class)
        override fun write(source: Buffer, byteCount: Long) {
            super.write(source, byteCount)
            //已上传完成的大小=块大小*块下标+当前块大小
            if (contentLength == 0L) {
                contentLength = this@ProgressRequestBody.contentLength()
            }
            LogUtils.log("byte:$byteCount")
            bytesWritten += byteCount
            // For example, chunk 2 with blockLength 524288 and a body length of 530000 gives
            // 2*524288+530000 = 1578576.
            uploadParams.uploadSize =
                uploadParams.chunk.toLong() * uploadParams.blockLength + contentLength
            EventBus.getDefault()
                .post(
                    UploadEvent(
                        uploadParams.id,
                        1,
                        uploadParams.uploadSize
                    )
                )

            LogUtils.log("size:$bytesWritten-----content:$contentLength")
        }
    }
}
