/*
 * Wraps each downloaded response body so that reading it reports progress to the FileDownloadTask.
 * Content type and length pass through from the original body. source() builds one buffered,
 * counting source over it. Each read adds the bytes received to a running total and posts the
 * total read and the content length through FileDownloadTask.postProgress.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * Reports the download progress of a FileDownloadTask: the response body is read through a
 * counting source that posts (bytes read, total length) as it goes.
 */
public class ProgressInterceptor implements Interceptor {

    public final FileDownloadTask task;

    public ProgressInterceptor(FileDownloadTask task) {
        this.task = task;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        final ResponseBody body = response.body();
        // A response with no body has nothing to count and passes through unchanged.
        if (body == null) {
            return response;
        }
        return response.newBuilder().body(new ResponseBody() {
            private BufferedSource source;

            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() {
                return body.contentLength();
            }

            @Override
            public BufferedSource source() {
                // Built once and cached, so repeated source() calls share one counter; a fresh
                // wrapper would restart the count at zero.
                if (source == null) {
                    source = Okio.buffer(counting(body.source(), body.contentLength()));
                }
                return source;
            }
        }).build();
    }

    private Source counting(Source source, final long total) {
        return new ForwardingSource(source) {
            private long read;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long n = super.read(sink, byteCount);
                // At end of stream read returns -1, which must not lower the total.
                if (n > 0) {
                    read += n;
                }
                // Posted after every read, end of stream included, so the last call repeats the
                // full count. total is -1 when the length is unknown.
                FileDownloadTask.postProgress(task, read, total);
                return n;
            }
        };
    }
}
