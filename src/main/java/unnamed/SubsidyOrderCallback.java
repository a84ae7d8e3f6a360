/*
 * Reports the subsidy order request to the presenter's view through onOrderError, for both success
 * and failure.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.order.SubsidyOrderListBean;

public class SubsidyOrderCallback extends ApiCallback<CommBean<SubsidyOrderListBean>> {

    public final FindOrderPresenter owner;

    public SubsidyOrderCallback(FindOrderPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(CommBean<SubsidyOrderListBean> commBean) {
        // The flag is true only for code 0, so a non-zero server code still arrives in onSuccess
        // but is reported as unsuccessful. Transport failures pass false with their own code and
        // message.
        owner.getView().onOrderError(commBean.getCode(),
                commBean.getCode() == 0, commBean.getMessage());
    }

    @Override
    public void onFailure(int i, String s, Object o) {
        owner.getView().onOrderError(i, false, s);

    }
}
