package unnamed;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;
import com.solvelin.common.database.AppDatabase;
import com.solvelin.common.database.DbExecutor;

import java.util.Date;

/**
 * Asks the user to confirm a clock-in on the top screen; on confirm it reads the user's stored
 * records of the action type from the day of recordTime and hands them to the callback.
 */
public class ClockInHelper {
    public static void showConfirm(boolean isOneHour, String description, long recordTime, int actionType, ClockInCallback callback) {
        Activity activity = ActivityUtils.getTopActivity();
        new DialogUtils.Builder(activity).configure(activity.getString(R.string.bsmonitoring_clock_in_confirm), description, "", "", () -> {
            Date day = new Date(recordTime);
            DbExecutor.execute(AppDatabase.getInstance().actionRecordDao().getActionRecord(UserSession.getUserId(),
                    DateUtils.getDayStart(day).getTime(), DateUtils.getDayEnd(day).getTime(), actionType),
                    records -> callback.onResult(isOneHour, records));
        }, null, false).show();
    }
}
