package unnamed;

import android.view.View;

import com.evlaza.library_comres.bean.GoodsBean;
import com.galnonor.uisdk.weight.SignInDialog;

/**
 * The recommended goods card of the popup opens the goods and closes the popup.
 */
public class SignGoodClickListener implements View.OnClickListener {
    public final SignInDialog dialog;
    public final GoodsBean bean;

    public SignGoodClickListener(SignInDialog dialog, GoodsBean bean) {
        this.dialog = dialog;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        AppRouter.openUrl(dialog.getContext(), bean.jump_url, dialog.popupTag);
        dialog.dismiss();
    }
}
