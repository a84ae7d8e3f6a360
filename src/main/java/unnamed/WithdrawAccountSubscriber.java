/*
 * Passes the result of AlipayWithdrawPresenter's withdraw-account request to its
 * AlipayWithdrawView as the account bean, a success flag, the code and the message.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.withdraw.WithdrawAccounBean;

public class WithdrawAccountSubscriber extends ApiCallback<CommBean<WithdrawAccounBean>> {
    public final AlipayWithdrawPresenter outer;

    public WithdrawAccountSubscriber(AlipayWithdrawPresenter outer) {
        this.outer = outer;
    }

    /**
     * Success means the response code is 0.
     */
    @Override
    public void onSuccess(CommBean<WithdrawAccounBean> userInfoBeanCommBean) {
        ((AlipayWithdrawView) AlipayWithdrawPresenter.getView(outer)).onAccountResult(userInfoBeanCommBean.data, userInfoBeanCommBean.getCode() == 0, userInfoBeanCommBean.getCode(), userInfoBeanCommBean.message);
    }

    /**
     * The bean is null here, and the flag is computed as errorCode == 0, so it is true only when
     * the failure carries code 0.
     */
    @Override
    public void onFailure(int errorCode, String msg, Object obj) {
        ((AlipayWithdrawView) AlipayWithdrawPresenter.getView(outer)).onAccountResult(null, errorCode == 0, errorCode, msg);
    }
}
