package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.galnonor.uisdk.weight.AgreementDialog;

import java.util.List;

/**
 * A link inside the agreement text opens links.get(index); the dialog stays.
 */
public class AgreementLinkClickListener extends ClickableSpan {
    public final AgreementDialog dialog;
    public final List<String> links;
    public final int index;
    public final String pageTag;

    public AgreementLinkClickListener(AgreementDialog dialog, List<String> links, int index, String pageTag) {
        this.dialog = dialog;
        this.links = links;
        this.index = index;
        this.pageTag = pageTag;
    }

    @Override
    public void onClick(View widget) {
        AppRouter.openUrl(AgreementDialog.getDialogContext(dialog), links.get(index), pageTag);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The colour comes from the ForegroundColorSpan on the same range; no underline.
        ds.setUnderlineText(false);
    }
}
