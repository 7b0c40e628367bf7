package unnamed;

import com.solvelin.common.entity.actionRecord.ActionRecordEntity;

/**
 * A clock-in record of the day in the clock-in list.
 */
public class ClockInItem {
    private final ActionRecordEntity record;

    public ClockInItem(ActionRecordEntity record) {
        this.record = record;
    }

    public ActionRecordEntity getRecord() {
        return record;
    }
}
