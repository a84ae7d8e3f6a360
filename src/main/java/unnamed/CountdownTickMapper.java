package unnamed;

import com.galnonor.uisdk.activity.ShopDetailActivity;

import rx.functions.Func1;

/**
 * Turns the n-th 100 ms tick into the 100 ms steps left of the campaign (never below 0).
 */
public class CountdownTickMapper implements Func1<Long, Long> {
    public final ShopDetailActivity activity;
    public final long duration;

    public CountdownTickMapper(ShopDetailActivity activity, long duration) {
        this.activity = activity;
        this.duration = duration;
    }

    @Override
    public Long call(Long tick) {
        return Math.max(0L, duration - tick);
    }
}
