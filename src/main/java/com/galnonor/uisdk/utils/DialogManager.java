package com.galnonor.uisdk.utils;

import android.app.Activity;
import android.content.Context;

import com.shy.andbase.utils.log.KLog;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import unnamed.BaseDialog;

/**
 * Queue of dialogs waiting to be shown, one queue per host activity. Entries are shown in the
 * order they were added; BaseActivity takes the next one when no dialog of its own is showing
 * (on resume, when all its loads are done, and when the showing dialog is dismissed).
 */
public class DialogManager {

    private static volatile DialogManager instance;

    /**
     * Keyed by the host activity's identity.
     */
    public final Map<Integer, LinkedList<DialogBean>> queues = new HashMap<>();

    public static DialogManager getInstance() {
        if (instance == null) {
            synchronized (DialogManager.class) {
                if (instance == null) {
                    instance = new DialogManager();
                }
            }
        }
        return instance;
    }

    private static Integer keyOf(Context activity) {
        return System.identityHashCode(activity);
    }

    /**
     * Queues a dialog for the activity. It is shown when the activity next looks for a dialog.
     */
    public synchronized void addDialog(Context activity, DialogBean bean) {
        if (activity == null || bean == null || bean.dialogClass == null) {
            return;
        }
        LinkedList<DialogBean> queue = queues.get(keyOf(activity));
        if (queue == null) {
            queue = new LinkedList<>();
            queues.put(keyOf(activity), queue);
        }
        queue.add(bean);
    }

    /**
     * The class of the dialog that nextDialog would build, or null when the queue is empty.
     */
    public synchronized Class nextDialogClass(Activity activity) {
        LinkedList<DialogBean> queue = queues.get(keyOf(activity));
        if (queue == null || queue.isEmpty()) {
            return null;
        }
        return queue.peek().dialogClass;
    }

    /**
     * Takes the first queued entry of the activity and builds its dialog (constructor taking the
     * activity, then setData with the entry's data). Returns null when the queue is empty. An entry
     * whose dialog cannot be built is dropped and the next one is tried.
     */
    public synchronized BaseDialog nextDialog(Activity activity) {
        LinkedList<DialogBean> queue = queues.get(keyOf(activity));
        while (queue != null && !queue.isEmpty()) {
            DialogBean bean = queue.poll();
            try {
                BaseDialog dialog = (BaseDialog) bean.dialogClass.getConstructor(Context.class).newInstance(activity);
                dialog.setData(bean.data);
                return dialog;
            } catch (Exception e) {
                KLog.e("DialogManager", "cannot build " + bean.dialogClass + ": " + e);
            }
        }
        return null;
    }

    /**
     * Drops the activity's queue; called when the activity is destroyed.
     */
    public synchronized void clear(Activity activity) {
        queues.remove(keyOf(activity));
    }

    /**
     * One queued dialog: its data (handed to setData) and its class (a BaseDialog with a
     * constructor taking a Context).
     */
    public static class DialogBean implements Serializable {

        public Serializable data;

        public Class dialogClass;

        public DialogBean(Serializable data, Class dialogClass) {
            this.data = data;
            this.dialogClass = dialogClass;
        }
    }
}
