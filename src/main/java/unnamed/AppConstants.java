package unnamed;

/**
 * Process-wide flags set from the start configuration.
 */
public class AppConstants {

    /**
     * True when the start config's "function" is "1": the rebate/earning parts of the goods lists
     * and the user center are shown. Set by the launch and main screens when the config arrives.
     */
    public static volatile boolean enabled = false;
}
