/*
 * Binds each BottomItem to one row of the layout given to the constructor, filling that row's
 * tv_value and tv_title.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * The figures under a curve: value over title.
 */
public class BottomListAdapter extends BaseQuickAdapter<BottomItem, BaseViewHolder> {
    public BottomListAdapter(int layoutResId, List<BottomItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, BottomItem item) {
        // setText returns the holder, so both texts are set in one chain.
        holder.setText(R.id.tv_value, item.getValue()).setText(R.id.tv_title, item.getTitle());
    }
}
