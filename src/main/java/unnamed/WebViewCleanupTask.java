/*
 * Tears down the activity's web view by removing its child views and destroying it, then sets the
 * activity's window manager to null.
 */
package unnamed;

import android.view.WindowManager;

import com.shy.andbase.AndBaseWebActivity;

public class WebViewCleanupTask implements Runnable
{
  public final AndBaseWebActivity activity;
  
  public WebViewCleanupTask(AndBaseWebActivity paramAndBaseWebActivity)
  {
    this.activity = paramAndBaseWebActivity;
  }
  
  @Override
  public void run()
  {
    this.activity.webView.removeAllViews();
    this.activity.webView.destroy();
    this.activity.setWindowManager((WindowManager)null);
  }
}
