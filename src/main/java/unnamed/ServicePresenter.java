/*
 * Presenter that runs team list and team member requests through its model. Each request's
 * subscription is handed to addSubscription, and its result goes to a callback that holds this
 * presenter. The four static getters give outside callers access to the view.
 */
package unnamed;

import java.util.HashMap;

public class ServicePresenter extends PresenterHolder<Repository> {
  /**
   * All four getters return the same getView result.
   */
  public static Repository getTokenClient(ServicePresenter presenter) {
    return presenter.getView();
  }

  public static Repository getSessionClient(ServicePresenter presenter) {
    return presenter.getView();
  }

  public static Repository getCartClient(ServicePresenter presenter) {
    return presenter.getView();
  }

  public static Repository getAddressClient(ServicePresenter presenter) {
    return presenter.getView();
  }

  /**
   * The page number and filter params go to TeamListRequestFactory; TeamListCallback handles the
   * reply.
   */
  public void requestList(int page, HashMap<String, String> params) {
    this.addSubscription(this.getModel().request(new TeamListRequestFactory(this, params, page), new TeamListCallback(this)));
  }

  /**
   * Looks up members by key through TeamMemberRequestSource; MemberCallback handles the reply.
   */
  public void requestByKey(String key) {
    this.addSubscription(this.getModel().request(new TeamMemberRequestSource(this, key), new MemberCallback(this)));
  }
}
