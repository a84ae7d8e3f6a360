package unnamed;

import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.Index.RotationsBean;
import com.evlaza.library_comres.bean.Index.WindowsBean;
import com.evlaza.library_comres.bean.sign.SignInfoBean;

import java.util.List;

/**
 * The view of one home channel page (IndexSecondFragment).
 */
public interface IndexSecondView extends ApiClient {
    /**
     * The channel header; errcode is the reply's code (or -1 for no network).
     */
    void onHeaderLoaded(List<RotationsBean> rotations, List<WindowsBean> windows, boolean success, int errcode, String errmsg);

    /**
     * One goods page: code, whether more pages exist, the next offset as text, the goods, the
     * channel's total.
     */
    void onGoodsLoaded(int code, boolean hasMore, String cursor, List<GoodsBean> datas, int totalCount, boolean success, String message);

    void onSignInfoLoaded(SignInfoBean info, boolean success, String code, String message);
}
