package com.fenmelix.sdk.core.chat.file;

import e.f.b.k;

import g.C;
import g.Q;

import sink.A;
import sink.g_2;
import sink.i_2;
import sink.l;
import sink.s;

import java.io.IOException;

/**
 * Response body wrapper that reports read progress to a {@link ProgressListener}.
 */
public final class ProgressResponseBody extends Q {
    private final Q responseBody;
    private ProgressListener progressListener;
    private i_2 bufferedSource;
    /**
     * Wraps the raw source so every read adds to a running byte count.
     */
    private  A source(A source) {
        return(A) (new l(source) {
            private long totalBytesRead;

            public final long getTotalBytesRead$sdklib_release() {
                return this.totalBytesRead;
            }

            public final void setTotalBytesRead$sdklib_release(long totalBytesRead) {
                this.totalBytesRead = totalBytesRead;
            }

            public long read(g_2 sink, long byteCount) throws IOException {
                k.b(sink, "sink");
                long bytesRead = super.read(sink, byteCount);
                // The -1 returned at end of stream is not added, so the total stays at the last
                // count. The listener is still called once more at that point.
                this.totalBytesRead += bytesRead != -1L ? bytesRead : 0L;
                // The listener is looked up on each read, so setProgressListener takes effect in
                // the middle of a download.
                ProgressListener progressListener = getProgressListener();
                if (progressListener != null) {
                    // Called on every read without throttling. total is re-queried from the
                    // wrapped body each time.
                    progressListener.onProgress(this.totalBytesRead, responseBody.contentLength());
                }

                return bytesRead;
            }
        });
    }


    public long contentLength() {
        return this.responseBody.contentLength();
    }


    public C contentType() {
        return this.responseBody.contentType();
    }

    public final ProgressListener getProgressListener() {
        return this.progressListener;
    }

    public final void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }


    public i_2 source() {
        i_2 source;
        // The wrapped source is built only once. Later calls get the same instance, so the byte
        // count is not reset.
        if (this.bufferedSource == null) {
            source = this.responseBody.source();
            k.a(source, "responseBody.source()");
            this.bufferedSource = s.a(this.source((A)source));
        }
        source = this.bufferedSource;
        if (source==null){
            k.a();
        }
        return source;
    }

    public ProgressResponseBody(Q responseBody, ProgressListener progressListener) {
        super();

        k.b(responseBody, "responseBody");

        this.responseBody = responseBody;
        this.progressListener = progressListener;
    }
}
