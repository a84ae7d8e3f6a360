package unnamed;

import com.evlaza.library_comres.bean.withdraw.WithdrawHistoryBean;

/**
 * The withdraw history screen: receives a page of withdrawals.
 */
public interface WithdrawHistoryView extends ApiClient {

    void onHistoryResult(WithdrawHistoryBean data, boolean success, String code, String msg);
}
