/*
 * Binds each RangeTimeItem to one list row: it fills the colour block and sets the four texts in a
 * single chained call on the view holder.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

/**
 * The range-time rows: colour, range name and bounds, share of the day and time.
 */
public class RangeTimeAdapter extends BaseQuickAdapter<RangeTimeItem, BaseViewHolder> {
    public RangeTimeAdapter(int layoutResId, List<RangeTimeItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, RangeTimeItem item) {
        // The "#.#" pattern keeps at most one decimal and drops a trailing zero, so 12.34 shows as
        // "12.3%", 12.0 as "12%" and 0 as "0%".
        holder.setBackgroundColor(R.id.v_color, item.getColor())
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_range, item.getRange())
                .setText(R.id.tv_percent, new DecimalFormat("#.#").format(item.getPercent()) + "%")
                .setText(R.id.tv_duration, item.getDuration());
    }
}
