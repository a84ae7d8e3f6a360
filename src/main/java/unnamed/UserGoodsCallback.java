/*
 * Delivers a page of user center goods to showSearchResult. Success passes the data, whether the
 * code is 0, the raw code and the message; failure passes null data, false and the numeric code as
 * text, for example 500 becomes "500".
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.search.SearchResultBean;

public class UserGoodsCallback extends ApiCallback<CommBean<SearchResultBean>> {
    public final UserCenterPresenter presenter;

    public UserGoodsCallback(UserCenterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(CommBean<SearchResultBean> bean) {
        presenter.getView().showSearchResult(bean.data, bean.getCode() == 0, bean.code, bean.getMessage());
    }

    @Override
    public void onFailure(int code, String message, Object data) {
        presenter.getView().showSearchResult(null, false, "" + code, message);
    }
}
