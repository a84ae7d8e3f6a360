package unnamed;

import com.evlaza.library_comres.bean.AboutBean;

/**
 * Receives the about info (app icon, labels, copyright, protocol urls). The login screens take it
 * too, for their protocol links and icon.
 */
public interface AboutView extends ApiClient {
    void onAboutLoaded(AboutBean bean, boolean isSuccess, int code, String message);
}
