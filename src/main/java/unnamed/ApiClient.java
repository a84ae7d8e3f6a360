package unnamed;

/**
 * Marker interface of every MVP view (the AndBase "BaseView"). Screens and fragments implement a
 * sub-interface of it; presenters hold it through PresenterHolder.
 */
public interface ApiClient {
}
