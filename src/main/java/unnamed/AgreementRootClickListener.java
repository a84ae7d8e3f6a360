package unnamed;

import android.view.View;

import com.galnonor.uisdk.weight.AgreementDialog;

/**
 * Taps beside the agreement card are taken and ignored: only agree or disagree close it.
 */
public class AgreementRootClickListener implements View.OnClickListener {
    public final AgreementDialog dialog;

    public AgreementRootClickListener(AgreementDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
    }
}
