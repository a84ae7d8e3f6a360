package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.sign.SignInfoBean;

public class SignInCallback extends ApiCallback<CommBean<SignInfoBean>> {
    public final SignInPresenter presenter;

    public SignInCallback(SignInPresenter signInPresenter) {
        this.presenter = signInPresenter;
    }

    @Override
    public void onSuccess(CommBean<SignInfoBean> signinfo) {
        ((SignInView) SignInPresenter.successView(this.presenter)).onSignInfo(signinfo.data, signinfo.getCode() == 0, signinfo.code, signinfo.message);
    }

    @Override
    public void onFailure(int statusCode, String errorMessage, Object errorBody) {
        ((SignInView) SignInPresenter.failureView(this.presenter)).onSignInfo(null, statusCode == 0, statusCode + "", errorMessage);
    }
}
