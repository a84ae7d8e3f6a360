package unnamed;

import android.view.View;

import com.galnonor.uisdk.weight.NoticeDialog;

/**
 * Taps on the notice card are taken here, so they do not reach the background that closes it.
 */
public class NoticeContentClickListener implements View.OnClickListener {
    public final NoticeDialog dialog;

    public NoticeContentClickListener(NoticeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
    }
}
