package unnamed;

import com.solvelin.common.database.AppDatabase;
import com.solvelin.common.database.DbExecutor;
import com.solvelin.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;
import com.solvelin.common.entity.Device.DeviceEntity;
import com.solvelin.common.entity.Device.DeviceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Reading lists: the valid readings (validIndex above 0) and the current device's last 24 hours.
 */
public final class GlucoseDataUtils {
    public static List<BloodGlucoseEntity> filterValid(List<BloodGlucoseEntity> list) {
        List<BloodGlucoseEntity> valid = new ArrayList<>();
        for (BloodGlucoseEntity entity : list) {
            if (entity.getValidIndex() > 0) {
                valid.add(entity);
            }
        }
        return valid;
    }

    /** The user's readings of the current device over the last 24 hours; nothing without a device. */
    public static void loadRecent(ListCallback<List<BloodGlucoseEntity>> callback) {
        DeviceEntity device = DeviceManager.getInstance().getDeviceEntity();
        if (device == null) {
            return;
        }
        long now = System.currentTimeMillis();
        DbExecutor.execute(AppDatabase.getInstance().bloodGlucoseDao().getPeriodBloodGlucose(UserSession.getMemberId(),
                device.getDeviceName(), now - 24 * 60 * 60 * 1000L, now), callback);
    }
}
