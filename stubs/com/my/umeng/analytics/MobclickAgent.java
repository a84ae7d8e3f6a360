// Stand-in for UMeng's MobclickAgent (com.my.umeng.analytics): page and event analytics, recorded locally and never sent.
package com.my.umeng.analytics;

import android.content.Context;

import com.my.umeng.analytics.pro.g;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * a(page) ends and b(page) starts a page; a(context, id, attributes) and b(context, id) count an
 * event.
 */
public final class MobclickAgent {

    private MobclickAgent() {
    }

    private static JSONObject json(String key, Object value, Map<String, String> attributes) {
        JSONObject o = new JSONObject();
        try {
            o.put(key, value);
            if (attributes != null) {
                for (Map.Entry<String, String> e : attributes.entrySet()) {
                    o.put(e.getKey(), e.getValue());
                }
            }
        } catch (JSONException ignored) {
            // Keys are plain strings: put cannot fail here.
        }
        return o;
    }

    /** onPageEnd */
    public static void a(String page) {
        g.a((Context) null).a("", json("page_end", page, null), g.a.PAGE);
    }

    /** onPageStart */
    public static void b(String page) {
        g.a((Context) null).a("", json("page_start", page, null), g.a.PAGE);
    }

    /** onEvent with attributes */
    public static void a(Context context, String eventId, Map<String, String> attributes) {
        g.a(context).a("", json("event", eventId, attributes), g.a.EVENT);
    }

    /** onEvent */
    public static void b(Context context, String eventId) {
        g.a(context).a("", json("event", eventId, null), g.a.EVENT);
    }
}
