package com.galnonor.uisdk.utils;

import android.app.Activity;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.android.trade.page.AlibcMyCartsPage;
import com.alibaba.baichuan.android.trade.page.AlibcMyOrdersPage;
import com.alibaba.baichuan.android.trade.page.AlibcShopPage;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.galnonor.uisdk.activity.AliSdkWebViewProxyActivity;
import com.shy.andbase.utils.log.KLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens Taobao pages through the Baichuan trade SDK with the pid of the start config. A Url opens
 * in AliSdkWebViewProxyActivity; the orders, the cart and a shop open as the SDK's own pages.
 */
public class AlicJumpUtil {

    public enum AlicJumpType {
        MyOrders, MyCarts, Shop, Url
    }

    /**
     * @param id    the shop id for Shop, unused otherwise
     * @param url   the page for Url, unused otherwise
     * @param param the source page passed on to the opened page
     */
    public static void jump(Activity activity, AlicJumpType type, String id, String url, String param) {
        if (type == AlicJumpType.Url) {
            AliSdkWebViewProxyActivity.start(activity, url, type.ordinal(), param);
            return;
        }
        AlibcBasePage page;
        String bizCode;
        switch (type) {
            case MyOrders:
                // status 0 with allOrder: every order
                page = new AlibcMyOrdersPage(0, true);
                bizCode = "orders";
                break;
            case MyCarts:
                page = new AlibcMyCartsPage();
                bizCode = "cart";
                break;
            default:
                page = new AlibcShopPage(id);
                bizCode = "shop";
                break;
        }
        AlibcShowParams showParams = new AlibcShowParams();
        showParams.setOpenType(OpenType.Auto);
        showParams.setBackUrl("alisdk://");
        showParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);

        String pid = AliSdkWebViewProxyActivity.getPid(type);
        AlibcTaokeParams taokeParams = new AlibcTaokeParams(pid, "", "");
        taokeParams.setPid(pid);

        Map<String, String> trackParams = new HashMap<>();
        trackParams.put("parameter_source_page", param == null ? "" : param);

        AlibcTrade.openByBizCode(activity, page, null, null, null, bizCode, showParams, taokeParams,
                trackParams, new JumpCallback(type));
    }

    /**
     * Only logs the outcome: the SDK shows its own page or the Taobao app.
     */
    static class JumpCallback implements AlibcTradeCallback {
        public final AlicJumpType type;

        JumpCallback(AlicJumpType type) {
            this.type = type;
        }

        @Override
        public void onTradeSuccess(AlibcTradeResult result) {
            KLog.e("AlicJumpUtil", type + " opened");
        }

        @Override
        public void onFailure(int code, String msg) {
            KLog.e("AlicJumpUtil", type + " failed: " + code + " " + msg);
        }
    }
}
