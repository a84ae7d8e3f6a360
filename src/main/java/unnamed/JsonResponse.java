package unnamed;

import org.json.JSONObject;

/**
 * A reply of the share server: its status code (null when not known) and its JSON body, which the
 * subclass reads in parseBody as soon as the reply is made.
 */
public abstract class JsonResponse {
    public final Integer statusCode;
    protected JSONObject json;

    public JsonResponse(Integer statusCode, JSONObject json) {
        this.statusCode = statusCode;
        this.json = json;
        parseBody();
    }

    public JsonResponse(JSONObject json) {
        this(null, json);
    }

    public abstract void parseBody();
}
