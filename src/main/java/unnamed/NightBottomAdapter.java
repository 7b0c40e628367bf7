package unnamed;

import java.util.List;

/**
 * {@link BottomListAdapter} of the night figures.
 */
public class NightBottomAdapter extends BottomListAdapter {
    public NightBottomAdapter(int layoutResId, List<BottomItem> data) {
        super(layoutResId, data);
    }
}
