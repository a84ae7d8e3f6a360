/*
 * Login callback that keeps an activity plus a page URL and title to use after login. A failure
 * shows a short toast with the SDK's message appended. On success, only result code 2 calls
 * AppRouter.requestLogin with the stored URL and title; any other code does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.galnonor.uisdk.base.BaseActivity;

public final class TaobaoLoginCallback implements AlibcLoginCallback {
   public final Activity activity;
   public final String pageUrl;
   public final String pageTitle;

   public TaobaoLoginCallback(Activity activity, String pageUrl, String pageTitle) {
      this.activity = activity;
      this.pageUrl = pageUrl;
      this.pageTitle = pageTitle;
   }

   @Override
   public void onFailure(int code, String message) {
      BaseActivity.showShortToast("淘宝登录失败 :" + message);
   }

   @Override
   public void onSuccess(int code, String openId, String topSession) {
      if (code == 2) {
         AppRouter.requestLogin((Context) this.activity, this.pageUrl, this.pageTitle);
      }
   }
}
