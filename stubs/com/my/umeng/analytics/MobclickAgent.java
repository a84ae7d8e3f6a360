// Stand-in for UMeng's MobclickAgent (com.my.umeng.analytics): page and event analytics, recorded locally and never sent.
package com.my.umeng.analytics;

import android.content.Context;

import com.my.umeng.analytics.pro.g;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public final class MobclickAgent {

    private MobclickAgent() {
    }

    private static JSONObject json(String key, Object value, Map<String, String> attributes) {
        JSONObject o = new JSONObject();
        try {
            o.put(key, value);
            if (attributes != null) {
                for (Map.Entry<String, String> e : attributes.entrySet()) {
                    // An attribute keyed "event" overwrites the event id in this stub, while UMeng
                    // itself keeps the event id apart from its attributes.
                    o.put(e.getKey(), e.getValue());
                }
            }
        } catch (JSONException ignored) {
            // Keys are plain strings: put cannot fail here.
        }
        return o;
    }

    public static void onPageEnd(String page) {
        g.a((Context) null).a("", json("page_end", page, null), g.a.PAGE);
    }

    public static void onPageStart(String page) {
        g.a((Context) null).a("", json("page_start", page, null), g.a.PAGE);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        g.a(context).a("", json("event", eventId, attributes), g.a.EVENT);
    }

    public static void onEvent(Context context, String eventId) {
        g.a(context).a("", json("event", eventId, null), g.a.EVENT);
    }
}
