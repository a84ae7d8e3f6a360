/*
 * Ends the refresh layout's spring phase when the animation ends. Android calls onAnimationEnd
 * after a cancel too, so this step runs either way.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RefreshAnimationListener
  extends AnimatorListenerAdapter
{
  public final SmartRefreshLayout refreshLayout;
  
  public RefreshAnimationListener(SmartRefreshLayout paramSmartRefreshLayout)
  {
    this.refreshLayout = paramSmartRefreshLayout;
  }
  
  @Override
  public void onAnimationEnd(Animator paramAnimator)
  {
    this.refreshLayout.onSpringEnd();
  }
}
