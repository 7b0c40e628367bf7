package unnamed;

import com.solvelin.common.database.AppDatabase;
import com.solvelin.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;

import java.util.Collections;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Turns each sensor reading into the listener's events. Readings are taken only once the sensor
 * is connected and start() was called; each is stored, then handed on on the main thread, in
 * the order taken (one writer thread). A reading between the valid ones (validIndex 0) only
 * moves the index. A valid one is shown, added to the data, checked against the alarm limits
 * and put on the chart; then its panel is chosen: temperature alarm (alarm status 3 too warm,
 * 4 too cold), extremely high (over 25 mmol/L), extremely low (under 2.2) or normal. Its time
 * becomes the user's last update text.
 */
public class BleDataHelper {
    private final GlucoseDataListener listener;
    private boolean connected;
    private boolean started;

    public BleDataHelper(GlucoseDataListener listener) {
        this.listener = listener;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public void start() {
        started = true;
    }

    public void handle(BloodGlucoseEntity reading) {
        if (!connected || !started) {
            return;
        }
        AppDatabase.getInstance().bloodGlucoseDao().insert(Collections.singletonList(reading)).subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(() -> dispatch(reading));
    }

    private void dispatch(BloodGlucoseEntity reading) {
        if (reading.getValidIndex() <= 0) {
            listener.onIndexUpdate(reading);
            return;
        }
        UserDataCache.getInstance().setText(reading.getUserId(), DateUtils.formatTime(reading.getProcessedTimeMill(), "MM-dd HH:mm"));
        listener.onGlucoseDisplay(reading);
        listener.onGlucoseData(reading);
        listener.onAlarmCheck(reading);
        listener.onGlucoseUpdate(reading);
        float value = reading.getGlucoseValue();
        if (reading.getAlarmStatus() == 3 || reading.getAlarmStatus() == 4) {
            listener.onTemperatureAlarm(reading);
        } else if (value > 25) {
            listener.onExtremelyHigh(reading);
        } else if (value < 2.2f) {
            listener.onExtremelyLow(reading);
        } else {
            listener.onNormalGlucose(reading);
        }
    }
}
