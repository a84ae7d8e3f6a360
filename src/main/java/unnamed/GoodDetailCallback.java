/*
 * Handles the result of a goods detail request for a SearchPresenter. A response goes to the
 * presenter's pay view and a failure to its record view, each through onTbGoodDetailResult.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.Detail.TbGoodDetailBean;

public class GoodDetailCallback extends ApiCallback<CommBean<TbGoodDetailBean>> {
    public final SearchPresenter presenter;

    public GoodDetailCallback(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(CommBean<TbGoodDetailBean> value) {
        boolean success = false;

        // Success means the first ret entry equals the exact string below; a null or empty ret
        // array counts as unsuccessful, but data is still passed on.
        if (value.ret != null && value.ret.length > 0) {
            if ("SUCCESS::调用成功".equals(value.ret[0])) {
                success = true;
            }
        }
        SearchPresenter.getPayView(presenter).onTbGoodDetailResult(value.data, success, value.getMessage());
    }

    @Override
    public void onFailure(int code, String msg, Object response) {
        SearchPresenter.getRecordView(presenter).onTbGoodDetailResult((TbGoodDetailBean) null, false, msg);
    }
}
