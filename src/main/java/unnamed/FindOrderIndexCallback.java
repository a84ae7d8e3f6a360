/*
 * Sends the find-order index reply to the presenter's view through onOrderIndexLoaded, both when
 * the server answers and when the call fails.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.order.FindOrderIndexBean;

public class FindOrderIndexCallback extends ApiCallback<CommBean<FindOrderIndexBean>> {
    public final FindOrderPresenter presenter;

    public FindOrderIndexCallback(FindOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(CommBean<FindOrderIndexBean> bean) {
        // Success means code 0 and nothing else. The data is passed on even when the code is
        // nonzero.
        presenter.getView().onOrderIndexLoaded(bean.data, bean.getCode(), bean.getCode() == 0, bean.getMessage());
    }

    @Override
    public void onFailure(int code, String message, Object data) {
        presenter.getView().onOrderIndexLoaded(null, code, false, message);
    }
}
