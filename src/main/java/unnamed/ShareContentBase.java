package unnamed;

import android.text.TextUtils;

import com.my.umeng.socialize.ShareContent;
import com.my.umeng.socialize.media.BaseMediaObject;
import com.my.umeng.socialize.media.UMImage;
import com.my.umeng.socialize.media.UMWeb;

/**
 * A ShareContent seen by what it shares: its text (the summary), its medium by kind, and the share
 * type: 1 text, 2 image, 3 text and image, 4 music, 8 web page, 16 video, 0 anything else.
 */
public class ShareContentBase {
    public final String text;
    public final BaseMediaObject media;
    public UMImage localImage;
    public VideoMedia video;

    public ShareContentBase(ShareContent shareContent) {
        this.text = shareContent.mText;
        this.media = shareContent.mMedia;
    }

    public int getShareType() {
        if (media == null) {
            return 1;
        }
        if (media instanceof UMImage) {
            return TextUtils.isEmpty(text) ? 2 : 3;
        }
        if (media instanceof ShareMusic) {
            return 4;
        }
        if (media instanceof UMWeb) {
            return 8;
        }
        if (media instanceof VideoMedia) {
            return 16;
        }
        return 0;
    }

    public String getSummary() {
        return text;
    }

    public UMImage getLocalImage() {
        return localImage;
    }

    public void setLocalImage(UMImage localImage) {
        this.localImage = localImage;
    }

    public VideoMedia getVideo() {
        return video;
    }

    public void setVideo(VideoMedia video) {
        this.video = video;
    }

    public ShareMusic getMusic() {
        return media instanceof ShareMusic ? (ShareMusic) media : null;
    }

    public UMWeb getWebPage() {
        return media instanceof UMWeb ? (UMWeb) media : null;
    }

    /**
     * The medium's title; empty when it has none.
     */
    public String extractTitle(BaseMediaObject media) {
        return media == null || media.getTitle() == null ? "" : media.getTitle();
    }

    /**
     * The medium's description, or the share text when it has none.
     */
    public String extractSummary(BaseMediaObject media) {
        if (media != null && !TextUtils.isEmpty(media.getDescription())) {
            return media.getDescription();
        }
        return text == null ? "" : text;
    }
}
