/*
 * Posts an Event wrapping the logged-in THT_User to the default EventBus, then finishes the phone
 * login screen. The post is made before finish() is called.
 */
package unnamed;

import com.evlaza.library_comres.bean.THT_User;
import com.galnonor.uisdk.activity.PhoneLoginActivity;

import org.greenrobot.eventbus.EventBus;

public class PhoneLoginSaveTask implements Runnable {
    public final PhoneLoginActivity activity;
    public final THT_User user;

    public PhoneLoginSaveTask(PhoneLoginActivity activity, THT_User user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void run() {
        EventBus.getDefault().post(Event.of(user));
        activity.finish();
    }
}
