package unnamed;

import android.content.res.Resources;

/**
 * Screen size and the picture size that the server writes into image urls as "_W_H.ext"
 * (e.g. ".../banner_750_300.png" is 750 by 300).
 */
public class ImageSizeUtils {

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * {width, height} from the url's "_W_H.ext" suffix; {0, 0} when the url carries none.
     */
    public static int[] getImageSize(String url) {
        int[] size = new int[]{0, 0};
        if (url == null) {
            return size;
        }
        try {
            int dot = url.lastIndexOf('.');
            int last = url.lastIndexOf('_');
            if (dot < 0 || last < 0 || last > dot) {
                return size;
            }
            int prev = url.lastIndexOf('_', last - 1);
            if (prev < 0) {
                return size;
            }
            int width = Integer.parseInt(url.substring(prev + 1, last));
            int height = Integer.parseInt(url.substring(last + 1, dot));
            if (width > 0 && height > 0) {
                size[0] = width;
                size[1] = height;
            }
        } catch (NumberFormatException e) {
            // not a sized url
        }
        return size;
    }
}
