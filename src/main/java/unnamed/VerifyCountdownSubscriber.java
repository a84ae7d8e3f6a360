package unnamed;

import android.widget.TextView;

import com.galnonor.uisdk.activity.login.LoginActivity;

import rx.Subscriber;

/**
 * Counts the 60 s after a verify code was sent down on the "get code" button. At the end the
 * button reads "获取验证码" again and the screen may ask for another code.
 */
public class VerifyCountdownSubscriber extends Subscriber<Long> {
    public static final int SECONDS = 60;
    public final LoginActivity activity;
    public final TextView button;

    public VerifyCountdownSubscriber(LoginActivity activity, TextView button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onNext(Long tick) {
        long left = SECONDS - 1 - tick;
        if (left > 0) {
            button.setText(left + "s");
        } else {
            button.setText("获取验证码");
            LoginActivity.setCountdownSubscription(activity, null);
            unsubscribe();
        }
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        button.setText("获取验证码");
        LoginActivity.setCountdownSubscription(activity, null);
    }
}
