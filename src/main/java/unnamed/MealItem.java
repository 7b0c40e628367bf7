package unnamed;

import com.solvelin.common.entity.actionRecord.ActionRecordEntity;

/**
 * {@link MealTimeItem} of a meal.
 */
public class MealItem extends MealTimeItem {
    public MealItem(ActionRecordEntity record) {
        super(record);
    }
}
