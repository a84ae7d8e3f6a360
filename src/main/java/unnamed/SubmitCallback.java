/*
 * Delivers a share-info reply for SearchPresenter to its follow view. A reply counts as success
 * only when its code is 0; a failure passes null data and false.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.ShareBean;

public class SubmitCallback extends ApiCallback<CommBean<ShareBean>> {
    public final SearchPresenter presenter;

    public SubmitCallback(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(CommBean<ShareBean> bean) {
        SearchPresenter.getFollowView(presenter).onShareInfoResult(bean.data, bean.getCode() == 0, bean.getMessage());
    }

    @Override
    public void onFailure(int code, String message, Object data) {
        SearchPresenter.getFollowView(presenter).onShareInfoResult(null, false, message);
    }
}
