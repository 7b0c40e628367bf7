package unnamed;

import java.util.List;

/**
 * {@link BottomListAdapter} of the exercise figures.
 */
public class ExerciseBottomAdapter extends BottomListAdapter {
    public ExerciseBottomAdapter(int layoutResId, List<BottomItem> data) {
        super(layoutResId, data);
    }
}
