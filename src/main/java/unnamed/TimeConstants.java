/*
 * Holds millisecond conversion factors as ints: 1000 per second, times 60 gives 60000 per minute,
 * times 60 gives 3600000 per hour, times 24 gives 86400000 per day.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class TimeConstants {

    public static final int MILLISECOND_PER_SECOND = 1000;

    public static final int MILLISECOND_PER_MINUTE = 60000;

    public static final int MILLISECOND_PER_HOUR = 3600000;

    public static final int SECOND_UNIT_MS_ONE = 1;

    public static final int MILLISECOND_PER_DAY = 86400000;

    @Retention(RetentionPolicy.SOURCE)
    public @interface TimeUnitDef {
    }
}
