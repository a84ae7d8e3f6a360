/*
 * Holder creator for an MZBanner; each get() call builds a new PageSession from the fragment's
 * session id and the string "home".
 */
package unnamed;

import com.galnonor.uisdk.fragment.IndexSecondFragment;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

public class HomeTabProvider implements MZHolderCreator<PageSession> {
    public final IndexSecondFragment fragment;

    public HomeTabProvider(IndexSecondFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public PageSession get() {
        return new PageSession(IndexSecondFragment.getSessionId(fragment), "home");
    }
}
