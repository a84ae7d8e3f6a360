/*
 * Takes a comma-separated string of phone numbers and passes them as a list, with the activity's
 * call name, to CallHelper.call.
 */
package unnamed;

import android.text.TextUtils;

import com.galnonor.uisdk.activity.PhoneActivity;

import java.util.Arrays;
import java.util.List;

public class PhoneCallSubscriber extends rx.Subscriber<String> {
  public final PhoneHolder owner;

  @Override
  public void onCompleted() {}

  @Override
  public void onError(Throwable e) {}

  @Override
  public void onNext(String result) {
    // Null or empty results are dropped before splitting.
    if (TextUtils.isEmpty(result)) {
      return;
    }
    // The result is a comma separated list of numbers
    List list = Arrays.asList(result.split(","));
    PhoneActivity activity = owner.activity;
    CallHelper.call(activity, PhoneActivity.getCallInfo(activity).call_name, list);
  }

  public PhoneCallSubscriber(PhoneHolder owner) {
    this.owner = owner;
  }
}
