package unnamed;

import android.text.TextUtils;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.THT_User;
import com.shy.andbase.utils.log.KLog;

import org.greenrobot.eventbus.EventBus;

/**
 * Answer of the host-app login (AppRouter.onAppLogin): the app's own user with its tokens is
 * stored, then the pages are told the login changed.
 */
public class AppLoginCallback extends ApiCallback<CommBean<THT_User>> {

    @Override
    public void onSuccess(CommBean<THT_User> bean) {
        if (bean.data != null && !TextUtils.isEmpty(bean.data.token)) {
            AppConfigManager.getInstance().saveUser(bean.data);
            AppConfigManager.getInstance().setBindInfo(null);
            EventBus.getDefault().post(Event.of(bean.data));
        }
    }

    @Override
    public void onFailure(int code, String message, Object data) {
        KLog.e("appLogin", code + " " + message);
    }
}
