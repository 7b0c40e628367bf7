/*
 * Binds each clock-in item to a row: the record's name, its start time as HH:mm, and its event
 * type and detail joined by a space.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solvelin.common.entity.actionRecord.ActionRecordEntity;

import java.util.List;

/**
 * The day's clock-ins: kind, time, and what was recorded.
 */
public class ClockInAdapter extends BaseQuickAdapter<ClockInItem, BaseViewHolder> {
    public ClockInAdapter(int layoutResId, List<ClockInItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ClockInItem item) {
        ActionRecordEntity record = item.getRecord();
        // A null type or detail becomes empty, and trim removes the spare space, so a record with
        // only one of them shows no stray blank.
        holder.setText(R.id.tv_type, record.getName())
                .setText(R.id.tv_time, DateUtils.format(record.getStartTime(), "HH:mm"))
                .setText(R.id.tv_content, ((record.getEventType() == null ? "" : record.getEventType()) + " "
                        + (record.getEventDetail() == null ? "" : record.getEventDetail())).trim());
    }
}
