package unnamed;

import java.util.UUID;

/**
 * The analytics session of this process: one id, made when first asked for, that the page
 * records are filed under.
 */
public class AnalyticsSession {
    private static final AnalyticsSession INSTANCE = new AnalyticsSession();

    public final String id = UUID.randomUUID().toString();

    public static AnalyticsSession getInstance() {
        return INSTANCE;
    }

    public String getId() {
        return id;
    }
}
