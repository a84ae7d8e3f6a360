package unnamed;

import android.content.Context;

/**
 * Whether report envelopes may be built at all: yes, unless switched off in the report
 * preferences.
 */
public class ReportPolicy {

    private static final ReportPolicy INSTANCE = new ReportPolicy();

    public static ReportPolicy getInstance() {
        return INSTANCE;
    }

    public boolean isAllowed(Context context) {
        return context != null && AppInfoHelper.preferences(context).getBoolean("envelope_allowed", true);
    }
}
