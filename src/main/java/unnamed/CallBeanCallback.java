/*
 * Passes call results to the presenter's view: on success the bean's data, code and message; on
 * failure null data with the numeric code as text. The flag is true only for code 0.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.call.CallBean;

public class CallBeanCallback extends ApiCallback<CommBean<CallBean>> {

    public final CallPresenter view;

    public CallBeanCallback(final CallPresenter view) {
        this.view = view;
    }

    @Override
    public void onSuccess(final CommBean<CallBean> bean) {
        view.getView().onCallResult(bean.data, bean.getCode() == 0, bean.code, bean.message);
    }

    @Override
    public void onFailure(final int code, final String message, final Object tag) {
        view.getView().onCallResult(null, code == 0, "" + code, message);
    }

}
