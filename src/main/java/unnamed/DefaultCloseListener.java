package unnamed;

import com.galnonor.uisdk.adapter.PopAdapter;
import com.galnonor.uisdk.fragment.IndexAppFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Closing a popup posts the "pop_close" event; the home page then dismisses its popup dialog.
 */
public class DefaultCloseListener implements PopAdapter.CloseListener {
    public final PopAdapter adapter;

    public DefaultCloseListener(PopAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClose() {
        EventBus.getDefault().post(Event.create(IndexAppFragment.POP_CLOSE_ACTION));
    }
}
