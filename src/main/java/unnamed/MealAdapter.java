package unnamed;

import java.util.List;

/**
 * {@link MealTimeAdapter} of the meals.
 */
public class MealAdapter extends MealTimeAdapter<MealItem> {
    public MealAdapter(int layoutResId, List<MealItem> data) {
        super(layoutResId, data);
    }
}
