package unnamed;

/**
 * Marker interface of an MVP model. The one model is the ApiClient2 singleton (ApiClient3
 * implements this), which every presenter reaches through PresenterHolder.getModel().
 */
public interface BaseModel {
}
