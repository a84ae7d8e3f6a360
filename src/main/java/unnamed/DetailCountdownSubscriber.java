/*
 * Each value is the number of 100 ms steps left. onNext splits it into hours, minutes, seconds and
 * tenths on the activity's countdown holder, and stops the countdown once it reaches 0. Completion
 * and errors are ignored.
 */
package unnamed;

import com.galnonor.uisdk.activity.NewGoodDetailActivity;

import rx.Subscriber;

/**
 * Shows the campaign countdown (hours, minutes, seconds, tenths) from the 100 ms steps left, and
 * stops at 0.
 */
public class DetailCountdownSubscriber extends Subscriber<Long> {
    public final NewGoodDetailActivity activity;

    public DetailCountdownSubscriber(NewGoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(Long left) {
        NewGoodDetailActivity.CountdownHolder holder = NewGoodDetailActivity.accessCountdownHolder(activity);
        // An hour is 36000 steps, a minute 600 and a second 10. Example: 37265 shows 1 hour, 62 %
        // 60 = 2 minutes, 3726 % 60 = 6 seconds and 5 tenths.
        holder.hourText.setText(NewGoodDetailActivity.accessFormatCountNumber(activity, left / 36000L));
        holder.minuteText.setText(NewGoodDetailActivity.accessFormatCountNumber(activity, left / 600L % 60L));
        holder.secondText.setText(NewGoodDetailActivity.accessFormatCountNumber(activity, left / 10L % 60L));
        holder.millisecondText.setText(String.valueOf(left % 10L));
        // The 0 value is drawn first, so the display shows all zeros before the countdown stops.
        if (left <= 0L) {
            NewGoodDetailActivity.accessStopCountdown(activity);
        }
    }
}
