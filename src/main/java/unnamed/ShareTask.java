/*
 * Runs a share as a queued context task, through the api's router. It does nothing once the
 * activity is gone or finishing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.my.umeng.socialize.ShareAction;
import com.my.umeng.socialize.ShareRouter;
import com.my.umeng.socialize.UMShareAPI;
import com.my.umeng.socialize.UMShareListener;

import java.lang.ref.WeakReference;

public class ShareTask extends TaskQueue.ContextTask<Void>
{
  /**
   * The activity is held only weakly, so the queued task does not keep it alive. share casts it to
   * Activity.
   */
  public final WeakReference activityRef;
  public final ShareAction shareAction;
  public final UMShareListener shareListener;
  public final UMShareAPI api;
  
  public ShareTask(UMShareAPI paramUMShareAPI, Context paramContext, WeakReference paramWeakReference, ShareAction paramShareAction, UMShareListener paramUMShareListener)
  {
    super(paramContext);
    this.api = paramUMShareAPI;
    this.activityRef = paramWeakReference;
    this.shareAction = paramShareAction;
    this.shareListener = paramUMShareListener;
  }
  
  public Void share()
  {
    // A collected or finishing activity skips the share. The result is always null.
    if ((this.activityRef.get() == null) || (((Activity)this.activityRef.get()).isFinishing())) {
      return null;
    }
    // When UMShareAPI.routerOf(api) returns null, a ShareRouter built on the activity is passed in
    // first, then sharing proceeds.
    if (UMShareAPI.routerOf(this.api) != null) {
      UMShareAPI.routerOf(this.api).share((Activity)this.activityRef.get(), this.shareAction, this.shareListener);
    } else {
      UMShareAPI.setRouter(this.api, new ShareRouter((Context)this.activityRef.get()));
      UMShareAPI.routerOf(this.api).share((Activity)this.activityRef.get(), this.shareAction, this.shareListener);
    }
    return null;
  }
  
  @Override
  public Object runInBackground()
  {
    // The queue's background step just calls share.
    return share();
  }
}
