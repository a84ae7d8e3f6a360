package unnamed;

import com.evlaza.library_comres.bean.withdraw.WithdrawIndexBean;

/**
 * The wallet screen: receives the withdraw index.
 */
public interface WithdrawIndexView extends ApiClient {

    void onIndexLoaded(WithdrawIndexBean indexBean, int code, boolean result, String msg);
}
