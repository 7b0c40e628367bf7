package unnamed;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solvelin.common.entity.actionRecord.ActionRecordEntity;

import java.util.List;

/**
 * The records above a meal or exercise curve: what (the meal or the kind of record) and when;
 * the selected one is highlighted.
 */
public class MealTimeAdapter<T extends MealTimeItem> extends BaseQuickAdapter<T, BaseViewHolder> {
    public MealTimeAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, T item) {
        ActionRecordEntity record = item.getRecord();
        holder.setText(R.id.tv_name, StringUtils.isEmpty(record.getEventType()) ? record.getName() : record.getEventType())
                .setText(R.id.tv_time, DateUtils.format(record.getStartTime(), "HH:mm"))
                .setBackgroundColor(R.id.ll_meal_time, item.isSelected() ? ContextCompat.getColor(getContext(), R.color.color_00D5B8) : 0xFFF0F0F0);
    }
}
