package unnamed;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Makes the transport that sends a call: a GET of url?query over OkHttp. */
public class TransportFactory {

    public interface Transport {
        /** Sends the exchange's query and sets its status and body. */
        void send(ConverterChain.Exchange exchange) throws IOException;
    }

    private final OkHttpClient client = new OkHttpClient();

    public Transport create() {
        return new Transport() {
            @Override
            public void send(ConverterChain.Exchange e) throws IOException {
                String url = e.url + (e.url.contains("?") ? "&" : "?") + e.query;
                try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                    e.status = response.code();
                    e.body = response.body() != null ? response.body().string() : null;
                }
            }
        };
    }
}
