// Stand-in for the app's own server (not the real one): the routing table.
package yixserver;

import java.util.HashMap;
import java.util.Map;

public class Routes {

    /** One endpoint: returns the reply's data (a JsonElement or any object gson can write). */
    public interface Handler {
        Object handle(Call call) throws ApiError;
    }

    private final Map<String, Handler> table = new HashMap<>();

    /**
     * The endpoints, one line each: method, path (as in ApiService, without a leading '/'),
     * handler. Each area adds its own line here.
     */
    static void register(Routes r) {
        r.get("api/start", StartApi::start);
        r.get("api/index", IndexApi::index);
        r.get("api/channel/header", IndexApi::channelHeader);
        r.get("api/channel/goods", IndexApi::channelGoods);
        r.get("api/search", SearchApi::search);
        r.post("api/event", EventApi::postEvent);
        // Endpoints added by the screen areas go below this line.
        r.get("api/rank/list", RankApi::list);
        r.post("api/user/send_code", UserApi::sendCode);
        r.post("api/user/code_login", UserApi::codeLogin);
        r.post("api/user/login", UserApi::login);
        r.post("api/user/app_login", UserApi::appLogin);
        r.post("api/user/tb_login", UserApi::tbLogin);
        r.get("api/user/tb_auth", UserApi::tbAuth);
        r.get("api/user/bind_info", UserApi::bindInfo);
        r.get("api/user/info", UserApi::info);
        r.get("api/user/center", UserApi::center);
        r.get("api/user/level", UserApi::level);
        r.get("api/user/goods", UserApi::goods);
        r.post("api/user/bind_weixin", UserApi::bindWeixin);
        r.post("api/user/logout", UserApi::logout);
        r.get("api/user/about", UserApi::about);
        r.get("api/order/find_index", UserApi::findOrderIndex);
        r.get("api/order/find", UserApi::findOrder);
        r.get("api/sign/index", SignApi::index);
        r.get("api/sign/info", SignApi::info);
        r.post("api/sign/in", SignApi::sign);
        r.get("api/sign/goods", SignApi::goods);
        r.get("api/sign/check_minutes", SignApi::checkMinutes);
        r.get("api/special/list", SpecialApi::list);
        r.get("api/share/info", SpecialApi::share);
        r.get("api/integral/detail", IntegralApi::detail);
        r.post("api/integral/exchange", IntegralApi::exchange);
        r.get("api/balance/goods", BalanceApi::goods);
        r.get("api/order/subsidy", OrderApi::subsidy);
        r.get("api/invite/share", TeamApi::inviteShare);
        r.post("api/user/bind_wx", TeamApi::bindWx);
        r.get("api/team/index", TeamApi::index);
        r.get("api/team/list", TeamApi::list);
        r.get("api/team/member", TeamApi::member);
        r.get("api/withdraw/index", WalletApi::index);
        r.get("api/withdraw/account", WalletApi::account);
        r.post("api/withdraw/bind", WalletApi::bind);
        r.post("api/withdraw/apply", WalletApi::apply);
        r.get("api/withdraw/history", WalletApi::history);
        r.get("api/withdraw/detail", WalletApi::detail);
        r.get("api/call/info", CallApi::info);
        r.post("api/call/dial", CallApi::dial);
        r.get("api/search/info", GoodsApi::searchInfo);
        r.get("api/search/suggest", GoodsApi::suggest);
        r.get("api/goods/detail", GoodsApi::detail);
        r.post("api/goods/detail", GoodsApi::detail);
        r.put("api/goods/detail", GoodsApi::detail);
        r.get("api/goods/tb_desc", GoodsApi::tbDesc);
        r.get("tb/h5/mtop.taobao.detail.getdetail/6.0/", GoodsApi::tbDetail);
        r.get("api/goods/tkl", GoodsApi::tkl);
        r.post("api/goods/exchange", GoodsApi::exchange);
    }

    public void get(String path, Handler handler) {
        table.put("GET " + path, handler);
    }

    public void put(String path, Handler handler) {
        table.put("PUT " + path, handler);
    }

    public void post(String path, Handler handler) {
        table.put("POST " + path, handler);
    }

    Handler find(String method, String path) {
        return table.get(method + " " + path);
    }
}
