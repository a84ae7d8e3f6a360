/*
 * Pager callbacks for a banner whose positions run past the rotation list, as in a looping pager.
 * Each position is reduced modulo the list size before it touches the colour, the indicator or the
 * list. Exposure is checked against the fragment's shared set of exposed ids.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.evlaza.library_comres.bean.Index.RotationsBean;
import com.galnonor.uisdk.fragment.IndexSecondFragment;
import com.galnonor.uisdk.utils.PostEventUtils;

import java.util.List;

/**
 * Follows the banner: blends the colour while it pages, moves the indicator and reports each
 * banner page the first time it shows.
 */
public class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    public final IndexSecondFragment fragment;
    public final List<RotationsBean> rotations;

    public BannerPageChangeListener(IndexSecondFragment fragment, List<RotationsBean> rotations) {
        this.fragment = fragment;
        this.rotations = rotations;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        IndexSecondFragment.updateBannerColorOf(fragment, position % rotations.size(), positionOffset, rotations);
    }

    @Override
    public void onPageSelected(int position) {
        // The list must not be empty. With 3 rotations, position 7 maps to index 1.
        int index = position % rotations.size();
        if (IndexSecondFragment.getIndicator(fragment) != null) {
            IndexSecondFragment.getIndicator(fragment).setPosition(index);
        }
        RotationsBean rotation = rotations.get(index);
        // Set.add returns false for an id already in the set, so only a banner's first selection
        // broadcasts an event, however often it returns.
        if (IndexSecondFragment.getExposedIds(fragment).add("banner_" + rotation.rotation_id)) {
            PostEventUtils.EventParams params = new PostEventUtils.EventParams();
            // Reported 1-based: index 0 is sent as "1".
            params.position = String.valueOf(index + 1);
            params.ad_id = String.valueOf(rotation.rotation_id);
            PostEventUtils.broadcastEvent(fragment.getActivity(), new PostEventUtils.EventItem(new PostEventUtils.EventHeader("home",
                    IndexSecondFragment.getSessionId(fragment), "0", IndexSecondFragment.getSourcePage(fragment), "1"), "banner", params));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
