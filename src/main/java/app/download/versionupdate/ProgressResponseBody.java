/*
 * Wraps an OkHttp response body so that reading it also reports download progress. Length and type
 * come straight from the wrapped body. source() puts the wrapped body's source inside a counting
 * layer, which updates one shared ProgressInfo and passes it to the listener at most about once
 * per 150 ms, apart from forced final reports.
 */
package app.download.versionupdate;

import android.os.SystemClock;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

public class ProgressResponseBody extends ResponseBody {

    protected final ResponseBody body;
    protected final ProgressListener listener;
    private BufferedSource bufferedSource;
    /**
     * A single instance is changed and passed on every report, so a listener that keeps a
     * reference sees later values.
     */
    protected final ProgressInfo progressInfo;

    public ProgressResponseBody(ResponseBody body, ProgressListener listener) {
        this.body = body;
        this.listener = listener;
        this.progressInfo = new ProgressInfo();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public BufferedSource source() {
        // Built once and cached, so repeated calls return the same buffered source and bytes are
        // not counted twice.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(body.source()));
        }
        return bufferedSource;
    }

    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {

            private long totalBytes = 0L;
            private long lastNotifyTime = 0L;
            private long unreportedBytes = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long readBytes;
                try {
                    readBytes = super.read(sink, byteCount);
                } catch (IOException e) {
                    throw e;
                }
                // Content length is captured on the first read; an unknown length of -1 is stored
                // and not fetched again.
                if (progressInfo.getContentLength() == 0L) {
                    progressInfo.setContentLength(contentLength());
                }
                // End of stream returns -1, which must not be added to the totals.
                long bytes = readBytes != -1 ? readBytes : 0;
                totalBytes += bytes;
                unreportedBytes += bytes;

                if (listener != null) {
                    long curTime = SystemClock.elapsedRealtime();

                    // The first read always reports, since lastNotifyTime starts at 0. The
                    // end-of-stream and full-length cases force a final report even inside the 150
                    // ms window.
                    if (curTime - lastNotifyTime >= 150L || readBytes == -1 || totalBytes == progressInfo.getContentLength()) {
                        long eachBytes = unreportedBytes;
                        long currentBytes = totalBytes;
                        long intervalTime = curTime - lastNotifyTime;

                        progressInfo.setEachBytes(readBytes == -1 ? -1 : eachBytes);
                        progressInfo.setCurrentBytes(currentBytes);
                        progressInfo.setIntervalTime(intervalTime);
                        progressInfo.setFinish(readBytes == -1 && currentBytes == progressInfo.getContentLength());
                        listener.onProgressChanged(progressInfo);

                        lastNotifyTime = curTime;
                        unreportedBytes = 0L;
                    }
                }

                return readBytes;
            }
        };
    }
}
