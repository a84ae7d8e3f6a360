/*
 * RxJava action that goes with GuideImageSource. Each emitted drawable is set directly on the
 * image view, so it must be called on the main thread.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.galnonor.uisdk.weight.GuideDialog;

import rx.functions.Action1;

/**
 * Puts a decoded guide image into the dialog's image view.
 */
public class GuideImageConsumer implements Action1<Drawable> {
    public final GuideDialog dialog;
    public final ImageView imageView;

    public GuideImageConsumer(GuideDialog dialog, ImageView imageView) {
        this.dialog = dialog;
        this.imageView = imageView;
    }

    @Override
    public void call(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }
}
