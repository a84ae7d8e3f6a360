/*
 * Hands the user-info reply to the presenter's view as a login result, with the success flag, code
 * as text and message.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.THT_User;

public class UserInfoCallback extends ApiCallback<CommBean<THT_User>> {
  public final UserPresenter owner;

  @Override
  public void onSuccess(CommBean<THT_User> data) {
    // Success means code 0; any other code still passes data.data, but with the flag false.
    owner.getView().onLoginResult(data.data, data.getCode() == 0, "" + data.getCode(), data.getMessage());
  }

  @Override
  public void onFailure(int code, String message, Object extra) {
    // On failure the user is null and the flag is always false.
    owner.getView().onLoginResult((THT_User) null, false, "" + code, message);
  }

  public UserInfoCallback(UserPresenter owner) {
    this.owner = owner;
  }
}
