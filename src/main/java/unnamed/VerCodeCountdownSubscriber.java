package unnamed;

import com.galnonor.uisdk.activity.PhoneLoginActivity;

import rx.Subscriber;

/**
 * 60 s countdown of the "get code" button after a code was sent (ticks start at 0). At the end
 * the button reads "获取验证码" and a new code may be asked for.
 */
public class VerCodeCountdownSubscriber extends Subscriber<Long> {
    public static final int SECONDS = 60;
    public final PhoneLoginActivity activity;

    public VerCodeCountdownSubscriber(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Long tick) {
        long left = SECONDS - tick;
        if (left > 0) {
            PhoneLoginActivity.getGetVerView(activity).setText(left + "s");
        } else {
            reset();
            unsubscribe();
        }
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        reset();
    }

    private void reset() {
        PhoneLoginActivity.getGetVerView(activity).setText("获取验证码");
        PhoneLoginActivity.setLoginSubscription(activity, null);
    }
}
