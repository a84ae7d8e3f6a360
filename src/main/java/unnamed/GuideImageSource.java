/*
 * Observable source for a guide image. On subscribe it loads drawable drawId through the dialog's
 * context, emits it once and completes; any exception goes to onError instead.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.galnonor.uisdk.weight.GuideDialog;

import rx.Observable;
import rx.Subscriber;

/**
 * Decodes one guide image off the main thread.
 */
public class GuideImageSource implements Observable.OnSubscribe<Drawable> {
    public final GuideDialog dialog;
    public final boolean showBottom;
    public final int drawId;

    public GuideImageSource(GuideDialog dialog, boolean showBottom, int drawId) {
        this.dialog = dialog;
        this.showBottom = showBottom;
        this.drawId = drawId;
    }

    @Override
    public void call(Subscriber<? super Drawable> subscriber) {
        try {
            subscriber.onNext(ContextCompat.getDrawable(dialog.getContext(), drawId));
            // Completion is reached only if getDrawable returned. A missing resource id throws, so
            // it ends in onError without onCompleted.
            subscriber.onCompleted();
        } catch (Exception e) {
            subscriber.onError(e);
        }
    }
}
