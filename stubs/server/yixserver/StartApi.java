// Stand-in for the app's own server (not the real one): the start config (ApiService.fetchStart).
package yixserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StartApi {

    /**
     * GET api/start -> StartBean: data/start.json, with tabbar_md5 the MD5 of the tab bar as sent
     * (the app compares it to tell a changed tab bar).
     */
    static Object start(Call call) {
        JsonObject start = call.store.data("start").getAsJsonObject();
        start.addProperty("tabbar_md5", md5(YixServer.GSON.toJson(start.get("tabbar"))));
        return start;
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
