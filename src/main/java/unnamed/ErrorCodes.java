package unnamed;

/**
 * Reply codes of the app's server that the client treats specially.
 */
public class ErrorCodes {

    /**
     * Not logged in (or the token expired).
     */
    public static final String NOT_LOGGED_IN = "403";

    /**
     * The Taobao account is already bound to another user.
     */
    public static final String BIND_TAKEN = "2001";

    /**
     * The Taobao account may not be bound (refused by the server).
     */
    public static final String BIND_REFUSED = "2002";

    /**
     * True for the codes of a failed Taobao binding, which open the bind-fail dialog.
     */
    public static boolean isBindFailCode(String code) {
        return BIND_TAKEN.equals(code) || BIND_REFUSED.equals(code);
    }
}
