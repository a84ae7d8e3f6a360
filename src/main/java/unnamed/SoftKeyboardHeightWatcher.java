/*
 * Global layout listener that measures the soft keyboard height once. It compares the screen
 * height with the bottom of the visible window frame and, when the gap is large enough, reports it
 * and unregisters itself. The shared KeyBoardUtil.isFirst flag stops further measuring after the
 * first report.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.shy.andbase.utils.KeyBoardUtil;

public final class SoftKeyboardHeightWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;
    public final KeyBoardUtil.OnGetSoftHeightListener listener;

    public SoftKeyboardHeightWatcher(View view, KeyBoardUtil.OnGetSoftHeightListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        if (KeyBoardUtil.isFirst) {
            Rect rect = new Rect();
            this.view.getWindowVisibleDisplayFrame(rect);
            // The view's context must be an Activity, or this cast throws.
            int screenHeight = ((Activity) this.view.getContext()).getWindowManager().getDefaultDisplay().getHeight();
            int heightDiff = screenHeight - rect.bottom;
            // Only a gap above a third of the screen counts; on a 1920-high screen with the frame
            // ending at 1100, the gap of 820 exceeds 640 and is reported.
            if (heightDiff > screenHeight / 3) {
                KeyBoardUtil.isFirst = false;
                if (listener != null) {
                    listener.onShowed(heightDiff);
                }
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
    }
}
