// Stand-in for the app's own server (not the real one): the wallet and withdrawals to Alipay
// (data/wallet.json: the withdraw amounts, the explanation, earlier withdrawals). The balance is
// the user's "balance"; the bound account is the user's ali_pay_account / ali_pay_name; the
// user's withdrawals are kept on the user ("withdrawals").
package yixserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class WalletApi {

    /** Withdrawn once today already. */
    public static final String ONCE_A_DAY = "30003";
    /** The balance does not cover the amount. */
    public static final String NOT_ENOUGH = "30001";
    /** No Alipay account bound yet. */
    public static final String NO_ACCOUNT = "30002";

    public static final int PAGE_SIZE = 10;

    /**
     * GET api/withdraw/index -> WithdrawIndexBean {total_win_amount (balance + withdrawn),
     * available_amount (balance), wait_amount (subsidies still pending), desc (HTML),
     * withdraw_money [{money, is_enough "1" when the balance covers it}]}. 403 logged out.
     */
    static Object index(Call call) throws ApiError {
        return indexOf(call, call.requireUser());
    }

    /** GET api/withdraw/account -> WithdrawAccounBean {account, real_name} ("" when unbound). */
    static Object account(Call call) throws ApiError {
        JsonObject user = call.requireUser();
        JsonObject bean = new JsonObject();
        bean.addProperty("account", UserApi.str(user, "ali_pay_account"));
        bean.addProperty("real_name", UserApi.str(user, "ali_pay_name"));
        return bean;
    }

    /**
     * POST api/withdraw/bind {account, real_name} -> WithdrawIndexBean: binds the Alipay account
     * (either empty -> 10001). 403 logged out.
     */
    static Object bind(Call call) throws ApiError {
        JsonObject user = call.requireUser();
        String account = call.param("account", "").trim();
        String realName = call.param("real_name", "").trim();
        if (account.isEmpty()) {
            throw new ApiError(ApiError.BAD_REQUEST, "请输入支付宝账号");
        }
        if (realName.isEmpty()) {
            throw new ApiError(ApiError.BAD_REQUEST, "请输入真实姓名");
        }
        synchronized (call.store) {
            user.addProperty("ali_pay_account", account);
            user.addProperty("ali_pay_name", realName);
        }
        return indexOf(call, user);
    }

    /**
     * POST api/withdraw/apply {money} -> WithdrawIndexBean after it: one of the amounts (else
     * 10001), an account bound (else 30002), once per calendar day (else 30003), covered by the
     * balance (else 30001); lowers the balance and records the withdrawal. 403 logged out.
     */
    static Object apply(Call call) throws ApiError {
        JsonObject user = call.requireUser();
        String money = call.require("money");
        JsonObject wallet = call.store.data("wallet").getAsJsonObject();
        BigDecimal amount = null;
        for (JsonElement e : wallet.getAsJsonArray("amounts")) {
            if (new BigDecimal(e.getAsString()).compareTo(parse(money)) == 0) {
                amount = new BigDecimal(e.getAsString());
            }
        }
        if (amount == null) {
            throw new ApiError(ApiError.BAD_REQUEST, "提现金额不正确");
        }
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        synchronized (call.store) {
            if (UserApi.str(user, "ali_pay_account").isEmpty()) {
                throw new ApiError(NO_ACCOUNT, "请先绑定支付宝账号");
            }
            if (today.equals(UserApi.str(user, "last_withdraw_date"))) {
                throw new ApiError(ONCE_A_DAY, "由于支付通道限制，每个账户每日仅可以提现一次");
            }
            BigDecimal balance = Store.num(user, "balance");
            if (balance.compareTo(amount) < 0) {
                throw new ApiError(NOT_ENOUGH, "可提现余额不足");
            }
            user.addProperty("balance", Store.money(balance.subtract(amount)));
            user.addProperty("last_withdraw_date", today);
            JsonArray list = withdrawals(call.store, user);
            JsonObject w = new JsonObject();
            w.addProperty("apply_id", "W" + UserApi.str(user, "tht_uid") + String.format("%03d", list.size() + 1));
            w.addProperty("type", "1");
            w.addProperty("text", "提现到支付宝");
            w.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
            w.addProperty("amount", amount.setScale(2).toPlainString());
            w.addProperty("status_text", "审核中");
            w.addProperty("account", UserApi.str(user, "ali_pay_account"));
            list.add(w);
        }
        return indexOf(call, user);
    }

    /**
     * GET api/withdraw/history?offset=&size= -> WithdrawHistoryBean: one page (newest first) of
     * the user's withdrawals with total_amount (all withdrawn). 403 logged out.
     */
    static Object history(Call call) throws ApiError {
        JsonObject user = call.requireUser();
        int offset = call.intParam("offset", 0);
        int size = call.intParam("size", PAGE_SIZE);
        if (offset < 0 || size <= 0) {
            throw new ApiError(ApiError.BAD_REQUEST, "offset/size 不正确");
        }
        List<JsonObject> rows = new ArrayList<>();
        synchronized (call.store) {
            for (JsonElement e : withdrawals(call.store, user)) {
                rows.add(0, e.getAsJsonObject().deepCopy());
            }
        }
        JsonObject page = Store.page(rows, offset, size);
        page.addProperty("total_amount", Store.money(withdrawn(call.store, user)));
        return page;
    }

    /** GET api/withdraw/detail?apply_id= -> the withdrawal (WithdrawBean); unknown -> 10011. */
    static Object detail(Call call) throws ApiError {
        JsonObject user = call.requireUser();
        String applyId = call.require("apply_id");
        synchronized (call.store) {
            for (JsonElement e : withdrawals(call.store, user)) {
                if (applyId.equals(UserApi.str(e.getAsJsonObject(), "apply_id"))) {
                    return e.getAsJsonObject().deepCopy();
                }
            }
        }
        throw new ApiError(ApiError.NO_DATA, "没有这条提现记录");
    }

    static JsonObject indexOf(Call call, JsonObject user) {
        JsonObject wallet = call.store.data("wallet").getAsJsonObject();
        BigDecimal balance = Store.num(user, "balance");
        JsonArray money = new JsonArray();
        for (JsonElement e : wallet.getAsJsonArray("amounts")) {
            JsonObject m = new JsonObject();
            m.addProperty("money", e.getAsString());
            m.addProperty("is_enough", balance.compareTo(new BigDecimal(e.getAsString())) >= 0 ? "1" : "0");
            money.add(m);
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("total_win_amount", Store.money(balance.add(withdrawn(call.store, user))));
        bean.addProperty("available_amount", Store.money(balance));
        bean.addProperty("wait_amount", Store.money(UserApi.waitAmount(call.store, user)));
        bean.add("desc", wallet.get("desc"));
        bean.add("withdraw_money", money);
        return bean;
    }

    /** The user's withdrawals, oldest first (seeded from wallet.json on first use). */
    static JsonArray withdrawals(Store store, JsonObject user) {
        synchronized (store) {
            if (!user.has("withdrawals")) {
                JsonArray seeded = new JsonArray();
                JsonObject history = store.data("wallet").getAsJsonObject().getAsJsonObject("history");
                JsonElement mine = history.get(UserApi.str(user, "tht_uid"));
                if (mine != null && mine.isJsonArray()) {
                    seeded.addAll(mine.getAsJsonArray());
                }
                user.add("withdrawals", seeded);
            }
            return user.getAsJsonArray("withdrawals");
        }
    }

    static BigDecimal withdrawn(Store store, JsonObject user) {
        BigDecimal sum = BigDecimal.ZERO;
        synchronized (store) {
            for (JsonElement e : withdrawals(store, user)) {
                sum = sum.add(Store.num(e.getAsJsonObject(), "amount"));
            }
        }
        return sum;
    }

    static BigDecimal parse(String money) throws ApiError {
        try {
            return new BigDecimal(money.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.BAD_REQUEST, "提现金额不正确");
        }
    }
}
