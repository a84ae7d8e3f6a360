package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.AliSdkNativeActivity;

/**
 * The back arrow steps back in the page history, or closes the page at its start.
 */
public class NativeBackIconClickListener implements View.OnClickListener {
    public final AliSdkNativeActivity activity;

    public NativeBackIconClickListener(AliSdkNativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
