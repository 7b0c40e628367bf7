package unnamed;

import com.solvelin.common.entity.actionRecord.ActionRecordEntity;

/**
 * A meal or exercise record of the day in the row above its curve; the selected one is the record
 * the curve shows.
 */
public class MealTimeItem {
    private final ActionRecordEntity record;
    private boolean selected;

    public MealTimeItem(ActionRecordEntity record) {
        this.record = record;
    }

    public ActionRecordEntity getRecord() {
        return record;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
