/*
 * Callback that receives a StartBean result together with a code, a success flag and a message.
 */
package unnamed;

import com.evlaza.library_comres.bean.StartBean;

public interface StartCallbackView extends ApiClient {
    void onStartResult(StartBean startBean, int code, boolean success, String message);
}
