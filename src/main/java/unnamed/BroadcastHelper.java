package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Parcelable;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The app's local broadcasts, over one LocalBroadcastManager. Each context has one helper, which
 * keeps the receivers it registered by action, so unregister(action) drops the one registered
 * through the same context. A Parcelable goes in the extra "result", a String in "String".
 * LocalBroadcast, LocalBroadcasts and BroadcastSender are this class under their callers' names.
 */
public class BroadcastHelper {
    private static final Map<Context, BroadcastHelper> HELPERS = new WeakHashMap<>();
    private final LocalBroadcastManager manager;
    private final Map<String, BroadcastReceiver> receivers = new HashMap<>();

    protected BroadcastHelper(Context context) {
        // A view model may ask with the top activity after the last screen has closed (null).
        manager = LocalBroadcastManager.getInstance(context != null ? context : Utils.getApp());
    }

    public static synchronized BroadcastHelper getInstance(Context context) {
        BroadcastHelper helper = HELPERS.get(context);
        if (helper == null) {
            helper = new BroadcastHelper(context);
            HELPERS.put(context, helper);
        }
        return helper;
    }

    public static BroadcastHelper with(Context context) {
        return getInstance(context);
    }

    /** Registers the receiver for the action, replacing the one this helper held for it. */
    public void register(String action, BroadcastReceiver receiver) {
        unregister(action);
        receivers.put(action, receiver);
        manager.registerReceiver(receiver, new IntentFilter(action));
    }

    public void unregister(String action) {
        BroadcastReceiver receiver = receivers.remove(action);
        if (receiver != null) {
            manager.unregisterReceiver(receiver);
        }
    }

    public void send(String action) {
        manager.sendBroadcast(new Intent(action));
    }

    public void send(String action, Parcelable value) {
        manager.sendBroadcast(new Intent(action).putExtra("result", value));
    }

    public void send(String action, String value) {
        manager.sendBroadcast(new Intent(action).putExtra("String", value));
    }

    public void sendBroadcast(String action) {
        send(action);
    }

    public void post(String action, Parcelable value) {
        send(action, value);
    }
}
