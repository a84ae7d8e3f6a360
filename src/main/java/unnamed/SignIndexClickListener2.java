package unnamed;

import android.view.View;

import com.galnonor.uisdk.fragment.SignIndexFragment;

public class SignIndexClickListener2 implements View.OnClickListener {
    public final SignIndexFragment fragment;

    public SignIndexClickListener2(SignIndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Shows the sign rule. The clicked view is not used.
        SignIndexFragment.callShowRule(fragment);
    }
}
