// Stand-in for Alibaba Baichuan's AlibcLoginCallback (com.alibaba.baichuan.trade.biz.login): told how a Taobao sign-in or sign-out went.
package com.alibaba.baichuan.trade.biz.login;

public interface AlibcLoginCallback {

    /**
     * code is AlibcLogin.LOGIN_SUCCESS after a sign-in, AlibcLogin.LOGOUT_SUCCESS after a sign-out.
     */
    void onSuccess(int code, String openId, String nick);

    void onFailure(int code, String message);
}
