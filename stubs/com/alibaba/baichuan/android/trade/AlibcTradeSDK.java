// Stand-in for Alibaba Baichuan's AlibcTradeSDK (com.alibaba.baichuan.android.trade): the SDK's life cycle; nothing to release here.
package com.alibaba.baichuan.android.trade;

public final class AlibcTradeSDK {

    private AlibcTradeSDK() {
    }

    /**
     * Releases the SDK's resources (the name is the SDK's own spelling).
     */
    public static void destory() {
    }
}
