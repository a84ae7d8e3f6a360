package unnamed;

import com.galnonor.uisdk.activity.NewGoodDetailActivity;

import rx.functions.Func1;

/**
 * Turns the n-th 100 ms tick into the 100 ms steps left of the campaign (never below 0).
 */
public class CountdownMapper implements Func1<Long, Long> {
    public final NewGoodDetailActivity activity;
    public final long ticks;

    public CountdownMapper(NewGoodDetailActivity activity, long ticks) {
        this.activity = activity;
        this.ticks = ticks;
    }

    @Override
    public Long call(Long tick) {
        return Math.max(0L, ticks - tick);
    }
}
