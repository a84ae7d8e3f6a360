package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.call.CallInfoBean;

/**
 * Forwards a call-info response to the presenter's view through showCallInfo, with a success flag
 * that is true when the code is 0.
 */
public class CallInfoSubscriber extends ApiCallback<CommBean<CallInfoBean>> {
    public final CallPresenter presenter;

    public CallInfoSubscriber(CallPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(CommBean<CallInfoBean> bean) {
        CallPresenter.resultViewOf(presenter).showCallInfo(bean.data,
                bean.getCode() == 0, bean.code, bean.message);
    }

    @Override
    public void onFailure(int code, String message, Object data) {
        // On failure the bean is null and the code goes on as a string, e.g. 500 becomes "500"
        // with a false flag.
        CallPresenter.failureViewOf(presenter).showCallInfo((CallInfoBean) null, code == 0, code + "", message);
    }
}
