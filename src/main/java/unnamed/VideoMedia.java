package unnamed;

import com.my.umeng.socialize.media.BaseMediaObject;

/**
 * A video to share, by its url.
 */
public class VideoMedia extends BaseMediaObject {

    public VideoMedia(String url) {
        super(url);
    }
}
