/*
 * Handles the reply to an account-bind request. On success it merges any non-empty tokens and uid
 * into the stored user, clears the cached bind info, and then either opens the return url or sends
 * the user to the authorization page. On failure, a bind-fail code opens a dialog that carries the
 * server's url, and any other error shows the message as a toast. The context, bind source and
 * return url come from the constructor and are passed on unchanged.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.THT_User;
import com.evlaza.library_comres.bean.login.LoginTbBean;
import com.galnonor.uisdk.activity.AliSdkWebViewProxyActivity;
import com.galnonor.uisdk.activity.DialogActivity;
import com.galnonor.uisdk.base.BaseActivity;
import com.galnonor.uisdk.utils.DialogManager;
import com.galnonor.uisdk.weight.BindFailDialog;

import org.greenrobot.eventbus.EventBus;

public final class BindCallback extends ApiCallback<CommBean<LoginTbBean>> {
  public final Context activity;
  public final String bindSource;
  public final String returnUrl;

  @Override
  public void onSuccess(CommBean<LoginTbBean> bean) {
    // A reply without data is not treated as success: it only shows the server message, if any.
    if (bean.data != null) {
      THT_User user = AppConfigManager.getInstance().getUser();
      // If no user is stored yet, a fresh one is built, so the save below also creates the first
      // stored user.
      if (user == null) {
        user = new THT_User();
      }
      // Each field is replaced only when the server sent a non-empty value, so a reply with an
      // empty token keeps the token that was already stored.
      if (!TextUtils.isEmpty(bean.data.token2)) {
        user.token2 = bean.data.token2;
      }
      if (!TextUtils.isEmpty(bean.data.token)) {
        user.token = bean.data.token;
      }
      if (!TextUtils.isEmpty(bean.data.tht_uid)) {
        user.tht_uid = bean.data.tht_uid;
      }
      AppConfigManager.getInstance().saveUser(user);
      // The bind state changed on the server: the next gate asks for it again instead of looping
      // on the cached "not bound".
      AppConfigManager.getInstance().setBindInfo(null);
      // Without an authorization url the binding is complete
      if (TextUtils.isEmpty(bean.data.auth_url)) {
        AppRouter.openUrl(this.activity, this.bindSource, this.returnUrl);
        // A null user is posted on the bus after routing to the return url.
        EventBus.getDefault().post(Event.of((THT_User) null));
        return;
      }
      // Authorization is still needed: the auth url is opened in the web view proxy, and the
      // return url is handed on for afterwards.
      AliSdkWebViewProxyActivity.start(this.activity, bean.data.auth_url, this.returnUrl);
      return;
    }
    if (!TextUtils.isEmpty(bean.message)) {
      BaseActivity.showShortToast(bean.message);
    }
  }

  @Override
  public void onFailure(int code, String message, Object extra) {
    // The int code is turned into a string because isBindFailCode takes one.
    if (ErrorCodes.isBindFailCode(String.valueOf(code))) {
      Object data;
      String url;
      // The dialog url is read only when extra is a CommBean whose data is a LoginTbBean; in every
      // other case it is an empty string.
      if (extra instanceof CommBean && (data = ((CommBean) extra).data) instanceof LoginTbBean) {
        url = ((LoginTbBean) data).url;
      } else {
        url = "";
      }
      DialogActivity.start(this.activity,
          new DialogManager.DialogBean(new BindFailDialog.BindFailData(message, url), BindFailDialog.class), this.returnUrl);
      return;
    }
    if (!TextUtils.isEmpty(message)) {
      BaseActivity.showShortToast(message);
    }
  }

  public BindCallback(Context activity, String bindSource, String returnUrl) {
    this.activity = activity;
    this.bindSource = bindSource;
    this.returnUrl = returnUrl;
  }
}
