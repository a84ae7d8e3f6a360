package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * The app's static image helper over Glide. Every variant ends in loadWithOptions: the model (url,
 * Uri or drawable id) goes into the view with a placeholder/error image, optional rounded corners,
 * an optional thumbnail url, an optional listener, the view's scale type and an optional fixed
 * size. An empty url shows the error image.
 */
public class ImageLoader {

    /**
     * Loads the url, showing errorRes while loading and when it fails.
     */
    public static void loadImage(Context context, String url, int errorRes, ImageView imageView) {
        loadWithOptions(context, url, errorRes, errorRes, 0, null, null, null, null, null, null, imageView);
    }

    /**
     * As loadImage, with the view's scale type set first.
     */
    public static void loadImage(Context context, String url, int errorRes, ImageView.ScaleType scaleType, ImageView imageView) {
        loadWithOptions(context, url, errorRes, errorRes, 0, null, null, null, scaleType, null, null, imageView);
    }

    /**
     * As loadImage, with all four corners rounded by radius pixels.
     */
    public static void loadImage(Context context, String url, int errorRes, int radius, ImageView imageView) {
        loadWithOptions(context, url, errorRes, errorRes, radius, RoundedCornersTransformation.CornerType.ALL, null, null, null, null, null, imageView);
    }

    public static void loadRoundedImage(Context context, String url, int errorRes, int radius,
                                        RoundedCornersTransformation.CornerType cornerType, String thumbnailUrl,
                                        RequestListener<Drawable> listener, ImageView imageView) {
        loadWithOptions(context, url, errorRes, errorRes, radius, cornerType, thumbnailUrl, listener, null, null, null, imageView);
    }

    /**
     * The model may be a url String or a Uri.
     */
    public static void loadScaledRoundedImage(Context context, Object model, int errorRes, int radius,
                                              RoundedCornersTransformation.CornerType cornerType, String thumbnailUrl,
                                              RequestListener<Drawable> listener, ImageView.ScaleType scaleType,
                                              ImageView imageView) {
        loadWithOptions(context, model, errorRes, errorRes, radius, cornerType, thumbnailUrl, listener, scaleType, null, null, imageView);
    }

    /**
     * Loads a drawable resource, optionally at a fixed size {width, height} in pixels.
     */
    public static void loadDrawable(Context context, int drawableRes, ImageView.ScaleType scaleType,
                                    RequestListener<Drawable> listener, int[] size, ImageView imageView) {
        loadWithOptions(context, drawableRes, 0, 0, 0, null, null, listener, scaleType, size, null, imageView);
    }

    /**
     * The full form.
     *
     * @param model        url String, Uri or drawable id (Integer); an empty url loads errorRes
     * @param placeholder  drawable shown while loading (0: none)
     * @param errorRes     drawable shown on failure (0: none)
     * @param radius       corner radius in pixels (0: square)
     * @param cornerType   which corners to round (null: all)
     * @param thumbnailUrl a smaller image shown until the model arrives (null: none)
     * @param listener     told of the result (null: none)
     * @param scaleType    set on the view first (null: kept)
     * @param size         {width, height} to load at (null: the view's size)
     * @param options      further options applied last (null: none)
     */
    @SuppressWarnings("unchecked")
    public static void loadWithOptions(Context context, Object model, int placeholder, int errorRes, int radius,
                                       RoundedCornersTransformation.CornerType cornerType, String thumbnailUrl,
                                       RequestListener<Drawable> listener, ImageView.ScaleType scaleType,
                                       int[] size, RequestOptions options, ImageView imageView) {
        if (imageView == null || !canLoad(context)) {
            return;
        }
        if (scaleType != null) {
            imageView.setScaleType(scaleType);
        }
        if (model instanceof String && TextUtils.isEmpty((String) model)) {
            model = errorRes != 0 ? Integer.valueOf(errorRes) : null;
        }
        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        if (placeholder != 0) {
            requestOptions = requestOptions.placeholder(placeholder);
        }
        if (errorRes != 0) {
            requestOptions = requestOptions.error(errorRes).fallback(errorRes);
        }
        if (radius > 0) {
            requestOptions = requestOptions.transform(new RoundedCornersTransformation(radius, 0,
                    cornerType != null ? cornerType : RoundedCornersTransformation.CornerType.ALL));
        }
        if (size != null && size.length >= 2 && size[0] > 0 && size[1] > 0) {
            requestOptions = requestOptions.override(size[0], size[1]);
        }
        if (options != null) {
            requestOptions = requestOptions.apply(options);
        }
        RequestBuilder<Drawable> builder = Glide.with(context).load(model).apply(requestOptions);
        if (!TextUtils.isEmpty(thumbnailUrl)) {
            builder = builder.thumbnail(Glide.with(context).load(thumbnailUrl));
        }
        if (listener != null) {
            builder = builder.listener(listener);
        }
        builder.into(imageView);
    }

    /**
     * Glide refuses destroyed activities.
     */
    public static boolean canLoad(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isDestroyed();
        }
        return true;
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
