/*
 * Forwards a member lookup result to the presenter's clients: success goes to the cart client with
 * the bean's data, a success flag (code 0), code and message; failure goes to the address client.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.team.MemberBean;

public class MemberCallback extends ApiCallback<CommBean<MemberBean>> {
    public final ServicePresenter presenter;

    // constructor
    public MemberCallback(ServicePresenter presenter) {
        this.presenter = presenter;
    }

    // inherits from ApiCallback
    @Override
    public void onSuccess(CommBean<MemberBean> bean) {
        ServicePresenter.getCartClient(presenter).onMemberLoaded(bean.data, bean.getCode() == 0, bean.code, bean.message);
    }

    @Override
    public void onFailure(int code, String msg, Object error) {
        // The code becomes a string by concatenation, e.g. 500 gives "500", and success is true
        // only for code 0.
        ServicePresenter.getAddressClient(presenter).onMemberLoaded((MemberBean) null, code == 0, "" + code, msg);
    }
}
