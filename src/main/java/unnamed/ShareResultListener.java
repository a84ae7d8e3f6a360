/*
 * Reports share outcomes for a ShareDialog. An error shows the exception text in a short toast,
 * and a success shows a long success toast except for the two channel names checked in onResult;
 * cancel and start do nothing.
 */
package unnamed;

import com.my.umeng.socialize.UMShareListener;
import com.my.umeng.socialize.bean.SHARE_MEDIA;
import com.galnonor.uisdk.base.BaseActivity;

public class ShareResultListener implements UMShareListener {
   public final ShareDialog owner;

   public ShareResultListener(ShareDialog owner) {
      this.owner = owner;
   }

   @Override
   public void onCancel(SHARE_MEDIA media) {
   }

   @Override
   public void onError(SHARE_MEDIA media, Throwable error) {
      BaseActivity.showShortToast(error.toString());
   }

   @Override
   public void onResult(SHARE_MEDIA media) {
      // The channel is read from the dialog when the result arrives, so the dialog must still hold
      // the channel that started this share.
      if (!"微信".equals(ShareDialog.getShareChannel(this.owner)) && !"朋友圈".equals(ShareDialog.getShareChannel(this.owner))) {
         BaseActivity.showLongToast("分享成功");
      }

   }

   @Override
   public void onStart(SHARE_MEDIA media) {
   }
}
