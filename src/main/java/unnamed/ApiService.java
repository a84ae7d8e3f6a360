package unnamed;

import com.evlaza.library_comres.bean.AppUser;
import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.Event.EventAllBean;
import com.evlaza.library_comres.bean.Index.IndexBean;
import com.evlaza.library_comres.bean.InviteShareBean;
import com.evlaza.library_comres.bean.StartBean;
import com.evlaza.library_comres.bean.THT_User;
import com.evlaza.library_comres.bean.login.LoginTbBean;
import com.evlaza.library_comres.bean.search.SearchResultBean;
import com.evlaza.library_comres.bean.sign.SignOkBean;
import com.evlaza.library_comres.bean.team.MemberBean;
import com.evlaza.library_comres.bean.team.TeamListBean;
import com.evlaza.library_comres.bean.user.TbAuthBean;
import com.evlaza.library_comres.bean.withdraw.WithdrawIndexBean;

import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import com.evlaza.library_comres.bean.rank.RankListBean;

import rx.Observable;

/**
 * The app's server API (Retrofit, run through ApiClient2). Every reply is the CommBean envelope.
 * Paths are relative to the base URL; the stand-in server (stubs/server, yixserver.YixServer)
 * answers each of them. Add a method per endpoint near the end, with its server handler.
 */
public interface ApiService {

    /** Start config: tab bar, pids, protocol popup. */
    @GET("api/start")
    Observable<CommBean<StartBean>> fetchStart();

    /** Home index: theme, popups, floats, channels, slogan, promotion, search and sign config. */
    @GET("api/index")
    Observable<CommBean<IndexBean>> getIndexData();

    /** Goods search: keyword, sort, coupon, offset, size. */
    @GET("api/search")
    Observable<CommBean<SearchResultBean>> search(@QueryMap Map<String, Object> params);

    /** Statistics events, body {"event_list":[...]}. */
    @POST("api/event")
    Observable<CommBean<EventAllBean>> postEvent(@Body RequestBody body);

    /** Daily sign-in of the user of the TOKEN header. */
    @POST("api/sign/in")
    Observable<CommBean<SignOkBean>> signIn();

    /** Login of the host app's user, body {app_id, app_user_id, ..., app_token, login_type:"2"}. */
    @POST("api/user/app_login")
    Observable<CommBean<THT_User>> appUserLogin(@Body RequestBody body);

    /** Taobao account login/bind, body {tb_open_id, tb_nick, tb_avatar, login_time, redirect_jump_url}. */
    @POST("api/user/tb_login")
    Observable<CommBean<LoginTbBean>> loginWithTaobao(@Body RequestBody body);

    /** Sends a verify code to a phone, body {cellphone}. */
    @POST("api/user/send_code")
    Observable<CommBean<AppUser>> loginByCellphone(@Body RequestBody body);

    /** Phone + verify code login, body {app_id, login_time, cellphone, cellphone_areacode, verify_code, login_type:"1"}. */
    @POST("api/user/code_login")
    Observable<CommBean<THT_User>> loginWithCode(@Body RequestBody body);

    /** Login from the login screen (phone, WeChat, invite code), body with login_type. */
    @POST("api/user/login")
    Observable<CommBean<THT_User>> login(@Body RequestBody body);

    /** Taobao authorisation info, query redirect_jump_url. */
    @GET("api/user/tb_auth")
    Observable<CommBean<TbAuthBean>> getTbAuthInfo(@QueryMap Map<String, Object> params);

    /** Invite share card of the user. */
    @GET("api/invite/share")
    Observable<CommBean<InviteShareBean>> getInviteShare();

    /** One team member, query tht_uid. */
    @GET("api/team/member")
    Observable<CommBean<MemberBean>> getTeamMembers(@QueryMap Map<String, Object> params);

    /** Team member list page, query offset (+ route params). */
    @GET("api/team/list")
    Observable<CommBean<TeamListBean>> fetchTeamList(@QueryMap Map<String, Object> params);

    /** Binds the user's Alipay account, body {account, real_name}; replies with the wallet. */
    @POST("api/withdraw/bind")
    Observable<CommBean<WithdrawIndexBean>> getWithdrawIndex(@Body RequestBody body);

    // Endpoints added by the screen areas go below this line.

    // ---- search page and goods detail (GOODS_A) ----
    @GET("api/search/info")
    Observable<CommBean<com.evlaza.library_comres.bean.search.SearchInfoBean>> getSearchInfo();

    @GET("api/search/suggest")
    Observable<CommBean<com.evlaza.library_comres.bean.search.SearchAssBean>> getSearchSuggestions(@QueryMap Map<String, Object> params);

    @GET("api/goods/detail")
    Observable<CommBean<com.evlaza.library_comres.bean.Detail.GoodsDetailBean>> getGoodsDetail(@QueryMap Map<String, Object> params);

    @POST("api/goods/detail")
    Observable<CommBean<com.evlaza.library_comres.bean.Detail.GoodsDetailBean>> postGoodsDetail(@QueryMap Map<String, Object> params);

    @retrofit2.http.PUT("api/goods/detail")
    Observable<CommBean<com.evlaza.library_comres.bean.Detail.GoodsDetailBean>> putGoodsDetail(@QueryMap Map<String, Object> params);

    @GET
    Observable<CommBean<com.evlaza.library_comres.bean.Detail.TBDescBean>> getTbDesc(@retrofit2.http.Url String url);

    @GET
    Observable<CommBean<com.evlaza.library_comres.bean.Detail.TbGoodDetailBean>> getTbGoodDetail(@retrofit2.http.Url String url);

    @GET("api/goods/tkl")
    Observable<CommBean<com.evlaza.library_comres.bean.ShareBean>> getTkl(@QueryMap Map<String, Object> params);

    @POST("api/goods/exchange")
    Observable<CommBean<com.evlaza.library_comres.bean.balance.BalanceTljBean>> exchangeBalanceTlj(@QueryMap Map<String, Object> params);

    // User center, settings, about, find order, sign-in.

    /** About info: app icon, labels, copyright, protocol urls. */
    @GET("api/user/about")
    Observable<CommBean<com.evlaza.library_comres.bean.AboutBean>> getAboutInfo();

    /** User info of the TOKEN header's user (nick, phone, invite code, bind flags). */
    @GET("api/user/info")
    Observable<CommBean<com.evlaza.library_comres.bean.UserInfoBean>> getUserInfo();

    /** Bind info of the user (tb_bind_type). */
    @GET("api/user/bind_info")
    Observable<CommBean<com.evlaza.library_comres.bean.user.BindInfoBean>> getBindInfo();

    /** User center header: login state, wallet amounts, recommend picture, help url. */
    @GET("api/user/center")
    Observable<CommBean<com.evlaza.library_comres.bean.user.UserCenterBean>> getUserCenter();

    /** Level of the user. */
    @GET("api/user/level")
    Observable<CommBean<com.evlaza.library_comres.bean.user.LevelInfoBean>> getLevelInfo();

    /** Goods grid of the user center, query offset. */
    @GET("api/user/goods")
    Observable<CommBean<SearchResultBean>> getUserGoods(@QueryMap Map<String, Object> params);

    /** Binds the WeChat login (openid) to the user, body {openid}. */
    @POST("api/user/bind_weixin")
    Observable<CommBean<THT_User>> bindWeixin(@Body RequestBody body);

    /** Ends the session of the TOKEN header. */
    @POST("api/user/logout")
    Observable<CommBean<THT_User>> logout();

    /** Find-order page: tip pictures. */
    @GET("api/order/find_index")
    Observable<CommBean<com.evlaza.library_comres.bean.order.FindOrderIndexBean>> getFindOrderIndex();

    /** Claims an order for the subsidy, query order_no (18 characters). */
    @GET("api/order/find")
    Observable<CommBean<com.evlaza.library_comres.bean.order.SubsidyOrderListBean>> findOrder(@QueryMap Map<String, Object> params);

    /** Sign-in page: user, coins, streak, 7 days, banners, rule url. */
    @GET("api/sign/index")
    Observable<CommBean<com.evlaza.library_comres.bean.sign.SignIndexBean>> getSignIndex();

    /** Exchange goods of the sign-in page, query offset. */
    @GET("api/sign/goods")
    Observable<CommBean<com.evlaza.library_comres.bean.SpecialBean>> getSignGoods(@QueryMap Map<String, Object> params);

    /** Sign-in days of the popup (7 days, today, signed). */
    @GET("api/sign/info")
    Observable<CommBean<com.evlaza.library_comres.bean.sign.SignInfoBean>> getSignInfo();

    /** Whether the user's call minutes were checked. */
    @GET("api/sign/check_minutes")
    Observable<CommBean<com.evlaza.library_comres.bean.CheckMinutesBean>> checkMinutes();

    // GOODS_B: specials, share info, coin goods, balance goods, subsidy orders.
    /** One page of a special, from offset (0 = first page). */
    @GET("api/special/list")
    Observable<CommBean<com.evlaza.library_comres.bean.SpecialBean>> getSpecialList(@retrofit2.http.Query("special_id") String specialId, @retrofit2.http.Query("offset") int offset);

    /** Share info of a special (type "1", specialId) or an item (type "2", itemId). */
    @GET("api/share/info")
    Observable<CommBean<com.evlaza.library_comres.bean.ShareBean>> getShareInfo(@retrofit2.http.Query("type") String type, @retrofit2.http.Query("special_id") String specialId, @retrofit2.http.Query("item_id") String itemId);

    /** Detail of a coin (integral) item. */
    @GET("api/integral/detail")
    Observable<CommBean<com.evlaza.library_comres.bean.Detail.GoodsDetailBean>> getIntegralDetail(@retrofit2.http.Query("item_id") String itemId);

    /** Exchanges the user's coins for a coin item: 20041 too few coins, 20013 exchanged before, 403 not logged in. */
    @retrofit2.http.FormUrlEncoded
    @POST("api/integral/exchange")
    Observable<CommBean<com.evlaza.library_comres.bean.integral.ExchangeCouponBean>> exchangeIntegral(@retrofit2.http.Field("item_id") String itemId);

    /** One page of the balance goods from offset, with the user's balance: 10024 none, 403 not logged in. */
    @GET("api/balance/goods")
    Observable<CommBean<com.evlaza.library_comres.bean.balance.BalanceGoodsBean>> getBalanceGoods(@retrofit2.http.Query("offset") int offset);

    /** One page of the user's subsidy orders from offset; type 0 all, 1 in progress, 2 done, 3 invalid. */
    @GET("api/order/subsidy")
    Observable<CommBean<com.evlaza.library_comres.bean.order.SubsidyOrderListBean>> getSubsidyOrders(@retrofit2.http.Query("offset") int offset, @retrofit2.http.Query("type") int type);
    // GOODS_B end.

    /** Rank list page, query type (0-4), cid ("0" = all), offset. */
    @GET("api/rank/list")
    Observable<CommBean<RankListBean>> getRankList(@QueryMap Map<String, Object> params);

    /** Header of a home channel, query channel_id: rotations and windows. */
    @GET("api/channel/header")
    Observable<CommBean<com.evlaza.library_comres.bean.Index.ChannelHeaderBean>> getChannelHeader(@QueryMap Map<String, Object> params);

    /** One goods page of a home channel, query channel_id, offset, size. */
    @GET("api/channel/goods")
    Observable<CommBean<com.evlaza.library_comres.bean.Index.ChannelGoodsBean>> getChannelGoods(@QueryMap Map<String, Object> params);

    // Team, invite, wallet, calling.

    /** My team: inviter, today's invites, team size, levels. */
    @GET("api/team/index")
    Observable<CommBean<com.evlaza.library_comres.bean.team.TeamIndexBean>> getTeamIndex();

    /** Sets the user's WeChat account, body {wx_account}; replies with the user info. */
    @POST("api/user/bind_wx")
    Observable<CommBean<com.evlaza.library_comres.bean.UserInfoBean>> bindWxAccount(@Body RequestBody body);

    /** Wallet: total, available, pending, withdraw amounts, explanation. */
    @GET("api/withdraw/index")
    Observable<CommBean<WithdrawIndexBean>> loadWithdrawIndex();

    /** The Alipay account withdrawals go to (empty when none is bound). */
    @GET("api/withdraw/account")
    Observable<CommBean<com.evlaza.library_comres.bean.withdraw.WithdrawAccounBean>> getWithdrawAccount();

    /** Withdraws to the bound account, body {money}: 30003 once a day, 403 not logged in. */
    @POST("api/withdraw/apply")
    Observable<CommBean<WithdrawIndexBean>> withdraw(@Body RequestBody body);

    /** Withdraw history page, query offset: 10024 none, 403 not logged in. */
    @GET("api/withdraw/history")
    Observable<CommBean<com.evlaza.library_comres.bean.withdraw.WithdrawHistoryBean>> getWithdrawHistory(@QueryMap Map<String, Object> params);

    /** One withdrawal, query apply_id. */
    @GET("api/withdraw/detail")
    Observable<CommBean<com.evlaza.library_comres.bean.withdraw.WithdrawHistoryBean.WithdrawBean>> getWithdrawDetail(@QueryMap Map<String, Object> params);

    /** Call page: minutes left, rolling tips, login state, call-back name and numbers. */
    @GET("api/call/info")
    Observable<CommBean<com.evlaza.library_comres.bean.call.CallInfoBean>> getCallInfo();

    /** Places a call, body {phone}: 30003 no minutes left, 403 not logged in. */
    @POST("api/call/dial")
    Observable<CommBean<com.evlaza.library_comres.bean.call.CallBean>> call(@Body RequestBody body);
}
