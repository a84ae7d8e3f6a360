/*
 * Keeps a banner paging on its own: each run reposts itself on the banner's handler after the
 * banner's delay, so once started it repeats until removed from that handler. While the banner is
 * playing, it syncs the stored index from the view pager, advances it and shows the new page;
 * while paused, it only reschedules.
 */
package unnamed;

import com.zhouwei.mzbanner.MZBannerView;

public class BannerAutoScroll implements java.lang.Runnable {
  public final MZBannerView banner;

  public BannerAutoScroll(MZBannerView banner) {
    this.banner = banner;
  }

  @Override
  public void run() {
    // When not playing, no page changes, but the else branch still reposts, so the loop resumes by
    // itself once playing is set again.
    if (MZBannerView.isPlayingOf(banner)) {
      MZBannerView.setCurrentItemOf(banner, MZBannerView.viewPagerOf(banner).getCurrentItem());
      MZBannerView.moveToNextItem(banner);
      // Jump back to the first page after the last one
      if (MZBannerView.currentItemOf(banner) == MZBannerView.adapterOf(banner).getCount() - 1) {
        // The wrap is checked after moveToNextItem and shown without animation (false); every
        // other page uses the animated setCurrentItem.
        MZBannerView.setCurrentItemOf(banner, 0);
        MZBannerView.viewPagerOf(banner).setCurrentItem(MZBannerView.currentItemOf(banner), false);
        MZBannerView.handlerOf(banner).postDelayed(this, MZBannerView.delayOf(banner));
      } else {
        MZBannerView.viewPagerOf(banner).setCurrentItem(MZBannerView.currentItemOf(banner));
        MZBannerView.handlerOf(banner).postDelayed(this, MZBannerView.delayOf(banner));
      }
    } else {
      MZBannerView.handlerOf(banner).postDelayed(this, MZBannerView.delayOf(banner));
    }
  }
}
