// Stand-in for Alibaba Baichuan's AlibcMyOrdersPage (com.alibaba.baichuan.android.trade.page): the user's Taobao orders.
package com.alibaba.baichuan.android.trade.page;

public class AlibcMyOrdersPage extends AlibcBasePage {

    public final int status;
    public final boolean allOrder;

    public AlibcMyOrdersPage(int status, boolean allOrder) {
        this.status = status;
        this.allOrder = allOrder;
    }

    @Override
    public String describe() {
        return "orders(status=" + status + ", all=" + allOrder + ")";
    }
}
