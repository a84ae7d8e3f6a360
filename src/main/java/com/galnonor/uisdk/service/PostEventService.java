package com.galnonor.uisdk.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.galnonor.uisdk.utils.PostEventUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import unnamed.PostEventSubscriber;

/**
 * Collects the events that PostEventUtils.broadcastEvent sends (action_tht_post_event_add) and
 * posts them in one batch on every tick of its PostEventSubscriber. AppRouter starts it with the
 * first page and stops it when the last page is gone; what is still queued then is sent at once.
 */
public class PostEventService extends Service {
    public static final String ACTION_EVENT_ADD = "action_tht_post_event_add";
    public static final String EXTRA_EVENT = "extra_tht_event_list";
    /**
     * Seconds between two flushes.
     */
    public static final long FLUSH_PERIOD_SECONDS = 5;

    private static final PostEventService controller = new PostEventService();

    public final List<PostEventUtils.EventItem> events = new ArrayList<>();
    public Subscription tickSubscription;
    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Serializable item = intent.getSerializableExtra(EXTRA_EVENT);
            if (item instanceof PostEventUtils.EventItem) {
                synchronized (events) {
                    events.add((PostEventUtils.EventItem) item);
                }
            }
        }
    };

    /**
     * The starter used by AppRouter; the running service itself is made by the system.
     */
    public static PostEventService getInstance() {
        return controller;
    }

    public void start(Context context) {
        if (context != null) {
            context.startService(new Intent(context, PostEventService.class));
        }
    }

    public void stop(Context context) {
        if (context != null) {
            context.stopService(new Intent(context, PostEventService.class));
        }
    }

    /**
     * Sends every queued event in one request and empties the queue. Nothing is sent when the
     * queue is empty.
     */
    public static void flushEvents(PostEventService service) {
        List<PostEventUtils.EventItem> batch;
        synchronized (service.events) {
            if (service.events.isEmpty()) {
                return;
            }
            batch = new ArrayList<>(service.events);
            service.events.clear();
        }
        PostEventUtils.sendEvents(batch);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(receiver, new IntentFilter(ACTION_EVENT_ADD));
        tickSubscription = Observable.interval(FLUSH_PERIOD_SECONDS, FLUSH_PERIOD_SECONDS, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PostEventSubscriber(this));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (tickSubscription != null) {
            tickSubscription.unsubscribe();
            tickSubscription = null;
        }
        unregisterReceiver(receiver);
        flushEvents(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
