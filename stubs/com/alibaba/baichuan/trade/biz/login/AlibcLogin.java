// Stand-in for Alibaba Baichuan's AlibcLogin (com.alibaba.baichuan.trade.biz.login): a Taobao session kept in memory, signed in as the user set in res/values/libs.xml.
package com.alibaba.baichuan.trade.biz.login;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ali.auth.third.core.model.Session;
import com.blankj.utilcode.util.Utils;

import unnamed.R;

public class AlibcLogin {

    /** The code a sign-in reports on success. */
    public static final int LOGIN_SUCCESS = 2;

    /** The code a sign-out reports on success. */
    public static final int LOGOUT_SUCCESS = 3;

    /** The code of a failed sign-in (no user set). */
    public static final int LOGIN_FAILED = -1;

    private static final AlibcLogin INSTANCE = new AlibcLogin();

    private final Handler main = new Handler(Looper.getMainLooper());

    private Session session;

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isLogin() {
        return session != null;
    }

    /**
     * The signed-in user, or null.
     */
    public synchronized Session getSession() {
        return session;
    }

    /**
     * Signs in as the libs_taobao_* user and reports it (on the main thread, after this call).
     */
    public void showLogin(final AlibcLoginCallback callback) {
        Context context = Utils.getApp();
        final Session s = new Session();
        s.openId = context.getString(R.string.libs_taobao_open_id);
        s.nick = context.getString(R.string.libs_taobao_nick);
        s.avatarUrl = context.getString(R.string.libs_taobao_avatar);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(s.openId)) {
                    if (callback != null) {
                        callback.onFailure(LOGIN_FAILED, "no Taobao user set");
                    }
                    return;
                }
                synchronized (AlibcLogin.this) {
                    session = s;
                }
                if (callback != null) {
                    callback.onSuccess(LOGIN_SUCCESS, s.openId, s.nick);
                }
            }
        });
    }

    /**
     * Forgets the session and reports it (on the main thread, after this call).
     */
    public void logout(final AlibcLoginCallback callback) {
        synchronized (this) {
            session = null;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(LOGOUT_SUCCESS, null, null);
                }
            }
        });
    }
}
