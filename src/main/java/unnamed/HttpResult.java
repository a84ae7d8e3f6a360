package unnamed;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

/**
 * The body of a successful raw OkHttp call (CallObservableFactory): its content type and text.
 */
public class HttpResult {

    public final MediaType contentType;
    public final String body;

    public HttpResult(ResponseBody responseBody) throws IOException {
        try {
            this.contentType = responseBody.contentType();
            this.body = responseBody.string();
        } finally {
            responseBody.close();
        }
    }
}
