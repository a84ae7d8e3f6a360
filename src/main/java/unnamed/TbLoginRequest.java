/*
 * Builds the Taobao login request: createRequest reads the current Alibc session, packs its open
 * id, nick and avatar with the login time and redirect URL into a JSON body, and returns the
 * Taobao login call from ApiClient2's service.
 */
package unnamed;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.login.LoginTbBean;
import com.evlaza.library_comres.utils.Util;

import java.util.Date;
import java.util.Map;

import rx.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录淘宝账号
 */

public final class TbLoginRequest implements ApiClient3.ApiRequest<CommBean<LoginTbBean>> {
    public final String redirectUrl;


    public TbLoginRequest (String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }



    @Override
    public Observable<CommBean<LoginTbBean>> createRequest(Map<String, Object> params) {
        // With no session the three Taobao fields are left out, so only login_time and
        // redirect_jump_url are sent; the params map is never read.
        Session tbUserInfo = AlibcLogin.getInstance().getSession();
        JSONObject jsonObject = new JSONObject();
        try {
            if (tbUserInfo != null) {
                jsonObject.put("tb_open_id", tbUserInfo.openId);
                jsonObject.put("tb_nick", tbUserInfo.nick);
                jsonObject.put("tb_avatar", tbUserInfo.avatarUrl);
            }

            jsonObject.put("login_time", Util.convert2String(new Date().getTime(), null));
            jsonObject.put("redirect_jump_url", redirectUrl);
        } catch (JSONException e) {
            // A JSONException is only printed, so the body keeps whatever fields were put before
            // the failure.
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                jsonObject.toString());

        return ApiClient2.getInstance().getService().loginWithTaobao( body);
    }
}
