/*
 * Builds and posts the app's glucose notifications through the system NotificationManager, from
 * one shared instance. update and alert both go through notify, which first makes sure the channel
 * exists on Android O and later, then posts under a fixed id. A new reading or alarm therefore
 * replaces the last one of its kind instead of stacking.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.Utils;
import com.solvelin.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;

/**
 * The glucose notifications: one showing the latest reading, replaced on each update, and one for
 * an alarm value. release() removes both.
 */
public final class GlucoseNotifier {
    /**
     * The two ids differ so a reading and an alarm can be shown at once; release cancels by these
     * same ids.
     */
    public static final int READING_ID = 1001;
    public static final int ALERT_ID = 1002;
    private static final String CHANNEL = "glucose";
    private static final GlucoseNotifier INSTANCE = new GlucoseNotifier();

    public static GlucoseNotifier getInstance() {
        return INSTANCE;
    }

    public void update(BloodGlucoseEntity entity) {
        // Text is the value in the user's unit, two spaces, then the processed time as month-day
        // hour:minute.
        notify(READING_ID, GlucoseUnitConverter.convert(entity.getGlucoseValue()) + "  "
                + DateUtils.formatTime(entity.getProcessedTimeMill(), "MM-dd HH:mm"), NotificationCompat.PRIORITY_LOW);
    }

    public void alert(float glucose) {
        // Adding "" turns the converted float into the string argument the alarm message takes.
        notify(ALERT_ID, Utils.getApp().getString(R.string.bsmonitoring_glucose_alarm, GlucoseUnitConverter.convert(glucose) + ""),
                NotificationCompat.PRIORITY_HIGH);
    }

    public void release() {
        manager().cancel(READING_ID);
        manager().cancel(ALERT_ID);
    }

    private void notify(int id, String text, int priority) {
        Context context = Utils.getApp();
        // Channels exist only from API 26; creating one that already exists with the same values
        // does nothing, so doing it on every post is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager().createNotificationChannel(new NotificationChannel(CHANNEL, context.getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_HIGH));
        }
        manager().notify(id, new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(android.R.drawable.stat_notify_error)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(text)
                .setPriority(priority)
                .build());
    }

    /**
     * Looked up from the application context on each call rather than kept in a field.
     */
    private static NotificationManager manager() {
        return (NotificationManager) Utils.getApp().getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
