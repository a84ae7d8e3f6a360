/*
 * Dismisses the sign-in dialog with its animation once the subscribed Long sequence completes.
 * Emitted values and errors are ignored, so an error leaves the dialog open.
 */
package unnamed;

import com.galnonor.uisdk.weight.SignInDialog;

import rx.Subscriber;

public class SignInCountdownSubscriber extends Subscriber<Long> {
    public final SignInDialog dialog;

    public SignInCountdownSubscriber(SignInDialog signInDialog) {
        this.dialog = signInDialog;
    }

    @Override
    public void onCompleted() {
        this.dialog.animateDismiss();
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(Long aLong) {
    }
}
