package unnamed;

import android.view.View;

public class ClearTextListener implements View.OnClickListener {
    public final ListenerHost view;

    // constructor
    public ClearTextListener(ListenerHost view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Sets "" rather than null, so the field stays non-null and empty.
        ListenerHost.getEditText(view).setText("");
    }
}
