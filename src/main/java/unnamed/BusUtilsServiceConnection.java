/*
 * On connect, wraps the binder in a Messenger stored in listener.b, sends one Message through it
 * and then calls BusUtils.b.a with the listener. On disconnect, clears listener.b and logs an
 * error when listener.a() returns false.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.Utils;

public class BusUtilsServiceConnection implements ServiceConnection {
    public final BusUtils.b listener;

    public BusUtilsServiceConnection(BusUtils.b listener) {
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Log.d("BusUtils", "client service connected " + name);
        listener.b = new Messenger(service);
        // arg1 carries the hash code of the current process name and replyTo is listener.e, so the
        // service gets both with the first message.
        int hashCode = Utils.getCurrentProcessName().hashCode();
        Message connectService = Message.obtain(listener.d,
                0, hashCode, 0);
        connectService.replyTo = listener.e;
        try {
            listener.b.send(connectService);
        } catch (RemoteException e) {
            // A failed send is only logged; BusUtils.b.a(listener) below still runs.
            Log.e("BusUtils", "onServiceConnected: ", e);
        }
        BusUtils.b.a(listener);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Log.w("BusUtils", "client service disconnected:" + name);
        listener.b = null;
        if (!listener.a()) {
            Log.e("BusUtils", "client service rebind failed: " + name);
        }
    }
}
