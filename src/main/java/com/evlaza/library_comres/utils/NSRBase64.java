package com.evlaza.library_comres.utils;

import java.io.UnsupportedEncodingException;

/**
 * The Base64 the app's server expects in the THTINFO header and the thtinfo query parameter:
 * the UTF-8 bytes of the text in the standard alphabet (A-Z a-z 0-9 + /), padded with '=', on
 * one line (no line breaks). Callers URL-encode the result (MoreBaseUrlInterceptor.getValueEncoded).
 */
public class NSRBase64 {

    private static final char[] ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    public static String encodeToString(String text) throws UnsupportedEncodingException {
        return encodeToString(text.getBytes("UTF-8"));
    }

    public static String encodeToString(byte[] data) {
        StringBuilder sb = new StringBuilder((data.length + 2) / 3 * 4);
        for (int i = 0; i < data.length; i += 3) {
            int b0 = data[i] & 0xff;
            int b1 = i + 1 < data.length ? data[i + 1] & 0xff : 0;
            int b2 = i + 2 < data.length ? data[i + 2] & 0xff : 0;
            sb.append(ALPHABET[b0 >> 2]);
            sb.append(ALPHABET[((b0 & 0x03) << 4) | (b1 >> 4)]);
            sb.append(i + 1 < data.length ? ALPHABET[((b1 & 0x0f) << 2) | (b2 >> 6)] : '=');
            sb.append(i + 2 < data.length ? ALPHABET[b2 & 0x3f] : '=');
        }
        return sb.toString();
    }
}
