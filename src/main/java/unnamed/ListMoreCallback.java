/*
 * Hands the sign result (a SignOkBean), or a failure, to the view's onSignOkResult.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.sign.SignOkBean;

public class ListMoreCallback extends ApiCallback<CommBean<SignOkBean>> {
    public final ListPresenter presenter;

    public ListMoreCallback(ListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(CommBean<SignOkBean> bean) {
        // Success means a reply code of 0; the code string and the message pass on.
        presenter.getView().onSignOkResult(bean.data, bean.getCode() == 0, bean.code, bean.getMessage());
    }

    @Override
    public void onFailure(int code, String message, Object data) {
        // A failure gives null data and the code as a string.
        presenter.getView().onSignOkResult(null, false, "" + code, message);
    }
}
