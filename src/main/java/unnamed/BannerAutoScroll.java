package unnamed;

import com.zhouwei.mzbanner.MZBannerView;

public class BannerAutoScroll implements java.lang.Runnable {
  public final MZBannerView banner;

  public BannerAutoScroll(MZBannerView banner) {
    this.banner = banner;
  }

  @Override
  public void run() {
    // Every branch reposts this runnable with the delay from f(banner), so the cycle never ends on
    // its own.
    if (MZBannerView.a(banner)) {
      MZBannerView.a(banner, MZBannerView.d(banner).getCurrentItem());
      MZBannerView.c(banner);
      // Jump back to the first page after the last one
      if (MZBannerView.b(banner) == MZBannerView.e(banner).getCount() - 1) {
        MZBannerView.a(banner, 0);
        // The second argument is false only on this wrap to 0.
        MZBannerView.d(banner).setCurrentItem(MZBannerView.b(banner), false);
        MZBannerView.g(banner).postDelayed(this, MZBannerView.f(banner));
      } else {
        MZBannerView.d(banner).setCurrentItem(MZBannerView.b(banner));
        MZBannerView.g(banner).postDelayed(this, MZBannerView.f(banner));
      }
    } else {
      MZBannerView.g(banner).postDelayed(this, MZBannerView.f(banner));
    }
  }
}
