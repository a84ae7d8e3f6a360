package unnamed;

import com.evlaza.library_comres.bean.balance.BalanceGoodsBean;

/**
 * View of the balance goods list. errorCode is the server's code as text ("10024" empty, "403"
 * not logged in).
 */
public interface BalanceConversionView extends ApiClient {

    void onBalanceGoodsResult(BalanceGoodsBean data, boolean success, String errorCode, String message);
}
