// Stand-in for Alibaba Baichuan's AlibcMyCartsPage (com.alibaba.baichuan.android.trade.page): the user's Taobao cart.
package com.alibaba.baichuan.android.trade.page;

public class AlibcMyCartsPage extends AlibcBasePage {

    @Override
    public String describe() {
        return "cart";
    }
}
