package unnamed;

import com.evlaza.library_comres.bean.user.TbAuthBean;

/**
 * The Taobao authorisation login page.
 */
public interface LoginAppView extends AboutView {
    void onLoginInfoLoaded(TbAuthBean tbAuthBean, int code, boolean result, String message);
}
