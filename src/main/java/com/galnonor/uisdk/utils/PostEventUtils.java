/*
 * Builds analytics event records and posts them as JSON. Each EventHeader copies the shared static
 * logOrder and logSid when it is built, creating the session id on first use through initLogSid2,
 * and also records an install flag and the event time. postEvent wraps one item in a list.
 * sendEvents turns that list into JSON with Gson under "event_list" and passes it to ApiClient2
 * with an EventRequest and an EventCallback; postEvent then optionally raises logOrder for later
 * headers. broadcastEvent sends an item as a broadcast intent extra instead.
 */
package com.galnonor.uisdk.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ali.auth.third.core.storage.aes.MD5;
import com.evlaza.library_comres.bean.HeaderBean;
import com.evlaza.library_comres.utils.Util;
import com.google.gson.Gson;
import com.shy.andbase.utils.log.KLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.ApiClient2;
import unnamed.AppConfigManager;
import unnamed.AppRouter;
import unnamed.EventCallback;
import unnamed.EventRequest;

public class PostEventUtils {

    /**
     * Session id shared by all headers. It stays null until initLogSid2 finds a HeaderBean, so
     * headers built before that carry no session id.
     */
    public static String logSid;
    /**
     * Starts at 1. Only postEvent with sidAdd set raises it, and each header copies the value when
     * it is built, so a header built before the increment keeps the older number.
     */
    public static int logOrder = 1;

    public static String getLogSid() {
        return logSid;
    }

    public static void initLogSid2() {
        HeaderBean headerBean = AppConfigManager.getInstance().getHeaderBean();
        if (headerBean == null) {
            KLog.e("PostEventUtils - initLogSid()", "DaoHelper.getInstance().getHeaderBean() == null");
            return;
        }

        Random r = new Random();
        // nextInt(89999) returns 0 to 89998, so num falls between 10000 and 99998 and always has
        // five digits.
        int num = 10000 + r.nextInt(99999 - 10000);
        // The time in milliseconds, IMEI, IDFA and num are joined as text before hashing. Under
        // string concatenation a null IMEI or IDFA becomes the text "null".
        String org = System.currentTimeMillis() + headerBean.getImei() + headerBean.getIdfa() + num;
        logSid = MD5.getMD5(org);
    }

    public static void sendEvents(List<EventItem> list) {
        List<EventItem> arrayList = new ArrayList<>(list);
        EventList eventList = new EventList(arrayList);
        // Gson names JSON keys after the fields, giving
        // {"event_list":[{"header":{...},"event":...,"params":{...}}]}, and by default it leaves
        // out null fields.
        String json = new Gson().toJson(eventList);
        ApiClient2.getInstance().request(new EventRequest(json), new EventCallback(json));
    }

    /**
     * 上报事件
     * sidAdd为true时log_ord自增
     */
    public static void postEvent(EventItem item, boolean sidAdd) {
        // 添加 list 列表
        List<PostEventUtils.EventItem> list = new ArrayList<>();
        list.add(item);
        PostEventUtils.sendEvents(list);
        if (sidAdd) {
            // The increment comes after sendEvents, so the item just sent keeps the order number
            // from before the increment.
            logOrder++;
        }
    }


    public static void broadcastEvent(Context context, EventItem item) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        // A receiver must match this fixed action and extra key. The item travels as a
        // Serializable extra, so EventItem and the header and params inside it must stay
        // Serializable.
        intent.setAction("action_tht_post_event_add");
        intent.putExtra("extra_tht_event_list", item);
        context.sendBroadcast(intent);
    }


    public static class EventList implements Serializable {
        public List<EventItem> event_list;

        public EventList(List<EventItem> list) {
            event_list = list;
        }
    }

    public static class EventItem implements Serializable {
        public EventHeader header;
        public String event;
        public EventParams params;

        public EventItem(EventHeader header, String event, EventParams params) {
            this.header = header;
            this.event = event;
            this.params = params;
        }

        @Override
        public String toString() {
            // Uses Object's toString, so the output is the class name and hash, with no field
            // values.
            return super.toString();
        }
    }

    public static class EventParams implements Serializable {
        public String word;
        public String operate;
        public String query;
        public String channel;
        public String style;
        public String position;
        public String ad_id;
        public String coupon;
        public String shopid;
        public String itemid;
        public String pid;
        public String mallid;
        public String sort;
        public String tbpagetype;
        public String type;
    }

    public static class EventHeader implements Serializable {
        public String action;
        public String page;
        public String page_time;
        public String source_page;
        public String exit_event;
        public String log_ord;
        public String log_sid;
        public String log_v;
        public String tb_install;
        public String event_time;

        public EventHeader(String page, String pageTime, String exitEvent, String sourcePage, String action) {
            this.page = page;
            this.page_time = pageTime;
            this.exit_event = exitEvent;
            this.source_page = sourcePage;
            this.action = action;
            // Copies the counter's value now; later changes to logOrder do not reach this header.
            this.log_ord = String.valueOf(logOrder);

            // Creates the session id the first time it is needed. If no HeaderBean exists yet it
            // stays empty, and the next header tries again.
            if (TextUtils.isEmpty(getLogSid())) {
                initLogSid2();
            }
            this.log_sid = getLogSid();

            // Set to "1" or "0" from Util.isAppInstallen for a fixed package name, using the app
            // context from AppRouter.
            this.tb_install = Util.isAppInstallen(AppRouter.getAppContext(), "com.taobao.taobao") ? "1" : "0";

            this.event_time = String.valueOf(System.currentTimeMillis());

            // log_v is set only when a HeaderBean exists. Otherwise the constructor logs and
            // returns early, leaving log_v null while the other fields are already filled.
            HeaderBean headerBean = AppConfigManager.getInstance().getHeaderBean();
            if (headerBean == null) {
                KLog.e("PostEventUtils - initLogSid()", "DaoHelper.getInstance().getHeaderBean() == null");
                return;
            }
            this.log_v = "1.0";
        }
    }

    public String getName() {
        return "";
    }
}
