package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.InviteShareActivity;

/**
 * "Save to phone": saves the current poster card to the gallery once the storage permission is
 * held (the first tap asks for it).
 */
public class SaveLocalClickListener implements View.OnClickListener {
    public final InviteShareActivity activity;

    public SaveLocalClickListener(InviteShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.requestPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
            InviteShareActivity.saveToGallery(activity);
        }
    }
}
