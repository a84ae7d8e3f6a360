/*
 * Hands the exchange goods page reply, or a failure, to the view's onSpecialResult.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.SpecialBean;

public class ListPageCallback extends ApiCallback<CommBean<SpecialBean>> {
    public final ListPresenter presenter;

    public ListPageCallback(ListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(CommBean<SpecialBean> bean) {
        // Success means a reply code of 0; the code string and the message pass on.
        presenter.getView().onSpecialResult(bean.data, bean.getCode() == 0, bean.code, bean.getMessage());
    }

    @Override
    public void onFailure(int code, String message, Object data) {
        // A failure gives null data and the code as a string.
        presenter.getView().onSpecialResult(null, false, "" + code, message);
    }
}
