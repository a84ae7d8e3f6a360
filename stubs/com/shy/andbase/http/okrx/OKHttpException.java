// Stand-in for AndBase's okrx OKHttpException (com.shy.andbase): an HTTP reply that was not 2xx.
package com.shy.andbase.http.okrx;

import okhttp3.Response;

public class OKHttpException extends RuntimeException {

    public final int code;
    public final String message;
    public final transient Response response;

    public OKHttpException(Response response) {
        super("HTTP " + response.code() + " " + response.message());
        this.code = response.code();
        this.message = response.message();
        this.response = response;
    }

    public int code() {
        return code;
    }

    public Response response() {
        return response;
    }
}
