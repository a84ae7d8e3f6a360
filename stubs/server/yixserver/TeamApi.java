// Stand-in for the app's own server (not the real one): the invite share card and the user's
// team (data/team.json: members who are not app users, the level rows, the invite posters and
// rules; app users of users.json with an "inviter" belong to their inviter's team too).
package yixserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TeamApi {

    /** Default page size of the member list. */
    public static final int PAGE_SIZE = 10;

    /**
     * GET api/invite/share -> InviteShareBean {share_url (/h5/invite/CODE), invite_code,
     * rule_desc (HTML), img_list [{url}]}. 403 logged out.
     */
    static Object inviteShare(Call call) throws ApiError {
        JsonObject user = call.requireUser();
        JsonObject invite = call.store.data("team").getAsJsonObject().getAsJsonObject("invite");
        String code = UserApi.str(user, "invite_code");
        JsonObject bean = new JsonObject();
        bean.addProperty("share_url", "/h5/invite/" + code);
        bean.addProperty("invite_code", code);
        bean.add("rule_desc", invite.get("rule_desc"));
        bean.add("img_list", invite.get("img_list"));
        return bean;
    }

    /**
     * POST api/user/bind_wx {wx_account} -> UserInfoBean: sets the user's WeChat account (empty
     * -> 10001). 403 logged out.
     */
    static Object bindWx(Call call) throws ApiError {
        JsonObject user = call.requireUser();
        String wx = call.require("wx_account");
        synchronized (call.store) {
            user.addProperty("wx_account", wx);
        }
        return UserApi.info(call);
    }

    /**
     * GET api/team/index -> TeamIndexBean {invitorInfo {avatar, nick, wx_account, invite_code}
     * (empty when nobody invited the user), today_invite {text, data [{text, num}]} (members who
     * joined today, per level), team_num (both levels), invite_detail [{name, num, amount,
     * rebate, extra, url}] per level, url = yixiang://teamlist?level=N}. 403 logged out.
     */
    static Object index(Call call) throws ApiError {
        JsonObject user = call.requireUser();
        JsonObject team = call.store.data("team").getAsJsonObject();
        String uid = UserApi.str(user, "tht_uid");

        JsonObject invitor = new JsonObject();
        JsonObject inviter = findPerson(call.store, team, UserApi.str(user, "inviter"));
        for (String key : new String[]{"avatar", "nick", "wx_account", "invite_code"}) {
            invitor.addProperty(key, UserApi.str(inviter, key));
        }

        List<JsonObject> level1 = members(call.store, team, uid, 1);
        List<JsonObject> level2 = members(call.store, team, uid, 2);
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        JsonArray todayData = new JsonArray();
        todayData.add(countItem("直属", joinedOn(level1, today)));
        todayData.add(countItem("间接", joinedOn(level2, today)));
        JsonObject todayInvite = new JsonObject();
        todayInvite.addProperty("text", "今日邀请");
        todayInvite.add("data", todayData);

        JsonArray detail = new JsonArray();
        for (JsonElement e : team.getAsJsonArray("levels")) {
            JsonObject level = e.getAsJsonObject();
            List<JsonObject> list = "1".equals(UserApi.str(level, "level")) ? level1 : level2;
            JsonObject row = new JsonObject();
            row.add("name", level.get("name"));
            row.addProperty("num", String.valueOf(list.size()));
            row.addProperty("amount", "¥" + Store.money(sum(list, "total_amount")));
            row.add("rebate", level.get("rebate"));
            row.add("extra", level.get("extra"));
            row.addProperty("url", "yixiang://teamlist?level=" + UserApi.str(level, "level"));
            detail.add(row);
        }

        JsonObject bean = new JsonObject();
        bean.add("invitorInfo", invitor);
        bean.add("today_invite", todayInvite);
        bean.addProperty("team_num", String.valueOf(level1.size() + level2.size()));
        bean.add("invite_detail", detail);
        return bean;
    }

    /**
     * GET api/team/list?level=1|2&offset=&size= -> TeamListBean: one page (newest first) of the
     * user's members of that level (1 by default). An empty team gives an empty page. 403
     * logged out.
     */
    static Object list(Call call) throws ApiError {
        JsonObject user = call.requireUser();
        int level = call.intParam("level", 1);
        int offset = call.intParam("offset", 0);
        int size = call.intParam("size", PAGE_SIZE);
        if (offset < 0 || size <= 0 || level < 1 || level > 2) {
            throw new ApiError(ApiError.BAD_REQUEST, "level/offset/size 不正确");
        }
        JsonObject team = call.store.data("team").getAsJsonObject();
        List<JsonObject> list = members(call.store, team, UserApi.str(user, "tht_uid"), level);
        list.sort((a, b) -> UserApi.str(b, "created_at").compareTo(UserApi.str(a, "created_at")));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : list) {
            rows.add(memberView(call.store, team, m));
        }
        return Store.page(rows, offset, size);
    }

    /**
     * GET api/team/member?tht_uid= -> MemberBean of one member of the user's team (either level;
     * anyone else -> 10011). 403 logged out.
     */
    static Object member(Call call) throws ApiError {
        JsonObject user = call.requireUser();
        String memberUid = call.require("tht_uid");
        JsonObject team = call.store.data("team").getAsJsonObject();
        String uid = UserApi.str(user, "tht_uid");
        for (int level = 1; level <= 2; level++) {
            for (JsonObject m : members(call.store, team, uid, level)) {
                if (memberUid.equals(UserApi.str(m, "tht_uid"))) {
                    return memberView(call.store, team, m);
                }
            }
        }
        throw new ApiError(ApiError.NO_DATA, "不是你的团队成员");
    }

    /** Everyone (app users and team.json members) whose inviter is uid. */
    static List<JsonObject> invitedBy(Store store, JsonObject team, String uid) {
        List<JsonObject> out = new ArrayList<>();
        if (UserApi.isEmpty(uid)) {
            return out;
        }
        for (JsonObject u : store.users()) {
            if (uid.equals(UserApi.str(u, "inviter"))) {
                out.add(u);
            }
        }
        for (JsonElement e : team.getAsJsonArray("members")) {
            JsonObject m = e.getAsJsonObject();
            if (uid.equals(UserApi.str(m, "inviter"))) {
                out.add(m);
            }
        }
        return out;
    }

    /** Level 1: invited by uid; level 2: invited by a level-1 member. */
    static List<JsonObject> members(Store store, JsonObject team, String uid, int level) {
        List<JsonObject> direct = invitedBy(store, team, uid);
        if (level == 1) {
            return direct;
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : direct) {
            out.addAll(invitedBy(store, team, UserApi.str(m, "tht_uid")));
        }
        return out;
    }

    static JsonObject findPerson(Store store, JsonObject team, String uid) {
        if (UserApi.isEmpty(uid)) {
            return null;
        }
        JsonObject u = store.userById(uid);
        if (u != null) {
            return u;
        }
        for (JsonElement e : team.getAsJsonArray("members")) {
            if (uid.equals(UserApi.str(e.getAsJsonObject(), "tht_uid"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** MemberBean: the member's fields, the phone masked, invite_num = members they invited. */
    static JsonObject memberView(Store store, JsonObject team, JsonObject m) {
        JsonObject v = new JsonObject();
        for (String key : new String[]{"tht_uid", "avatar", "nick", "invite_code", "wx_account"}) {
            v.addProperty(key, UserApi.str(m, key));
        }
        String title = UserApi.str(m, "user_title");
        v.addProperty("user_title", title.isEmpty() ? "普通会员" : title);
        String phone = UserApi.str(m, "cellphone");
        v.addProperty("cellphone", phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone);
        String created = UserApi.str(m, "created_at");
        v.addProperty("created_at", created.isEmpty() ? "" : created.substring(0, Math.min(10, created.length())));
        v.addProperty("invite_num", String.valueOf(invitedBy(store, team, UserApi.str(m, "tht_uid")).size()));
        v.addProperty("lmonth_amount", Store.money(Store.num(m, "lmonth_amount")));
        v.addProperty("total_amount", Store.money(Store.num(m, "total_amount")));
        return v;
    }

    static java.math.BigDecimal sum(List<JsonObject> list, String key) {
        java.math.BigDecimal s = java.math.BigDecimal.ZERO;
        for (JsonObject o : list) {
            s = s.add(Store.num(o, key));
        }
        return s;
    }

    static int joinedOn(List<JsonObject> list, String day) {
        int n = 0;
        for (JsonObject o : list) {
            if (UserApi.str(o, "created_at").startsWith(day)) {
                n++;
            }
        }
        return n;
    }

    static JsonObject countItem(String text, int num) {
        JsonObject o = new JsonObject();
        o.addProperty("text", text);
        o.addProperty("num", String.valueOf(num));
        return o;
    }
}
