package unnamed;

import com.evlaza.library_comres.bean.call.CallBean;
import com.evlaza.library_comres.bean.call.CallInfoBean;

/**
 * The call page: the result of a call request, and the call info (minutes, tips, login state).
 */
public interface CallView extends ApiClient {

    void onCallResult(CallBean data, boolean success, String code, String errorMsg);

    void showCallInfo(CallInfoBean data, boolean success, String code, String errorMsg);
}
