/*
 * Measures how long each activity stays in front. The constructor registers lifecycle callbacks on
 * the Application. onPageResumed stores a start time keyed by package plus local class name, and
 * onPagePaused turns it into a JSON record on a static pending array. flushRecords empties that
 * array under recordLock and sends it to the analytics sender. currentPage and pendingRecords are
 * static, so every instance shares them. stopTracking closes the current page before
 * unregistering.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PageTracker
{
  /**
   * This holds the start time in epoch millis for each page name. Every access synchronizes on the
   * map itself.
   */
  public final Map<String, Long> pageStartTimes = new HashMap();
  public Application application = null;
  public boolean registered = false;
  public boolean paused = false;
  /**
   * This is static, so all trackers share it. It is set on each resume and is not cleared on
   * pause.
   */
  public static String currentPage;
  /**
   * The flush replaces this array entirely, so append to it and swap it only while holding
   * recordLock.
   */
  public static JSONArray pendingRecords = new JSONArray();
  public static Object recordLock = new Object();
  public Application.ActivityLifecycleCallbacks lifecycleCallbacks = new PageLifecycleCallbacks(this);
  
  public PageTracker(Context context)
  {
    synchronized (this)
    {
      // application is always null during construction. Only an Activity or Application context
      // yields one, and any other Context leaves the tracker unregistered.
      if ((this.application == null) && (context != null))
      {
        if ((context instanceof Activity)) {
          this.application = ((Activity)context).getApplication();
        } else if ((context instanceof Application)) {
          this.application = ((Application)context);
        }
        if (this.application != null) {
          registerCallbacks(context);
        }
      }
    }
  }
  
  private void recordPageStart(Activity paramActivity)
  {
    currentPage = paramActivity.getPackageName() + "." + paramActivity.getLocalClassName();
    synchronized (this.pageStartTimes)
    {
      this.pageStartTimes.put(currentPage, Long.valueOf(System.currentTimeMillis()));
    }
  }
  
  private void recordPageEnd(Activity paramActivity)
  {
    try
    {
      long l1 = 0L;
      long l2 = 0L;
      synchronized (this.pageStartTimes)
      {
        // A pause with no earlier resume falls back to this activity's name. stopTracking passes
        // null and reuses the last currentPage.
        if ((currentPage == null) && (paramActivity != null)) {
          currentPage = paramActivity.getPackageName() + "." + paramActivity.getLocalClassName();
        }
        // A resume at 1000 and a pause at 4500 give duration 3500 and page_start 1000. The entry
        // is then removed, so a second pause for the same page records both as 0.
        if ((!TextUtils.isEmpty(currentPage)) && (this.pageStartTimes.containsKey(currentPage)))
        {
          l2 = ((Long)this.pageStartTimes.get(currentPage)).longValue();
          l1 = System.currentTimeMillis() - l2;
          this.pageStartTimes.remove(currentPage);
        }
      }
      // A record is appended even when no start time was found, with zero duration and start.
      synchronized (recordLock)
      {
        try
        {
          JSONObject localJSONObject = new JSONObject();
          localJSONObject.put("page_name", currentPage);
          localJSONObject.put("duration", l1);
          localJSONObject.put("page_start", l2);
          localJSONObject.put("type", 0);
          pendingRecords.put(localJSONObject);
        }
        catch (Throwable localThrowable2) {}
      }
      return;
    }
    catch (Throwable localThrowable1) {}
  }
  
  public static void onPageResumed(PageTracker paramPageTracker, Activity paramActivity)
  {
    paramPageTracker.recordPageStart(paramActivity);
  }
  
  public static void onPagePaused(PageTracker paramPageTracker, Activity paramActivity)
  {
    paramPageTracker.recordPageEnd(paramActivity);
  }
  
  public void stopTracking()
  {
    // The current page is ended before the callbacks go, so its time still reaches the pending
    // records.
    recordPageEnd(null);
    unregisterCallbacks();
  }
  
  private void registerCallbacks(Context paramContext)
  {
    if (!this.registered)
    {
      // The flag is set even when the SDK check fails and nothing is registered.
      // registerActivityLifecycleCallbacks exists from API 14.
      this.registered = true;
      if ((this.application != null) && (Build.VERSION.SDK_INT >= 14)) {
        this.application.registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
      }
    }
  }
  
  public boolean isRegistered()
  {
    return this.registered;
  }
  
  public static void flushRecords(Context paramContext)
  {
    if (paramContext != null) {
      try
      {
        JSONObject localJSONObject = new JSONObject();
        String str = "";
        synchronized (recordLock)
        {
          // The copy is taken and the array swapped under the lock, so records appended later land
          // in the new array.
          str = pendingRecords.toString();
          pendingRecords = new JSONArray();
        }
        // An empty pending array serializes as "[]", so in that case nothing is sent.
        if ((str.length() > 0) && (!"[]".equals(str)))
        {
          localJSONObject.put("__b", new JSONArray(str));
          // The drained records go out under "__b" with the current session id. If anything here
          // throws, the error is swallowed and those records are not put back.
          com.my.umeng.analytics.pro.g.a(paramContext).a(AnalyticsSession.getInstance().getId(), localJSONObject, com.my.umeng.analytics.pro.g.a.AUTOPAGE);
        }
      }
      catch (Throwable localThrowable) {}
    }
  }
  
  public void unregisterCallbacks()
  {
    this.registered = false;
    if (this.application != null)
    {
      if (Build.VERSION.SDK_INT >= 14) {
        this.application.unregisterActivityLifecycleCallbacks(this.lifecycleCallbacks);
      }
      // Once application is cleared, this instance cannot register again, because
      // registerCallbacks is reached only from the constructor.
      this.application = null;
    }
  }
}
