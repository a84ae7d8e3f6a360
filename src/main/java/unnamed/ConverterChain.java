package unnamed;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A two-stage request pipeline (DefaultConverterSet): the pre converters prepare and send one
 * call (an Exchange), the post converters check, map and deliver its reply. Every converter runs;
 * a failed exchange (errorCode set) is passed over by the converters that need a good one.
 */
public class ConverterChain {

    /** One call going through the chain. */
    public static class Exchange {

        public interface Listener {
            void onFinished(Exchange exchange);
        }

        /** Base URL and API name of the call. */
        public String url;
        public String api;
        /** Request parameters, sorted by name. */
        public final Map<String, String> params = new TreeMap<>();
        /** The encoded query that is sent (ParamConverter, SignConverter). */
        public String query;
        public int status;
        public String body;
        public boolean fromCache;
        /** The parsed reply (ParseConverter). */
        public JsonObject result;
        public String errorCode;
        public String errorMessage;
        public boolean needLogin;
        public boolean limited;
        public Listener listener;

        public boolean failed() {
            return errorCode != null;
        }

        public void fail(String code, String message) {
            if (errorCode == null) {
                errorCode = code;
                errorMessage = message;
            }
        }
    }

    private final List<PreConverter> before = new ArrayList<>();
    private final List<PostConverter> after = new ArrayList<>();

    public void addConverter(PreConverter converter) {
        before.add(converter);
    }

    public void addConverter(PostConverter converter) {
        after.add(converter);
    }

    /** Runs the exchange through every pre converter, then every post converter, in order. */
    public void run(Exchange exchange) {
        for (PreConverter c : before) {
            c.before(exchange);
        }
        for (PostConverter c : after) {
            c.after(exchange);
        }
    }
}
