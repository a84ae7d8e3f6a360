/*
 * Clickable span that unfolds guide text. A tap replaces the TextView's content with the
 * activity's full text, and the span is drawn in the red text colour without an underline.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.galnonor.uisdk.activity.NewGoodDetailActivity;

/**
 * "查看全部" at the end of the folded guide text: shows the whole text.
 */
public class ShowAllGuideSpan extends ClickableSpan {
    public final NewGoodDetailActivity activity;
    public final TextView view;

    public ShowAllGuideSpan(NewGoodDetailActivity activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(@NonNull View widget) {
        view.setText(NewGoodDetailActivity.accessFullText(activity));
        // Clearing the movement method removes the link handling that made this span clickable, so
        // the expanded text no longer reacts to taps as links.
        view.setMovementMethod(null);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(activity.getResources().getColor(R.color.taoui_text_red));
        ds.setUnderlineText(false);
    }
}
