/*
 * Each click calls SignIndexFragment.callCheckLogin for the held fragment, passing false and a
 * fixed Chinese prompt string.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.fragment.SignIndexFragment;

public class SignIndexClickListener implements View.OnClickListener {
    public final SignIndexFragment fragment;

    public SignIndexClickListener(SignIndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SignIndexFragment.callCheckLogin(fragment, false, "话费分钟数赠送至");
    }
}
