/*
 * Hands the minutes check reply, or a failure, to the sign-in view's onCheckMinutesResult.
 */
package unnamed;

import com.evlaza.library_comres.bean.CheckMinutesBean;
import com.evlaza.library_comres.bean.CommBean;

public class ListInitialCallback extends ApiCallback<CommBean<CheckMinutesBean>> {
    public final ListPresenter presenter;

    public ListInitialCallback(ListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(CommBean<CheckMinutesBean> bean) {
        // Success is a reply code of 0; the raw code string and the message pass on.
        presenter.getView().onCheckMinutesResult(bean.data, bean.getCode() == 0, bean.code, bean.getMessage());
    }

    @Override
    public void onFailure(int code, String message, Object data) {
        // A failure passes null data and the numeric code as a string.
        presenter.getView().onCheckMinutesResult(null, false, "" + code, message);
    }
}
