package unnamed;

import android.content.Context;

import com.evlaza.library_comres.bean.THT_User;

/**
 * The app's EventBus message: a message name and an optional payload. Subscribers switch on
 * getMessage(); the payload is read through getData().
 */
public class Event {

    public static final String MESSAGE_FINISH = "finish";
    public static final String MESSAGE_LOGIN_IN = "tht_message_login_in";
    public static final String MESSAGE_LOGIN_OUT = "tht_message_login_out";
    public static final String MESSAGE_PROTOCOL_HOME = "message_tht_protocol_home";
    public static final String MESSAGE_PROTOCOL_CHANNEL = "message_tht_protocol_channel";
    public static final String MESSAGE_SIGN_ICON_CHANGE = "message_sign_icon_change";

    public final String message;

    public final Object data;

    public Event(String message, Object data) {
        this.message = message;
        this.data = data;
    }

    /**
     * An event with a message and no payload.
     */
    public static Event create(String message) {
        return new Event(message, null);
    }

    /**
     * The login-state event: the (possibly null) user whose login or binding just changed.
     */
    public static Event of(THT_User user) {
        return new Event(MESSAGE_LOGIN_IN, user);
    }

    public static Event userLogin() {
        return new Event(MESSAGE_LOGIN_IN, null);
    }

    public static Event userLogout() {
        return new Event(MESSAGE_LOGIN_OUT, null);
    }

    /**
     * Asks the home page to show and refresh itself (yixiang://home).
     */
    public static Event refreshHome() {
        return new Event(MESSAGE_PROTOCOL_HOME, null);
    }

    /**
     * Asks the home page to select the channel with the given id (yixiang://channel/id).
     */
    public static Event switchChannel(Context context, String channelId) {
        return new Event(MESSAGE_PROTOCOL_CHANNEL, channelId);
    }

    /**
     * Posted when the sign page was entered today, so the sign icons change.
     */
    public static Event createEnterSignIndexEvent() {
        return new Event(MESSAGE_SIGN_ICON_CHANGE, null);
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }

    @Override
    public String toString() {
        return "Event{message=" + message + ", data=" + data + "}";
    }
}
