/*
 * Turns both responses and failures for sign-in info into one onSignInfoLoaded call on the
 * presenter's view.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.sign.SignInfoBean;

public class SignInCallback extends ApiCallback<CommBean<SignInfoBean>> {
    public final IndexSecondPresenter presenter;

    public SignInCallback(IndexSecondPresenter signInPresenter) {
        this.presenter = signInPresenter;
    }

    @Override
    public void onSuccess(CommBean<SignInfoBean> signinfo) {
        // The success flag is code == 0. The raw code and the message are passed along as they
        // are.
        this.presenter.getView().onSignInfoLoaded(signinfo.data, signinfo.getCode() == 0, signinfo.code, signinfo.message);
    }

    @Override
    public void onFailure(int statusCode, String errorMessage, Object errorBody) {
        // A failure counts as success only for status 0. The status is passed as a string, so 500
        // becomes "500".
        this.presenter.getView().onSignInfoLoaded(null, statusCode == 0, statusCode + "", errorMessage);
    }
}
