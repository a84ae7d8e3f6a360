package unnamed;

import android.view.View;

import com.galnonor.uisdk.weight.CommonDialog;

/**
 * The default left button (取消): closes the dialog.
 */
public class CommonLeftListener implements View.OnClickListener {
    public final CommonDialog dialog;

    public CommonLeftListener(CommonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
