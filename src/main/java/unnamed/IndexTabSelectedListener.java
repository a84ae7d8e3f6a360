/*
 * Styles index tabs as selection changes and keeps the fragment's view pager on the chosen tab. A
 * selected tab gets bold 16sp text and a visible marker image. An unselected tab gets regular 14sp
 * text and a hidden marker. Both states use the same dark color, so weight, size and marker are
 * what set them apart. Reselecting a tab does nothing.
 */
package unnamed;

import android.graphics.Typeface;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.galnonor.uisdk.fragment.IndexAppFragment;

public class IndexTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final IndexAppFragment fragment;

    public IndexTabSelectedListener(IndexAppFragment indexAppFragment) {
        this.fragment = indexAppFragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        // A tab with no custom view skips the styling but still moves the pager below.
        if (view != null) {
            View tabTextView = view.findViewById(R.id.taoui_tab_item_id);
            if (tabTextView instanceof TextView) {
                TextView tabTextView2 = (TextView) tabTextView;
                tabTextView2.setTypeface(Typeface.DEFAULT_BOLD);
                tabTextView2.setTextSize(16.0f);
                tabTextView2.setTextColor(this.fragment.getResources().getColor(R.color.taoui_text_dark));
            }
            View iv_selected = view.findViewById(R.id.iv_selected);
            if (iv_selected != null) {
                // 0 is View.VISIBLE.
                iv_selected.setVisibility(0);
            }
        }
        // The page index comes from the tab layout's selected position, not from the tab argument.
        // Only selection moves the pager, never unselection.
        IndexAppFragment.getViewPager(this.fragment).setCurrentItem(IndexAppFragment.getTabLayout(this.fragment).getSelectedTabPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        if (view != null) {
            View tabTextView = view.findViewById(R.id.taoui_tab_item_id);
            if (tabTextView instanceof TextView) {
                TextView tabTextView2 = (TextView) tabTextView;
                tabTextView2.setTypeface(Typeface.DEFAULT);
                tabTextView2.setTextSize(14.0f);
                tabTextView2.setTextColor(this.fragment.getResources().getColor(R.color.taoui_text_dark));
            }
            View iv_selected = view.findViewById(R.id.iv_selected);
            if (iv_selected != null) {
                // 8 is View.GONE, so the marker takes no space while its tab is unselected.
                iv_selected.setVisibility(8);
            }
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
