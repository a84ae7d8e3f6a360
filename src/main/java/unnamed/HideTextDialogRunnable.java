package unnamed;

import android.view.View;

import com.galnonor.uisdk.weight.LetterView;

/**
 * Hides the letter popup of a LetterView (posted 200 ms after the finger lifts).
 */
public class HideTextDialogRunnable implements Runnable {
    public final LetterView view;

    public HideTextDialogRunnable(LetterView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (LetterView.getTextDialog(view) != null) {
            LetterView.getTextDialog(view).setVisibility(View.GONE);
        }
    }
}
