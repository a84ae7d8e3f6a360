/*
 * Click handler that switches the rank fragment to type 2 through setType, whichever view was
 * clicked.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.fragment.RankFragement;

public class RankTabClickListener implements View.OnClickListener {
    public final RankFragement fragment;
    public RankTabClickListener(RankFragement fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.setType(2);
    }
}
