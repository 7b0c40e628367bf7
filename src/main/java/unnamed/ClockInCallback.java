package unnamed;

import com.solvelin.common.entity.actionRecord.ActionRecordEntity;

import java.util.List;

/**
 * Receives a confirmed clock-in with the user's records of that kind already stored for its day.
 */
public interface ClockInCallback {
    void onResult(boolean isOneHour, List<ActionRecordEntity> data);
}
