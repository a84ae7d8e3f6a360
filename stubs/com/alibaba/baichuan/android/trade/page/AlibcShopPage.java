// Stand-in for Alibaba Baichuan's AlibcShopPage (com.alibaba.baichuan.android.trade.page): a Taobao shop.
package com.alibaba.baichuan.android.trade.page;

public class AlibcShopPage extends AlibcBasePage {

    public final String shopId;

    public AlibcShopPage(String shopId) {
        this.shopId = shopId;
    }

    @Override
    public String describe() {
        return "shop(" + shopId + ")";
    }
}
