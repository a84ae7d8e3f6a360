/*
 * Delivers a subsidy-order reply to the presenter's view through onOrderListLoaded, and does
 * nothing while the presenter is detached.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.order.SubsidyOrderListBean;

/**
 * Hands a page of subsidy orders, or the failure with its code, to the order view.
 */
public class SubsidyOrderPageCallback extends ApiCallback<CommBean<SubsidyOrderListBean>> {
    public final PagedRequestLoader presenter;

    public SubsidyOrderPageCallback(PagedRequestLoader presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(CommBean<SubsidyOrderListBean> bean) {
        if (presenter.isAttached()) {
            // A missing body is replaced by an empty bean, so on success the view never gets null.
            // The success flag is true for any reply that reaches onSuccess, and the view receives
            // the reply code to judge for itself.
            SubsidyOrderListBean body = bean.data != null ? bean.data : new SubsidyOrderListBean();
            presenter.getView().onOrderListLoaded(body, bean.getCode(), true, bean.message);
        }
    }

    @Override
    public void onFailure(int code, String message, Object data) {
        if (presenter.isAttached()) {
            // On failure the body is null, and the code is the one given to onFailure.
            presenter.getView().onOrderListLoaded(null, code, false, message);
        }
    }
}
