/*
 * Carries a special-page reply from SpecialPresenter's request to SpecialView.onGetSpecialList2.
 * Results are dropped once the presenter is detached. The pageIndex given at construction is
 * returned on failure, and also on success when the next offset cannot be computed.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.SpecialBean;

/**
 * Hands a special page to the view. The next page starts at offset + size; more 1 means the
 * server has more (as every other reader of SpecialBean takes it).
 */
public class SpecialListCallback extends ApiCallback<CommBean<SpecialBean>> {
    public final SpecialPresenter presenter;
    public final int pageIndex;

    public SpecialListCallback(SpecialPresenter presenter, int pageIndex) {
        this.presenter = presenter;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onSuccess(CommBean<SpecialBean> bean) {
        // A detached presenter has no view to call, so the result is dropped.
        if (!presenter.isAttached()) {
            return;
        }
        SpecialBean data = bean.data;
        if (data == null) {
            // A reply with no data counts as a failure with the fixed code 10024, and the
            // requested index is kept.
            presenter.getView().onGetSpecialList2(false, 10024, null, null, pageIndex, null, null, false, bean.message);
            return;
        }
        // If parsing fails, the next index stays at the requested one. Offset "20" with size "10"
        // gives 30. A non-numeric or null offset leaves pageIndex unchanged, because
        // parseInt(null) also throws NumberFormatException.
        int next = pageIndex;
        try {
            next = Integer.parseInt(data.offset) + Integer.parseInt(data.size);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // On success the code is always 0 and isSuccess is true, whatever the reply's own code is.
        presenter.getView().onGetSpecialList2(data.more == 1, 0, data.special_front_title, data.list, next,
                data.header_pic, data.back_color, true, bean.message);
    }

    @Override
    public void onFailure(int code, String message, Object data) {
        if (!presenter.isAttached()) {
            return;
        }
        presenter.getView().onGetSpecialList2(false, code, null, null, pageIndex, null, null, false, message);
    }
}
