/*
 * Turns a ShareContent into the parameter Bundle for a share request. The constructor stores the
 * content's media in the base class as a local image or a video. buildParams then picks a put
 * method by share type, each writing title, summary, image and target URL keys, and finally adds
 * req_type, cflag and an optional appName. Problems are recorded under an "error" key in the
 * Bundle instead of being thrown.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.my.umeng.socialize.ShareContent;
import com.my.umeng.socialize.media.UMImage;
import com.my.umeng.socialize.media.UMWeb;

public class ShareParamsBuilder extends ShareContentBase {
    /**
     * Starts at 1 and is raised to 5 for image shares, or to 2 for music shares with music set. As
     * a field, the value carries over between buildParams calls on the same instance.
     */
    public int requestType = 1;

    public String title = "";
    public String summary = "";

    public ShareParamsBuilder(ShareContent shareContent) {
        super(shareContent);
        // Image media becomes the local image and VideoMedia becomes the video; other media types
        // set neither here.
        if (shareContent.mMedia != null && shareContent.mMedia instanceof UMImage) {
            setLocalImage((UMImage) shareContent.mMedia);
        }

        if (shareContent.mMedia != null && shareContent.mMedia instanceof VideoMedia) {
            setVideo((VideoMedia) shareContent.mMedia);
        }
    }

    /**
     * 用本地图片构造Bundle
     *
     * @param bundle
     */
    private void putLocalImage(Bundle bundle) {
        //判断本地图片地址是否为空
        if (getLocalImage() == null) {
        } else {
            //判断图片对象是否为空
            if (getLocalImage().asFileImage() != null) {
                try {
                    // Any exception while turning the file image into a string is recorded as the
                    // local-image error instead of propagating.
                    bundle.putString("imageLocalUrl", getLocalImage().asFileImage().toString());
                } catch (Exception ex) {
                    bundle.putString("error", ShareErrors.ImageErrors.LOCAL_IMAGE_ERROR);
                }
            } else {
                bundle.putString("error", ShareErrors.ImageErrors.LOCAL_IMAGE_ERROR);
            }
        }
    }

    /**
     * 用纯文本方式构造Bundle
     *
     * @param bundle
     */
    private void putSummary(Bundle bundle) {
        bundle.putString("summary", getSummary());
    }

    /**
     * 用网页方式构造Bundle
     *
     * @param bundle
     */
    private void putWebPage(Bundle bundle) {
        // The summary call casts getWebPage() to UMWeb, so a web page of any other type throws
        // ClassCastException here.
        bundle.putString("title", extractTitle(getWebPage()));
        bundle.putString("summary", extractSummary((UMWeb) getWebPage()));

        //构造图片对象
        UMImage image = getWebPage().getThumbImage();
        // A remote thumbnail gives imageUrl, a local one with a file gives imageLocalUrl, and a
        // local one without a file gives the error entry. No thumbnail adds no image key.
        if (image != null) {
            //判断是否为远程地址
            if (image.isUrlMedia()) {
                bundle.putString("imageUrl", image.toUrl());
            } else if (image == null) {
                //判断本地图片地址是否为空
            } else {
                //判断图片对象是否为空
                if (image.asFileImage() != null) {
                    bundle.putString("imageLocalUrl", image.asFileImage().toString());
                } else {
                    bundle.putString("error", ShareErrors.ImageErrors.LOCAL_IMAGE_ERROR);
                }
            }
        }

        // targetUrl is written even when the thumbnail step recorded an error.
        bundle.putString("targetUrl", getWebPage().getUrl());
    }

    /**
     * 用视频方式方式构造Bundle
     *
     * @param bundle
     */
    private void putAppMessage(Bundle bundle) {
        bundle.putString("title", extractTitle(getVideo()));
        bundle.putString("summary", extractSummary(getVideo()));

        //构造图片对象
        UMImage image = getVideo().getThumbImage();
        if (image != null) {
            //判断是否为远程地址
            if (image.isUrlMedia()) {
                bundle.putString("imageUrl", image.toUrl());
            } else if (image == null) {
                //判断本地图片地址是否为空
            } else {
                //判断图片对象是否为空
                if (image.asFileImage() != null) {
                    bundle.putString("imageLocalUrl", image.asFileImage().toString());
                } else {
                    bundle.putString("error", ShareErrors.ImageErrors.LOCAL_IMAGE_ERROR);
                }
            }
        }

        // A null or empty video URL records EMPTY_VIDEO_URL. Since the Bundle holds a single
        // "error" entry, this replaces any earlier image error, and targetUrl is still written
        // with the empty value.
        if (TextUtils.isEmpty(getVideo().getUrl())) {
            bundle.putString("error", ShareErrors.VideoErrors.EMPTY_VIDEO_URL);
        }

        bundle.putString("targetUrl", getVideo().getUrl());
    }

    /**
     * Type 2 or 3 shares the local image with request type 5, 4 shares music, 16 shares the video
     * and 8 shares the web page. Any other type records an unsupported "text" error and keeps the
     * current requestType.
     */
    public Bundle buildParams(boolean share2QzoneType, String appName) {
        Bundle params = new Bundle();
        if (getShareType() == 2 || getShareType() == 3) {
            requestType = 5;
            putLocalImage(params);
        } else if (getShareType() == 4) {
            // Only the requestType assignment depends on the null check; putMusic runs whether or
            // not music is set.
            if (this.getMusic() != null)
                requestType = 2;
            putMusic(params);
        } else if (getShareType() == 16) {
            putAppMessage(params);
        } else if (8 == getShareType()) {
            putWebPage(params);
        } else {
            params.putString("error", ShareErrors.unsupportedType(false, "text"));
        }

        params.putInt("req_type", requestType);
        // cflag is 2 when share2QzoneType is true, otherwise 1.
        if (share2QzoneType) {
            params.putInt("cflag", 2);
        } else {
            params.putInt("cflag", 1);
        }

        // appName is added only when it is non-empty, so a null or "" name leaves the key out.
        if (!TextUtils.isEmpty(appName)) {
            params.putString("appName", appName);
        }

        return params;
    }

    /**
     * 用音乐方式方式构造Bundle
     *
     * @param bundle
     */
    private void putMusic(Bundle bundle) {
        // The title, summary and thumbnail follow the same rules as the web page.
        bundle.putString("title", extractTitle(getMusic()));
        bundle.putString("summary", extractSummary(getMusic()));

        //构造图片对象
        UMImage image = getMusic().getThumbImage();
        if (image != null) {
            //判断是否为远程地址
            if (image.isUrlMedia()) {
                bundle.putString("imageUrl", image.toUrl());
            } else if (image == null) {
                //判断本地图片地址是否为空
            } else {
                //判断图片对象是否为空
                if (image.asFileImage() != null) {
                    bundle.putString("imageLocalUrl", image.asFileImage().toString());
                } else
                    bundle.putString("error", ShareErrors.ImageErrors.LOCAL_IMAGE_ERROR);
            }
        }

        //点击音乐时的跳转页面
        if (!TextUtils.isEmpty(getMusic().getTargetUrl())) {
            // With no target URL the music URL is used. For example, an empty target and url X
            // give targetUrl X, and audio_url is X as well.
            bundle.putString("targetUrl", getMusic().getTargetUrl());
        } else {
            bundle.putString("targetUrl", getMusic().getUrl());
        }

        bundle.putString("audio_url", getMusic().getUrl());
    }

}
