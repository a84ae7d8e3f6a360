package com.evlaza.library_comres.bean.withdraw;

import java.io.Serializable;
import java.util.List;

/**
 * The wallet: total, available and pending amounts, the withdraw amounts (is_enough "1" when the
 * balance covers it) and the explanation (HTML).
 */
public class WithdrawIndexBean implements Serializable {

    public String total_win_amount;
    public String available_amount;
    public String wait_amount;
    public String desc;
    public List<WithdrawMoney> withdraw_money;

    public static class WithdrawMoney implements Serializable {
        public String money;
        public String is_enough;
        /** Local: the amount chosen on the wallet screen. */
        public boolean isSelected;
    }
}
