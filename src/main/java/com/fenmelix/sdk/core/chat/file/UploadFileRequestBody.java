package com.fenmelix.sdk.core.chat.file;

import e.f.b.k;

import g.C;
import g.N;

import sink.g_2;
import sink.h_2;
import sink.s;
import sink.z;

import java.io.IOException;

/**
 * Request body wrapper that reports upload progress to a {@link ProgressListener}.
 */
public final class UploadFileRequestBody extends N {
    private final N mRequestBody;
    private final ProgressListener cb;

    public UploadFileRequestBody(N mRequestBody, ProgressListener cb) {
        super();
        k.b(mRequestBody, "mRequestBody");
        this.mRequestBody = mRequestBody;
        this.cb = cb;
    }

    public long contentLength() throws IOException {
        return this.mRequestBody.contentLength();
    }

    public C contentType() {
        return this.mRequestBody.contentType();
    }

    /**
     * Counts bytes as they pass to the real sink.
     */
    private final class CountingSink extends h.k {
        private long bytesWritten;
        private long time;

        public CountingSink( z delegate) {
            super(delegate);
            k.b(delegate, "delegate");
        }

        // Reports progress at most every 500 ms, and always once everything is written
        public void write( g_2 source, long byteCount) throws IOException {
            k.b(source, "source");
            super.write(source, byteCount);
            this.bytesWritten += byteCount;
            long curTime = System.currentTimeMillis();
            // time starts at 0, so the first write always reports. Example with a 1000-byte body
            // written in 400-byte chunks within 100 ms: reports go out at 400 and 1000, and 800 is
            // skipped. A zero or negative length makes every write report.
            if (this.bytesWritten >= contentLength() || curTime - this.time >= 500L) {
                ProgressListener listener = cb;
                if (listener != null) {
                    listener.onProgress(this.bytesWritten, contentLength());
                }
                this.time = curTime;
            }

        }
    }

    public void writeTo( h_2 sink) throws IOException {
        k.b(sink, "sink");
        // A new CountingSink is made on each writeTo, so a repeated write starts counting from 0.
        h_2  bufferedSink = s.a(new CountingSink(sink));
        this.mRequestBody.writeTo(bufferedSink);
        // Flushing pushes the remaining bytes through CountingSink, so the final report happens
        // before writeTo returns.
        bufferedSink.flush();
    }

}
