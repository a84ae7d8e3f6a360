package unnamed;

import com.evlaza.library_comres.bean.withdraw.WithdrawAccounBean;
import com.evlaza.library_comres.bean.withdraw.WithdrawIndexBean;

/**
 * The Alipay withdraw screen: the bound account, and the result of a withdrawal (the wallet after
 * it).
 */
public interface AlipayWithdrawView extends ApiClient {

    void onAccountResult(WithdrawAccounBean data, boolean success, int code, String message);

    void onWithdrawResult(WithdrawIndexBean data, boolean success, int code, String message);
}
