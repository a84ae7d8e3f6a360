package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.user.TbAuthBean;

public class TbAuthCallback2 extends ApiCallback<CommBean<TbAuthBean>> {
    public final TbAuthPresenter presenter;

    public TbAuthCallback2(TbAuthPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * A successful request is not a successful authorization; the flag is true only when the
     * response code is 0.
     */
    @Override
    public void onSuccess(CommBean<TbAuthBean> model) {
        //请求成功
        ((DataView) TbAuthPresenter.getSuccessView(presenter)).showTbAuthResult(model.data, model.getCode(), model.getCode() == 0, model.getMessage());
    }

    @Override
    public void onFailure(int code, String msg, Object all_data) {
        //请求失败
        ((DataView) TbAuthPresenter.getFailureView(presenter)).showTbAuthResult(null, code, false, msg);
    }
}
