// Stand-in for the app's own server (not the real one): a refused request. The server replies
// HTTP 200 with {"code":code,"message":message,"data":data|null}, which the app's ApiClient2 turns
// into ApiCallback.onFailure(code, message, bean).
package yixserver;

import com.google.gson.JsonElement;

public class ApiError extends Exception {

    /** Not logged in, or a TOKEN the server does not know. */
    public static final String NOT_LOGGED_IN = "403";
    /** A parameter is missing or wrong. */
    public static final String BAD_REQUEST = "10001";
    /** Nothing found for the request (e.g. an unknown channel). */
    public static final String NO_DATA = "10011";

    public final String code;
    public final JsonElement data;

    public ApiError(String code, String message) {
        this(code, message, null);
    }

    public ApiError(String code, String message, JsonElement data) {
        super(message);
        this.code = code;
        this.data = data;
    }

    public static ApiError notLoggedIn() {
        return new ApiError(NOT_LOGGED_IN, "请先登录");
    }
}
