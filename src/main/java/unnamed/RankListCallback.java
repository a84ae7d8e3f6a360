/*
 * Passes rank list replies to the presenter's view through onRankListLoaded.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.rank.RankListBean;

public class RankListCallback extends ApiCallback<CommBean<RankListBean>> {
    public final RankPresenter presenter;

    public RankListCallback(RankPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(CommBean<RankListBean> bean) {
        // Only code 0 counts as success; otherwise the data and the message still go through, with
        // isSuccess false.
        presenter.getView().onRankListLoaded(bean.data, bean.getCode() == 0, bean.getMessage());
    }

    @Override
    public void onFailure(int code, String message, Object data) {
        // On failure the data is null.
        presenter.getView().onRankListLoaded(null, false, message);
    }
}
