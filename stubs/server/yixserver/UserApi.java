// Stand-in for the app's own server (not the real one): login (SMS code, phone, WeChat, host-app
// user, Taobao), the user's info, binding, logout, user center, about and find order. Users,
// their tokens and the codes issued live in the Store.
package yixserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class UserApi {

    /** A phone number the app accepts: 11 digits, 1 then 3-9. */
    public static final Pattern PHONE = Pattern.compile("^1[3-9][0-9]{9}$");
    /** The platform's own invite code, for users nobody invited. */
    public static final String PLATFORM_INVITE_CODE = "88888888";
    /** Digits of an issued verify code (the phone login page takes exactly 4). */
    public static final int CODE_DIGITS = 4;

    public static final String WRONG_CODE = "10002";
    public static final String WRONG_INVITE_CODE = "10003";
    /** The Taobao account is bound to another user. */
    public static final String TB_BOUND_TO_OTHER = "2001";
    /** The user already has another Taobao account bound. */
    public static final String TB_BIND_REFUSED = "2002";
    /** The WeChat account is bound to another user. */
    public static final String WX_BOUND_TO_OTHER = "2003";
    public static final String ORDER_NO_WRONG = "30001";
    public static final String ORDER_CLAIMED = "30002";

    // ---- login -----------------------------------------------------------------------------

    /**
     * POST api/user/send_code {cellphone} -> AppUser {cellphone}: issues a 4-digit code for a
     * valid phone (Store.lastCode shows it, as the SMS would); an invalid phone -> 10001.
     */
    static Object sendCode(Call call) throws ApiError {
        String phone = checkedPhone(call);
        String code = call.store.issueCode(phone, CODE_DIGITS);
        System.out.println("yixserver: verify code for " + phone + " is " + code);
        JsonObject appUser = new JsonObject();
        appUser.addProperty("cellphone", phone);
        appUser.addProperty("cellphone_areacode", "+86");
        return appUser;
    }

    /**
     * POST api/user/code_login {app_id, login_time, cellphone, cellphone_areacode, verify_code,
     * login_type:"1"} -> THT_User: the code issued to that phone (used up); the phone's user, a
     * new one when there is none, is logged in (new tokens).
     */
    static Object codeLogin(Call call) throws ApiError {
        String phone = checkedPhone(call);
        String code = call.param("verify_code", "");
        synchronized (call.store) {
            if (!call.store.checkCode(phone, code)) {
                throw new ApiError(WRONG_CODE, "验证码错误");
            }
            JsonObject user = call.store.userByPhone(phone);
            if (user == null) {
                user = call.store.createUser(phone);
            }
            rememberLogin(call, user, "1");
            return call.store.login(user);
        }
    }

    /**
     * POST api/user/login {app_id, login_time, login_type, app_user_id, app_nick, app_avatar,
     * cellphone, verify_code, invite_code, wx_data} -> THT_User with a status for the login
     * screen: 2 = logged in, 1 = go on at jump_url, 3 = a new phone user must give an invite code.
     * login_type "1" (phone): a known phone logs in; an unknown one without invite code gets 3
     * (the code stays valid for that step), with a valid invite code a new user is made.
     * login_type "3" (WeChat): app_user_id is the WeChat uid; a known one logs in, else 1 with
     * jump_url yixiang://wxbindphone?wxdata=uid; with wx_data, phone, code and invite code the
     * WeChat account is bound to the phone's user (made when new).
     */
    static Object login(Call call) throws ApiError {
        String type = call.param("login_type", "");
        Store store = call.store;
        synchronized (store) {
            if ("3".equals(type) && isEmpty(call.param("wx_data"))) {
                String uid = call.require("app_user_id");
                JsonObject user = userWith(store, "wx_uid", uid);
                if (user == null) {
                    JsonObject t = new JsonObject();
                    t.addProperty("status", 1);
                    t.addProperty("token", "");
                    t.addProperty("jump_url", "yixiang://wxbindphone?wxdata=" + uid);
                    return t;
                }
                rememberLogin(call, user, "3");
                return loggedIn(store, user);
            }
            if (!"1".equals(type) && !"3".equals(type)) {
                throw new ApiError(ApiError.BAD_REQUEST, "login_type 不正确");
            }
            String phone = checkedPhone(call);
            String code = call.param("verify_code", "");
            String invite = call.param("invite_code", "");
            JsonObject user = store.userByPhone(phone);
            if (user == null && isEmpty(invite) && "3".equals(type)) {
                throw new ApiError(WRONG_INVITE_CODE, "请输入邀请码");
            }
            if (user == null && isEmpty(invite)) {
                if (!code.equals(store.lastCode(phone))) {
                    throw new ApiError(WRONG_CODE, "验证码错误");
                }
                JsonObject t = new JsonObject();
                t.addProperty("status", 3);
                t.addProperty("token", "");
                return t;
            }
            // the invite code is checked before the SMS code is used up, so a wrong one can be retried
            String inviter = user == null ? inviterOf(store, invite) : null;
            if (!store.checkCode(phone, code)) {
                throw new ApiError(WRONG_CODE, "验证码错误");
            }
            if (user == null) {
                user = store.createUser(phone);
                user.addProperty("inviter", inviter);
            }
            if ("3".equals(type)) {
                String uid = call.param("wx_data");
                JsonObject other = userWith(store, "wx_uid", uid);
                if (other != null && other != user) {
                    throw new ApiError(WX_BOUND_TO_OTHER, "该微信已绑定其他账号");
                }
                user.addProperty("wx_uid", uid);
            }
            rememberLogin(call, user, type);
            return loggedIn(store, user);
        }
    }

    /**
     * POST api/user/app_login {app_id, app_user_id, app_nick, app_avatar, login_time, cellphone,
     * cellphone_areacode, app_token, login_type:"2"} -> THT_User: the host app's user (by
     * app_user_id, else by phone, else new) takes the nick and avatar and is logged in.
     */
    static Object appLogin(Call call) throws ApiError {
        String appUserId = call.require("app_user_id");
        Store store = call.store;
        synchronized (store) {
            JsonObject user = userWith(store, "app_user_id", appUserId);
            String phone = call.param("cellphone", "");
            if (user == null && !phone.isEmpty()) {
                user = store.userByPhone(phone);
            }
            if (user == null) {
                user = store.createUser(phone);
            }
            user.addProperty("app_user_id", appUserId);
            if (!isEmpty(call.param("app_nick"))) {
                user.addProperty("nick", call.param("app_nick"));
            }
            if (!isEmpty(call.param("app_avatar"))) {
                user.addProperty("avatar", call.param("app_avatar"));
            }
            rememberLogin(call, user, "2");
            return store.login(user);
        }
    }

    /**
     * POST api/user/tb_login {tb_open_id, tb_nick, tb_avatar, login_time, redirect_jump_url} ->
     * LoginTbBean {token, token2, tht_uid, auth_url, url}. A logged-in user binds the Taobao
     * account (2001 when another user has it, 2002 when the user has another one; their data is
     * {url} of the bind help page) and keeps the
     * session; without a token the Taobao account logs in (its user, made when new).
     * url = redirect_jump_url.
     */
    static Object tbLogin(Call call) throws ApiError {
        String openId = call.require("tb_open_id");
        Store store = call.store;
        synchronized (store) {
            JsonObject user = call.user();
            JsonObject owner = userWith(store, "tb_open_id", openId);
            JsonObject t;
            if (user != null) {
                if (owner != null && owner != user) {
                    throw new ApiError(TB_BOUND_TO_OTHER, "该淘宝账号已绑定其他用户", bindHelp());
                }
                String bound = str(user, "tb_open_id");
                if (!bound.isEmpty() && !bound.equals(openId)) {
                    throw new ApiError(TB_BIND_REFUSED, "您已绑定其他淘宝账号", bindHelp());
                }
                bindTb(call, user, openId);
                t = store.thtUser(user);
            } else {
                user = owner != null ? owner : store.createUser("");
                bindTb(call, user, openId);
                if (!isEmpty(call.param("tb_nick")) && str(user, "nick").startsWith("易享用户")) {
                    user.addProperty("nick", call.param("tb_nick"));
                }
                t = store.login(user);
            }
            rememberLogin(call, user, "2");
            JsonObject bean = new JsonObject();
            bean.add("token", t.get("token"));
            bean.add("token2", t.get("token2"));
            bean.add("tht_uid", t.get("tht_uid"));
            bean.addProperty("auth_url", "");
            bean.addProperty("url", call.param("redirect_jump_url", ""));
            return bean;
        }
    }

    /**
     * GET api/user/tb_auth?redirect_jump_url= -> TbAuthBean {last_login_info {login_type, avatar,
     * nick} of the last login on this device (THTINFO thtid), or null; auth_url}.
     */
    static Object tbAuth(Call call) throws ApiError {
        JsonObject bean = new JsonObject();
        String device = device(call);
        JsonObject last = null;
        if (!device.isEmpty()) {
            for (JsonObject u : call.store.users()) {
                if (device.equals(str(u, "last_device"))) {
                    last = new JsonObject();
                    last.addProperty("login_type", str(u, "last_login_type"));
                    last.addProperty("avatar", str(u, "avatar"));
                    last.addProperty("nick", str(u, "nick"));
                }
            }
        }
        bean.add("last_login_info", last);
        bean.addProperty("auth_url", call.param("redirect_jump_url", ""));
        return bean;
    }

    // ---- the user --------------------------------------------------------------------------

    /** GET api/user/bind_info -> BindInfoBean {tb_bind_type "1" bound / "0", tb_nick}. 403 logged out. */
    static Object bindInfo(Call call) throws ApiError {
        JsonObject user = call.requireUser();
        JsonObject bean = new JsonObject();
        bean.addProperty("tb_bind_type", str(user, "tb_open_id").isEmpty() ? "0" : "1");
        bean.addProperty("tb_nick", str(user, "tb_nick"));
        return bean;
    }

    /**
     * GET api/user/info -> UserInfoBean {user_info {wx_account, ali_pay_account, ali_pay_name,
     * tb_nick, invite_code, cellphone, avatar, nick}, is_bind_tb, is_bind_alipay, is_bind_wx}.
     * 403 logged out.
     */
    static Object info(Call call) throws ApiError {
        JsonObject user = call.requireUser();
        JsonObject info = new JsonObject();
        for (String key : new String[]{"wx_account", "ali_pay_account", "ali_pay_name", "tb_nick", "invite_code", "cellphone", "avatar", "nick"}) {
            info.addProperty(key, str(user, key));
        }
        JsonObject bean = new JsonObject();
        bean.add("user_info", info);
        bean.addProperty("is_bind_tb", str(user, "tb_open_id").isEmpty() ? "0" : "1");
        bean.addProperty("is_bind_alipay", str(user, "ali_pay_account").isEmpty() ? "0" : "1");
        bean.addProperty("is_bind_wx", str(user, "wx_uid").isEmpty() && str(user, "wx_openid").isEmpty() ? "0" : "1");
        return bean;
    }

    /**
     * GET api/user/center -> UserCenterBean {is_login, userInfo {app_avatar, app_nick},
     * available_amount, wait_amount (subsidies of the user's orders still placed), recommend_pic,
     * help_url, vip_url}. Logged out: is_login "0" and zero amounts; a stale token -> 403.
     */
    static Object center(Call call) throws ApiError {
        JsonObject user = call.user();
        JsonObject bean = new JsonObject();
        bean.addProperty("is_login", user != null ? "1" : "0");
        JsonObject info = new JsonObject();
        info.addProperty("app_avatar", user != null ? str(user, "avatar") : "");
        info.addProperty("app_nick", user != null ? str(user, "nick") : "");
        bean.add("userInfo", info);
        bean.addProperty("available_amount", user != null ? Store.money(Store.num(user, "balance")) : "0");
        bean.addProperty("wait_amount", user != null ? Store.money(waitAmount(call.store, user)) : "0");
        bean.addProperty("recommend_pic", "/img/user/recommend_750_200.png");
        bean.addProperty("help_url", "/h5/user/help");
        bean.addProperty("vip_url", "/h5/user/vip");
        return bean;
    }

    /**
     * GET api/user/level -> LevelInfoBean {level, level_name}: by the number of users the user
     * invited (0-2 "1" 普通会员, 3-9 "2" 银牌会员, 10+ "3" 金牌会员). 403 logged out.
     */
    static Object level(Call call) throws ApiError {
        JsonObject user = call.requireUser();
        String uid = str(user, "tht_uid");
        int invited = 0;
        for (JsonObject u : call.store.users()) {
            if (uid.equals(str(u, "inviter"))) {
                invited++;
            }
        }
        JsonObject bean = new JsonObject();
        if (invited >= 10) {
            bean.addProperty("level", "3");
            bean.addProperty("level_name", "金牌会员");
        } else if (invited >= 3) {
            bean.addProperty("level", "2");
            bean.addProperty("level_name", "银牌会员");
        } else {
            bean.addProperty("level", "1");
            bean.addProperty("level_name", "普通会员");
        }
        return bean;
    }

    /**
     * GET api/user/goods?offset=&size= -> SearchResultBean: a page (Store.page, 10 by default)
     * of the catalogue, best sellers first.
     */
    static Object goods(Call call) throws ApiError {
        int offset = call.intParam("offset", 0);
        int size = call.intParam("size", 10);
        if (offset < 0 || size <= 0) {
            throw new ApiError(ApiError.BAD_REQUEST, "offset/size 不正确");
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject g : call.store.goods()) {
            items.add(Store.goodsView(g));
        }
        items.sort((a, b) -> Store.num(b, "num").compareTo(Store.num(a, "num")));
        return Store.page(items, offset, size);
    }

    /**
     * POST api/user/bind_weixin {openid} -> THT_User: binds the WeChat account (its openid) to
     * the user (2003 when another user has it). 403 logged out.
     */
    static Object bindWeixin(Call call) throws ApiError {
        String openid = call.require("openid");
        synchronized (call.store) {
            JsonObject user = call.requireUser();
            JsonObject other = userWith(call.store, "wx_openid", openid);
            if (other != null && other != user) {
                throw new ApiError(WX_BOUND_TO_OTHER, "该微信已绑定其他账号");
            }
            user.addProperty("wx_openid", openid);
            return call.store.thtUser(user);
        }
    }

    /** POST api/user/logout -> THT_User (status 2): the user's tokens stop working. 403 logged out. */
    static Object logout(Call call) throws ApiError {
        synchronized (call.store) {
            JsonObject user = call.requireUser();
            call.store.logout(user);
            return call.store.thtUser(user);
        }
    }

    /** GET api/user/about -> AboutBean. */
    static Object about(Call call) {
        JsonObject bean = new JsonObject();
        bean.addProperty("app_icon", "/img/user/app_icon_144_144.png");
        bean.addProperty("psp_label", "易享 - 领券购物省钱");
        bean.addProperty("psp_name", "微信公众号：易享生活");
        bean.addProperty("copyright", "Copyright © 2026 易享");
        bean.addProperty("user_protocol_url", "/h5/user/protocol");
        bean.addProperty("privacy_protocol_url", "/h5/user/privacy");
        return bean;
    }

    // ---- find order ------------------------------------------------------------------------

    /** GET api/order/find_index -> FindOrderIndexBean {title_pic, content [tip pictures]}. 403 logged out. */
    static Object findOrderIndex(Call call) throws ApiError {
        call.requireUser();
        JsonObject bean = new JsonObject();
        bean.addProperty("title_pic", "/img/order/find_title_750_240.png");
        JsonArray content = new JsonArray();
        content.add("/img/order/find_step1_750_400.png");
        content.add("/img/order/find_step2_750_400.png");
        bean.add("content", content);
        return bean;
    }

    /**
     * GET api/order/find?order_no= -> SubsidyOrderListBean {list: [], more 0}: records the claim
     * of an 18-digit Taobao order number for the user (reviewed later). A number that is not 18
     * digits -> 30001; a number claimed before (by anyone) or already among the subsidy orders ->
     * 30002. 403 logged out.
     */
    static Object findOrder(Call call) throws ApiError {
        String orderNo = call.param("order_no", "").trim();
        synchronized (call.store) {
            JsonObject user = call.requireUser();
            if (!orderNo.matches("^[0-9]{18}$")) {
                throw new ApiError(ORDER_NO_WRONG, "订单号不规范，请重新输入");
            }
            for (JsonObject u : call.store.users()) {
                if (u.has("found_orders")) {
                    for (JsonElement e : u.getAsJsonArray("found_orders")) {
                        if (orderNo.equals(e.getAsString())) {
                            throw new ApiError(ORDER_CLAIMED, "该订单已提交过，请勿重复提交");
                        }
                    }
                }
            }
            for (JsonElement e : call.store.data("orders").getAsJsonObject().getAsJsonArray("orders")) {
                if (orderNo.equals(str(e.getAsJsonObject(), "tb_order_id"))) {
                    throw new ApiError(ORDER_CLAIMED, "该订单已在补贴订单中");
                }
            }
            if (!user.has("found_orders")) {
                user.add("found_orders", new JsonArray());
            }
            user.getAsJsonArray("found_orders").add(orderNo);
        }
        JsonObject bean = new JsonObject();
        bean.add("list", new JsonArray());
        bean.addProperty("more", 0);
        bean.addProperty("offset", 0);
        bean.addProperty("size", 0);
        return bean;
    }

    // ---- helpers ---------------------------------------------------------------------------

    static String checkedPhone(Call call) throws ApiError {
        String phone = call.param("cellphone", "").trim();
        if (!PHONE.matcher(phone).matches()) {
            throw new ApiError(ApiError.BAD_REQUEST, "手机号码不规范，请重新输入");
        }
        return phone;
    }

    /** The tht_uid of the invite code's owner ("" for the platform code); unknown -> 10003. */
    static String inviterOf(Store store, String invite) throws ApiError {
        if (PLATFORM_INVITE_CODE.equals(invite)) {
            return "";
        }
        JsonObject owner = userWith(store, "invite_code", invite);
        if (owner == null) {
            throw new ApiError(WRONG_INVITE_CODE, "邀请码不存在");
        }
        return str(owner, "tht_uid");
    }

    /** Data of a refused Taobao bind: LoginTbBean {url} of the help page the bind-fail dialog opens. */
    static JsonObject bindHelp() {
        JsonObject data = new JsonObject();
        data.addProperty("url", "/h5/user/bind_help");
        return data;
    }

    static JsonObject loggedIn(Store store, JsonObject user) {
        JsonObject t = store.login(user);
        t.addProperty("status", 2);
        return t;
    }

    static void bindTb(Call call, JsonObject user, String openId) {
        user.addProperty("tb_open_id", openId);
        user.addProperty("tb_nick", call.param("tb_nick", ""));
        if (!isEmpty(call.param("tb_avatar")) && str(user, "avatar").isEmpty()) {
            user.addProperty("avatar", call.param("tb_avatar"));
        }
    }

    /** Notes the device (THTINFO thtid) and the kind of this login, for tb_auth's last login. */
    static void rememberLogin(Call call, JsonObject user, String loginType) {
        String device = device(call);
        if (device.isEmpty()) {
            return;
        }
        for (JsonObject u : call.store.users()) {
            if (device.equals(str(u, "last_device"))) {
                u.remove("last_device");
            }
        }
        user.addProperty("last_device", device);
        user.addProperty("last_login_type", loginType);
    }

    static String device(Call call) {
        JsonObject header = call.headerInfo();
        return header == null ? "" : str(header, "thtid");
    }

    static JsonObject userWith(Store store, String key, String value) {
        if (isEmpty(value)) {
            return null;
        }
        for (JsonObject u : store.users()) {
            if (value.equals(str(u, key))) {
                return u;
            }
        }
        return null;
    }

    static BigDecimal waitAmount(Store store, JsonObject user) {
        String uid = str(user, "tht_uid");
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement e : store.data("orders").getAsJsonObject().getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (uid.equals(str(o, "tht_uid")) && "1".equals(str(o, "rebate_status"))) {
                String text = str(o, "rebate_text").replaceAll("[^0-9.]", "");
                if (!text.isEmpty()) {
                    sum = sum.add(new BigDecimal(text));
                }
            }
        }
        return sum;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
