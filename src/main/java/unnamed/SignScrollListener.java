/*
 * Drives the sign-in list's scroll effects from either a SignIndexActivity or a SignIndexFragment.
 * Each constructor sets one host and leaves the other null, and onScrolled calls the activity's or
 * the fragment's accessors depending on which is non-null. The sign view and the title views are
 * looked up again on every scroll event, so the listener keeps no view state of its own.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnonor.uisdk.activity.SignIndexActivity;
import com.galnonor.uisdk.fragment.SignIndexFragment;

/**
 * The title bar of the sign-in page fades in as the header scrolls away (fully shown once the
 * sign button has left the screen); near the end of the list the next page is asked for.
 */
public class SignScrollListener extends RecyclerView.OnScrollListener {
    public final SignIndexActivity activity;
    public final SignIndexFragment fragment;
    public final LinearLayoutManager layoutManager;
    public final View header;

    public SignScrollListener(SignIndexActivity activity, LinearLayoutManager layoutManager, View header) {
        this.activity = activity;
        this.fragment = null;
        this.layoutManager = layoutManager;
        this.header = header;
    }

    public SignScrollListener(SignIndexFragment fragment, LinearLayoutManager layoutManager, View header) {
        this.activity = null;
        this.fragment = fragment;
        this.layoutManager = layoutManager;
        this.header = header;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Any of these three views may be null; the alpha steps below check each one before using
        // it.
        View signInView = activity != null ? SignIndexActivity.getSignInView(activity) : SignIndexFragment.getSignInView(fragment);
        ImageView titleBg = activity != null ? SignIndexActivity.getTitleBgImage(activity) : SignIndexFragment.getTitleBgImage(fragment);
        TextView title = activity != null ? SignIndexActivity.getTitleText(activity) : SignIndexFragment.getTitleText(fragment);
        // Once the first visible item is no longer 0, the header has left the screen, so the title
        // stays fully opaque.
        float alpha = 1f;
        if (layoutManager.findFirstVisibleItemPosition() == 0 && signInView != null) {
            // Clamping to at least 1 avoids a division by zero while the sign view has not been
            // laid out yet and its bottom is 0.
            int range = Math.max(1, signInView.getBottom());
            // header.getTop() goes negative as the header scrolls up. With a bottom of 300 and a
            // top of -150 the alpha is 0.5. A top of -450 gives 1.5, which is clamped to 1, and a
            // top of 0 or more gives 0.
            alpha = Math.min(1f, Math.max(0f, -header.getTop() / (float) range));
        }
        if (titleBg != null) {
            titleBg.setAlpha(alpha);
        }
        if (title != null) {
            title.setAlpha(alpha);
        }
        int count = layoutManager.getItemCount();
        // This only fires on downward scrolls of a non-empty list. With 20 items it fires once the
        // last visible position reaches 17. It fires again on every later qualifying scroll event.
        if (dy > 0 && count > 0 && layoutManager.findLastVisibleItemPosition() >= count - 3) {
            if (activity != null) {
                SignIndexActivity.requestNextPage(activity);
            } else {
                SignIndexFragment.callRefreshMoreData(fragment);
            }
        }
    }
}
