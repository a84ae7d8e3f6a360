/*
 * Posted with a goods detail, this runs the activity's fold-text step on its guide text view,
 * using the detail's guide.
 */
package unnamed;

import com.evlaza.library_comres.bean.Detail.GoodsDetailBean;
import com.galnonor.uisdk.activity.NewGoodDetailActivity;

public class GuideRunnable implements Runnable {
  public final NewGoodDetailActivity activity;
  public final GoodsDetailBean bean;

  public GuideRunnable(NewGoodDetailActivity activity, GoodsDetailBean bean) {
    this.activity = activity;
    this.bean = bean;
  }

  @Override
  public void run() {
    // The value 4 and bean.guide are handed to accessFoldText unchanged.
    NewGoodDetailActivity.accessFoldText(activity, NewGoodDetailActivity.accessGuideText(activity), 4, bean.guide);
  }
}
