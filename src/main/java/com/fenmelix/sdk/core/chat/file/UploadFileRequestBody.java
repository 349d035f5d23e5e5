/*
 * Wraps an OkHttp RequestBody so that writing it reports upload progress. writeTo places a
 * CountingSink between the wrapped body and OkHttp's sink. Each chunk passes through
 * CountingSink.write, which adds it to a running count and calls the ProgressListener with that
 * count and the wrapped body's length.
 */
package com.fenmelix.sdk.core.chat.file;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

import java.io.IOException;

/**
 * Request body wrapper that reports upload progress to a {@link ProgressListener}.
 */
public final class UploadFileRequestBody extends RequestBody {
    private final RequestBody mRequestBody;
    private final ProgressListener cb;

    public UploadFileRequestBody(RequestBody mRequestBody, ProgressListener cb) {
        super();
        Intrinsics.checkParameterIsNotNull(mRequestBody, "mRequestBody");
        this.mRequestBody = mRequestBody;
        this.cb = cb;
    }

    public long contentLength() throws IOException {
        return this.mRequestBody.contentLength();
    }

    public MediaType contentType() {
        return this.mRequestBody.contentType();
    }

    private final class CountingSink extends ForwardingSink {
        private long bytesWritten;
        /**
         * Starts at 0, so the first write always passes the 500 ms check and reports.
         */
        private long time;

        public CountingSink( Sink delegate) {
            super(delegate);
            Intrinsics.checkParameterIsNotNull(delegate, "delegate");
        }

        // Reports progress at most every 500 ms, and always once everything is written
        public void write( Buffer source, long byteCount) throws IOException {
            Intrinsics.checkParameterIsNotNull(source, "source");
            super.write(source, byteCount);
            this.bytesWritten += byteCount;
            long curTime = System.currentTimeMillis();
            // With an unknown length (-1 in OkHttp) the first test always holds and every write
            // reports; e.g. a 2000-byte body written as 1000 then 1000 reports 1000, then 2000.
            if (this.bytesWritten >= contentLength() || curTime - this.time >= 500L) {
                ProgressListener listener = cb;
                if (listener != null) {
                    listener.onProgress(this.bytesWritten, contentLength());
                }
                this.time = curTime;
            }

        }
    }

    public void writeTo( BufferedSink sink) throws IOException {
        Intrinsics.checkParameterIsNotNull(sink, "sink");
        BufferedSink  bufferedSink = Okio.buffer(new CountingSink(sink));
        this.mRequestBody.writeTo(bufferedSink);
        // The flush pushes the last buffered bytes through CountingSink, which produces the final,
        // complete progress report.
        bufferedSink.flush();
    }

}
