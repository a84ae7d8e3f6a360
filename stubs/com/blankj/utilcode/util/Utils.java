// Stand-in for blankj AndroidUtilCode's Utils (com.blankj.utilcode.util): the application, the process name, and background tasks.
package com.blankj.utilcode.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Utils {

    private static Application sApplication;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    private Utils() {
    }

    public static void init(Application app) {
        // In this stub init only keeps the application; the library's init also registers activity
        // lifecycle callbacks and uses them to track the activity in front.
        sApplication = app;
    }

    /**
     * The application given to init, else the one the framework runs.
     */
    public static Application getApp() {
        if (sApplication == null) {
            try {
                Class<?> thread = Class.forName("android.app.ActivityThread");
                sApplication = (Application) thread.getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Utils is not initialised", e);
            }
        }
        return sApplication;
    }

    /**
     * The activity in front (not paused), or null.
     */
    public static android.app.Activity getTopActivity() {
        // Here the activity in front comes only from reading ActivityThread's activity records by
        // reflection: the first unpaused one in map order, or null on any failure.
        try {
            Class<?> threadClass = Class.forName("android.app.ActivityThread");
            Object thread = threadClass.getMethod("currentActivityThread").invoke(null);
            java.lang.reflect.Field activitiesField = threadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            java.util.Map<?, ?> activities = (java.util.Map<?, ?>) activitiesField.get(thread);
            for (Object record : activities.values()) {
                Class<?> recordClass = record.getClass();
                java.lang.reflect.Field pausedField = recordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(record)) {
                    java.lang.reflect.Field activityField = recordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    return (android.app.Activity) activityField.get(record);
                }
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
        return null;
    }

    public static String getCurrentProcessName() {
        Application app = getApp();
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            int pid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return app.getPackageName();
    }

    /**
     * Gets a task's result on the main thread.
     */
    public interface Callback<T> {
        void onCall(T data);
    }

    /**
     * doInBackground runs on a background thread, its result goes to the callback on the main thread.
     */
    public abstract static class Task<T> implements Runnable {

        private final Callback<T> callback;

        public Task(Callback<T> callback) {
            this.callback = callback;
        }

        public abstract T doInBackground();

        public void start() {
            POOL.execute(this);
        }

        @Override
        public void run() {
            final T result = doInBackground();
            if (callback != null) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onCall(result);
                    }
                });
            }
        }
    }
}
