// Stand-in for UMeng share's UMImage (com.my.umeng.socialize.media): an image to share, by URL or bitmap.
package com.my.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage extends BaseMediaObject {

    public final Bitmap bitmap;

    public UMImage(Context context, String url) {
        super(url);
        this.bitmap = null;
    }

    public UMImage(Context context, Bitmap bitmap) {
        super(null);
        this.bitmap = bitmap;
    }

    /** Whether the image is a remote URL. */
    public boolean isUrlMedia() {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /** The image's URL. */
    public String toUrl() {
        return url;
    }

    /** The local file of the image; null, as a bitmap image has none written. */
    public java.io.File asFileImage() {
        return url != null && !isUrlMedia() ? new java.io.File(url) : null;
    }
}
