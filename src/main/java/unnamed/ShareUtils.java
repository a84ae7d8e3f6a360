/*
 * Static helpers that each build one kind of share content (text, image, web page, mini program or
 * music), attach it to a ShareAction for the given activity and platform, and call share() at
 * once.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.my.umeng.socialize.ShareAction;
import com.my.umeng.socialize.bean.SHARE_MEDIA;
import com.my.umeng.socialize.media.UMImage;
import com.my.umeng.socialize.media.UMWeb;

@PublicApi
public class ShareUtils {

    public static void shareText(Activity activity,SHARE_MEDIA shareMedia,String texts) {
        new ShareAction(activity).withText(texts).setPlatform(shareMedia).share();
    }

    public static void shareImageUrl(Activity activity,SHARE_MEDIA shareMedia,String thumb,String imgurl,String texts) {
        UMImage thumb_image = new UMImage(activity, thumb);
        // The image made from thumb is the shared media; imgurl, when not empty, only becomes its
        // thumbnail.
        if (!TextUtils.isEmpty(imgurl)) {
            UMImage umImage = new UMImage(activity, imgurl);
            thumb_image.setThumb(umImage);
        }
        new ShareAction(activity)
                .withText(texts)
                .withMedia(thumb_image)
                .setPlatform(shareMedia)
                .share();
    }

    public static void shareBitmap(Activity activity,SHARE_MEDIA shareMedia,Bitmap mBitmap,String wxbuyurl,String texts){
        UMImage thumb_image = new UMImage(activity, mBitmap);
        // Works like shareImageUrl, except that the shared image comes from the bitmap and
        // wxbuyurl is the optional thumbnail.
        if (!TextUtils.isEmpty(wxbuyurl)) {
            UMImage umImage = new UMImage(activity, wxbuyurl);
            thumb_image.setThumb(umImage);
        }
        new ShareAction(activity)
                .withText(texts)
                .withMedia(thumb_image)
                .setPlatform(shareMedia)
                .share();
    }

    public static void shareWebPage(Activity activity,SHARE_MEDIA shareMedia,String url,String title,String desc,String logo){
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(desc);
        if (!TextUtils.isEmpty(logo)){
            UMImage image = new UMImage(activity, logo);
            web.setThumb(image);
        }
        // The title serves both as the web page title and as the share text.
        new ShareAction(activity)
                .withText(title)
                .withMedia(web)
                .setPlatform(shareMedia)
                .share();

    }

    public static void shareMiniProgram(Activity activity,SHARE_MEDIA shareMedia,String userName,String path,String pic){
        ShareMiniProgram miniProgram = new ShareMiniProgram(activity, userName);
        // The mini program gets its thumbnail from pic in every case.
        miniProgram.setThumb(new UMImage(activity, pic));
        new ShareAction(activity)
                .withMedia(miniProgram)
                .setPlatform(shareMedia)
                .share();
    }

    public static void shareMusic(Activity activity,SHARE_MEDIA shareMedia,String musicurl,String logo,String title,String desc,String dataurl,String videourl){
        ShareMusic  music = new ShareMusic(musicurl);
        // logo is optional: an empty one leaves the music without a thumbnail.
        if (!TextUtils.isEmpty(logo)){
            music.setThumb(new UMImage(activity, logo));
        }
        music.setTitle(title);
        music.setDescription(desc);
        music.setDataUrl(dataurl);
        music.setVideoUrl(videourl);
        // setCallback(null) leaves this share without a result callback, and the music share
        // carries no text.
        new ShareAction(activity).withMedia(music).setPlatform(shareMedia)
                .setCallback(null).share();
    }
}
