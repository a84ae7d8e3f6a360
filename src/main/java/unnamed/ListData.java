package unnamed;

import com.evlaza.library_comres.bean.CheckMinutesBean;
import com.evlaza.library_comres.bean.SpecialBean;
import com.evlaza.library_comres.bean.sign.SignIndexBean;
import com.evlaza.library_comres.bean.sign.SignOkBean;

/**
 * The sign-in page (activity or tab): index, the exchange goods pages, the minutes check and the
 * sign result.
 */
public interface ListData extends ApiClient {
    void onSignIndexResult(SignIndexBean bean, boolean isSuccess, String code, String msg, boolean isReset, boolean isTap);

    void onSpecialResult(SpecialBean bean, boolean isSuccess, String code, String msg);

    void onCheckMinutesResult(CheckMinutesBean bean, boolean isSuccess, String code, String msg);

    void onSignOkResult(SignOkBean bean, boolean isSuccess, String code, String msg);
}
