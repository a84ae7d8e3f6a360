// Stand-in for Alibaba Baichuan's AlibcTradeResult (com.alibaba.baichuan.trade.biz.context): what a trade page reports back.
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {

    /**
     * What was opened (the URL or the page's description).
     */
    public String opened;

    public AlibcTradeResult(String opened) {
        this.opened = opened;
    }
}
