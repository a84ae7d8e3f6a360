/*
 * Handles taps on the single-banner slot of IndexSecondFragment. It posts a "banner" click event
 * built from the fragment's session id and source page, then opens the first rotation's jump_url
 * through AppRouter with the "home" tag.
 */
package unnamed;

import android.view.View;

import com.evlaza.library_comres.bean.Index.RotationsBean;
import com.galnonor.uisdk.fragment.IndexSecondFragment;
import com.galnonor.uisdk.utils.PostEventUtils;

import java.util.List;

/**
 * The single banner picture reports its click and opens its jump_url.
 */
public class SingleBannerClickListener implements View.OnClickListener {
    public final IndexSecondFragment fragment;
    public final List<RotationsBean> rotations;

    public SingleBannerClickListener(IndexSecondFragment fragment, List<RotationsBean> rotations) {
        this.fragment = fragment;
        this.rotations = rotations;
    }

    @Override
    public void onClick(View v) {
        // Only the first rotation is used. The list must be non-empty or get(0) throws.
        RotationsBean rotation = rotations.get(0);
        PostEventUtils.EventParams params = new PostEventUtils.EventParams();
        // The position is reported as "1" because there is only one banner in this slot.
        params.position = "1";
        params.ad_id = String.valueOf(rotation.rotation_id);
        // The event is posted before the URL is opened. The true flag is passed through to
        // postEvent unchanged.
        PostEventUtils.postEvent(new PostEventUtils.EventItem(new PostEventUtils.EventHeader("home",
                IndexSecondFragment.getSessionId(fragment), "0", IndexSecondFragment.getSourcePage(fragment), "2"), "banner", params), true);
        AppRouter.openUrl(fragment.getActivity(), rotation.jump_url, "home");
    }
}
