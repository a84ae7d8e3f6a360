package unnamed;

import java.util.HashMap;

public class ServicePresenter extends BasePresenter<Repository> {
  /**
   * All four getters return the same getApiClient result.
   */
  public static ApiClient getTokenClient(ServicePresenter presenter) {
    return presenter.getApiClient();
  }

  public static ApiClient getSessionClient(ServicePresenter presenter) {
    return presenter.getApiClient();
  }

  public static ApiClient getCartClient(ServicePresenter presenter) {
    return presenter.getApiClient();
  }

  public static ApiClient getAddressClient(ServicePresenter presenter) {
    return presenter.getApiClient();
  }

  public void requestList(int page, HashMap<String, String> params) {
    // Each request's subscription goes to addSubscription, paired with its own callback.
    this.addSubscription(this.getRepository().request(new TeamListRequestFactory(this, params, page), new TeamListCallback(this)));
  }

  public void requestByKey(String key) {
    this.addSubscription(this.getRepository().request(new TeamMemberRequestSource(this, key), new MemberCallback(this)));
  }
}
