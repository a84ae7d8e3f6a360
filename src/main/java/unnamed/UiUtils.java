package unnamed;

import android.text.TextUtils;

/**
 * Url helpers for pictures the server sends without a scheme.
 */
public class UiUtils {

    /**
     * "//host/a.png" becomes "https://host/a.png"; other urls (and null) are returned as they are.
     */
    public static String fixUrl(String url) {
        if (!TextUtils.isEmpty(url) && url.startsWith("//")) {
            return "https:" + url;
        }
        return url;
    }
}
