package com.evlaza.library_comres.bean.withdraw;

import java.io.Serializable;
import java.util.List;

/**
 * One page of withdrawals with the total withdrawn: more == 1 when another page follows.
 */
public class WithdrawHistoryBean implements Serializable {

    public int more;
    public int offset;
    public int size;
    public String total_amount;
    public List<WithdrawBean> list;

    /**
     * type "1" Alipay, "2" balance.
     */
    public static class WithdrawBean implements Serializable {
        public String type;
        public String text;
        public String create_time;
        public String amount;
        public String status_text;
        public String apply_id;
    }
}
