package unnamed;

import com.galnonor.uisdk.fragment.IndexAppFragment;
import com.galnonor.uisdk.fragment.IndexSecondFragment;

/**
 * While a channel list scrolls the float steps half aside and turns half transparent; when the
 * scroll stops it comes back.
 */
public class ScrollChangeListener implements IndexSecondFragment.OnScrollChangeListener {
    public final IndexAppFragment fragment;

    public ScrollChangeListener(IndexAppFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStop() {
        if (fragment.floatImage != null) {
            fragment.floatImage.animate().translationX(0).alpha(1f).setDuration(200).start();
        }
    }

    @Override
    public void onScrollProgress(float progress) {
        if (fragment.floatImage != null && fragment.floatImage.getTranslationX() == 0) {
            fragment.floatImage.animate().translationX(fragment.floatImage.getWidth() / 2f).alpha(0.5f).setDuration(200).start();
        }
    }
}
