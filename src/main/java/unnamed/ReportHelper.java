/*
 * Static entry points for analytics reporting. Each one swaps the given Context for its
 * application context before delegating to AppInfoHelper, EnvelopeBuilder, ConfigManager or
 * ReportPolicy. A null context makes the counter getters return 0, shouldReport return false and
 * getConfigValue return its default.
 */
package unnamed;

import android.content.Context;

import com.my.umeng.commonsdk.framework.UMLogDataProtocol;
import com.shy.andbase.utils.log.KLog;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportHelper
{
  public static long getFirstCounter(Context paramContext)
  {
    long l = 0L;
    if (paramContext != null)
    {
      paramContext = paramContext.getApplicationContext();
      l = AppInfoHelper.readFirstCounter(paramContext);
    }
    return l;
  }
  
  public static long getSecondCounter(Context paramContext)
  {
    long l = 0L;
    if (paramContext != null)
    {
      paramContext = paramContext.getApplicationContext();
      l = AppInfoHelper.readSecondCounter(paramContext);
    }
    return l;
  }
  
  public static long getThirdCounter(Context paramContext)
  {
    long l = 0L;
    if (paramContext != null)
    {
      paramContext = paramContext.getApplicationContext();
      l = EnvelopeBuilder.readCounter(paramContext);
    }
    return l;
  }
  
  public static boolean shouldReport(Context paramContext, UMLogDataProtocol.UMBusinessType paramUMBusinessType)
  {
    // Reporting is allowed only if it is enabled and the business type is not blocked.
    // Non-internal types must also not be throttled.
    boolean bool = false;
    if (paramContext != null)
    {
      paramContext = paramContext.getApplicationContext();
      boolean bool1 = AppInfoHelper.isReportEnabled(paramContext);
      int i = AppInfoHelper.getPendingCount(paramContext);
      if (bool1)
      {
        // Internal reports skip the throttle check altogether.
        if (paramUMBusinessType == UMLogDataProtocol.UMBusinessType.U_INTERNAL)
        {
          if (!AppInfoHelper.isBlocked(paramContext, paramUMBusinessType)) {
            bool = true;
          }
        }
        else if (ReportThrottle.isThrottled())
        {
          // A throttled non-internal report is refused now, and a retry is scheduled after the
          // throttle interval.
          ReportScheduler.schedule((long) ReportThrottle.getInterval());
        }
        else if (!AppInfoHelper.isBlocked(paramContext, paramUMBusinessType))
        {
          bool = true;
        }
      }
      // This runs after the decision. Resetting the throttle when items are pending only affects
      // later calls.
      if ((bool1) && (i > 0)) {
        ReportThrottle.reset();
      }
    }
  
    return bool;
  }
  
  public static JSONObject buildEnvelope(Context paramContext, JSONObject paramJSONObject1, JSONObject paramJSONObject2)
  {
    KLog.d("--->>> buildEnvelopeFile Enter.");
    JSONObject localJSONObject = null;
    // When the policy refuses, the caller gets {"exception":101} in place of an envelope.
    if (!ReportPolicy.getInstance().isAllowed(paramContext))
    {
      try
      {
        localJSONObject = new JSONObject();
        localJSONObject.put("exception", 101);
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
      }
      return localJSONObject;
    }
    paramContext = paramContext.getApplicationContext();
    localJSONObject = new EnvelopeBuilder().build(paramContext, paramJSONObject1, paramJSONObject2);
    return localJSONObject;
  }
  
  public static String getConfigValue(Context paramContext, String paramString1, String paramString2)
  {
    String str = paramString2;
    if (paramContext != null)
    {
      paramContext = paramContext.getApplicationContext();
      // The stored value for paramString1 is read, with paramString2 as the fallback.
      str = ConfigManager.getInstance(paramContext).getStore().get(paramString1, paramString2);
    }
    return str;
  }
}
