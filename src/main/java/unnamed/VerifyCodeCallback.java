/*
 * Reports a verify-code reply to the view of the given ApiProvider. Success means code 0, and the
 * code travels as text: either the server's own code field or the failure code turned into a
 * string.
 */
package unnamed;

import com.evlaza.library_comres.bean.AppUser;
import com.evlaza.library_comres.bean.CommBean;

public class VerifyCodeCallback extends ApiCallback<CommBean<AppUser>> {
    public final ApiProvider presenter;

    public VerifyCodeCallback(ApiProvider presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(CommBean<AppUser> bean) {
        presenter.getView().onVerifyCodeSent(bean.data, bean.getCode() == 0, bean.code, bean.getMessage());
    }

    @Override
    public void onFailure(int code, String message, Object data) {
        // "" + code turns e.g. 404 into "404" to fit the view's String code parameter.
        presenter.getView().onVerifyCodeSent(null, false, "" + code, message);
    }
}
