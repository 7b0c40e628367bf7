/*
 * Binds each BgEvent to a row: its start and end as "HH:mm", its length in minutes and its value
 * after unit conversion. The tab chooses both the text and the colour of the value.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solvelin.common.entity.BloodGlucoseEntity.BgEvent;

import java.util.List;

/**
 * The risk events of the selected tab: time span, length and the lowest (low tab, 0) or highest
 * (high tab) value in the user's unit.
 */
public class RiskAdapter extends BaseQuickAdapter<BgEvent, BaseViewHolder> {
    /**
     * 0 picks the lowest-value text in the colour FF4848; any other number picks the highest-value
     * text in FF8800. The field starts at 0.
     */
    private int tab;

    public RiskAdapter(int layoutResId, List<BgEvent> data) {
        super(layoutResId, data);
    }

    /**
     * Only stores the tab. Rows already bound keep their old text and colour until the list binds
     * them again.
     */
    public void switchTab(int tab) {
        this.tab = tab;
    }

    @Override
    protected void convert(BaseViewHolder holder, BgEvent item) {
        // The length is the end minus the start, divided by 60000 ms per minute: an event from
        // 09:00 to 09:45 spans 2,700,000 ms and shows as 45.
        holder.setText(R.id.tv_time, DateUtils.format(item.getStartTime(), "HH:mm") + "-" + DateUtils.format(item.getEndTime(), "HH:mm"))
                .setText(R.id.tv_duration, getContext().getString(R.string.dailybs_event_minutes, (item.getEndTime() - item.getStartTime()) / 60000))
                .setText(R.id.tv_value, getContext().getString(tab == 0 ? R.string.dailybs_event_lowest : R.string.dailybs_event_highest,
                        String.valueOf(GlucoseUnitConverter.convert(item.getValue()))))
                .setTextColor(R.id.tv_value, ContextCompat.getColor(getContext(), tab == 0 ? R.color.color_FF4848 : R.color.color_FF8800));
    }
}
