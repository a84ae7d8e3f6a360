// Stand-in for blankj AndroidUtilCode's BusUtils (com.blankj.utilcode.util): the client side of its cross-process message bus.
package com.blankj.utilcode.util;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import unnamed.BusUtilsServiceConnection;

public final class BusUtils {

    private BusUtils() {
    }

    /**
     * A client bound to the bus service of another process (its package name).
     */
    public static class b {
        /** The service's messenger while connected. */
        public Messenger b;
        /** Handles the messages the service sends back. */
        public final Handler d = new Handler(Looper.getMainLooper());
        /** This client's messenger, handed to the service as replyTo. */
        public final Messenger e = new Messenger(d);
        public final String pkgName;
        public final List<Message> cached = new ArrayList<>();
        private final BusUtilsServiceConnection connection = new BusUtilsServiceConnection(this);

        public b(String pkgName) {
            this.pkgName = pkgName;
        }

        /**
         * bind: (re)binds the bus service; false when it cannot be bound.
         */
        public boolean a() {
            Intent intent = new Intent(pkgName + ".messenger");
            intent.setPackage(pkgName);
            return Utils.getApp().bindService(intent, connection, Context.BIND_AUTO_CREATE);
        }

        public void send(Message msg) {
            if (b == null) {
                cached.add(msg);
                return;
            }
            try {
                b.send(msg);
            } catch (RemoteException ex) {
                cached.add(msg);
            }
        }

        /**
         * Sends the messages queued while not connected.
         */
        public static void a(b client) {
            List<Message> pending = new ArrayList<>(client.cached);
            client.cached.clear();
            for (Message m : pending) {
                client.send(m);
            }
        }
    }
}
