package unnamed;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galnonor.uisdk.adapter.PopAdapter;

/**
 * The popup row shows once its picture is ready; a picture that fails keeps the row hidden
 * behind the error image's fade. Glide still sets the drawable itself (false returned).
 */
public class PopLoadCallback implements RequestListener<Drawable> {
    public final PopAdapter adapter;
    public final PopAdapter.PopViewHolder holder;

    public PopLoadCallback(PopAdapter adapter, PopAdapter.PopViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        if (holder.root != null) {
            holder.root.setAlpha(1f);
        }
        return false;
    }
}
