/*
 * Message handler for a LoadingHolder: a message whose what equals 1 hides the holder's
 * loadingView if one is set, and any other message changes nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public class HideViewHandler extends Handler {

    public final LoadingHolder dialog;

    public HideViewHandler(LoadingHolder dialog){
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            if (dialog.loadingView != null) {
                dialog.loadingView.setVisibility(View.GONE);
            }
        }
        switch (msg.what) {

        }
    }
}
