/*
 * Passes the auth-info response to the login presenter's view: on success it sends the data, the
 * code and a flag that is true only when the code is 0; on failure it sends null data with false.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.user.TbAuthBean;

public class TbAuthInfoCallback extends ApiCallback<CommBean<TbAuthBean>> {
    public final LoginAppPresenter presenter;

    public TbAuthInfoCallback(LoginAppPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(CommBean<TbAuthBean> model) {
        //请求成功
        presenter.getView().onLoginInfoLoaded(model.data, model.getCode(), model.getCode() == 0, model.getMessage());
    }

    @Override
    public void onFailure(int code, String msg, Object all_data) {
        //请求失败
        presenter.getView().onLoginInfoLoaded(null, code, false, msg);
    }
}
