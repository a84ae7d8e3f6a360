package unnamed;

import com.my.umeng.socialize.media.BaseMediaObject;

/**
 * Music to share: the url of the music page, the target url opened on a click (the music url when
 * not set), the url of the audio data and of a video.
 */
public class ShareMusic extends BaseMediaObject {
    public String targetUrl;
    public String dataUrl;
    public String videoUrl;

    public ShareMusic(String url) {
        super(url);
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setDataUrl(String dataUrl) {
        this.dataUrl = dataUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
