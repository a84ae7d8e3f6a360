/*
 * Passes the tkl reply to the presenter's cart view through onTklResult. Success needs reply code
 * 0 and non-null data, and a failed request reports null data with its message.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.ShareBean;

public class DeleteCallback extends ApiCallback<CommBean<ShareBean>> {
    public final SearchPresenter presenter;

    public DeleteCallback(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(CommBean<ShareBean> bean) {
        // bean.data is passed even when the code is not 0.
        SearchPresenter.getCartView(presenter).onTklResult(bean.data, bean.getCode() == 0 && bean.data != null, bean.getMessage());
    }

    @Override
    public void onFailure(int code, String message, Object data) {
        SearchPresenter.getCartView(presenter).onTklResult(null, false, message);
    }
}
