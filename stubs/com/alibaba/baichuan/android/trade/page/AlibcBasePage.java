// Stand-in for Alibaba Baichuan's AlibcBasePage (com.alibaba.baichuan.android.trade.page): a Taobao page to open.
package com.alibaba.baichuan.android.trade.page;

public abstract class AlibcBasePage {

    /**
     * Which page this is, as recorded by AlibcTrade.
     */
    public abstract String describe();
}
