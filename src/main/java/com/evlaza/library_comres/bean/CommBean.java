/*
 * Generic response envelope that exposes its string code and message through ApiResponse and
 * carries a typed data payload.
 */
package com.evlaza.library_comres.bean;

import unnamed.ApiResponse;

public class CommBean<T> implements ApiResponse {

    public String code = "0";
    public String message;
    public String[] ret;

    public T data;

    /**
     * The code is parsed on each call. The default "0" gives 0, and a null or non-numeric code
     * throws NumberFormatException.
     */
    @Override
    public int getCode() {
        return Integer.valueOf(code);
    }

    @Override
    public String getMessage() {
        return message;
    }

}
