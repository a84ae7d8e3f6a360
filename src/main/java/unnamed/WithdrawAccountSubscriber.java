package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.withdraw.WithdrawAccounBean;

public class WithdrawAccountSubscriber extends ApiCallback<CommBean<WithdrawAccounBean>> {
    public final WithdrawPresenter outer;

    public WithdrawAccountSubscriber(WithdrawPresenter outer) {
        this.outer = outer;
    }

    /**
     * Success means response code 0. Data, code and message are forwarded unchanged.
     */
    @Override
    public void onSuccess(CommBean<WithdrawAccounBean> userInfoBeanCommBean) {
        ((WithdrawAccountView) WithdrawPresenter.getView(outer)).onWithdrawAccountLoaded(userInfoBeanCommBean.data, userInfoBeanCommBean.getCode() == 0, userInfoBeanCommBean.getCode(), userInfoBeanCommBean.message);
    }

    /**
     * Errors deliver null data along with the error code and message.
     */
    @Override
    public void onError(int errorCode, String msg, Object obj) {
        ((WithdrawAccountView) WithdrawPresenter.getViewOnError(outer)).onWithdrawAccountLoaded(null, errorCode == 0, errorCode, msg);
    }
}
