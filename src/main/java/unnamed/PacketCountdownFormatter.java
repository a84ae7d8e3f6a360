/*
 * Maps each emitted Long, whose value is not used, to the time left before the shown goods' packet
 * expires, reading the expiry afresh from the activity on each call.
 */
package unnamed;

import com.galnonor.uisdk.activity.NewGoodDetailActivity;

import rx.functions.Func1;

public class PacketCountdownFormatter implements Func1<Long, String> {
    public final NewGoodDetailActivity activity;

    public PacketCountdownFormatter(NewGoodDetailActivity activity) {

        this.activity = activity;
    }

    @Override
    public String call(Long aLong) {

        // Both times are in seconds; an unparsable expiry leaves 0, so remains goes negative and
        // 00:00:00 is shown, while an expiry of now plus 3725 gives formatDuration(3725).
        long currentTime = System.currentTimeMillis() / 1000;
        long expireTime = 0;
        try {
            expireTime = Long.parseLong(NewGoodDetailActivity.accessGoodsDetail(activity).packet_expire_time);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        long remains = expireTime - currentTime;
        if (remains < 0) {
            return "00:00:00";
        } else {
            return TimeFormatUtils.formatDuration(remains);
        }
    }
}
