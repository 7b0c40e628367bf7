package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solvelin.personalcenter.entity.MyFuncBean;

import java.util.List;

/**
 * The personal centre's tiles (layout personalcenter_item_common_tools): icon, name and a red dot
 * with the tile's count, hidden at 0. A count is set on the tile through getItem(position)
 * and shown after refreshItem(position).
 */
public class FuncAdapter extends BaseQuickAdapter<MyFuncBean, BaseViewHolder> {

    public FuncAdapter(int layoutResId, List<MyFuncBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyFuncBean item) {
        holder.setImageResource(R.id.iv_func_icon, item.getIconDrawable())
                .setText(R.id.tv_func_name, item.getFuncName())
                .setText(R.id.tv_red_dot, String.valueOf(item.getRedDotNum()))
                .setGone(R.id.tv_red_dot, item.getRedDotNum() <= 0);
    }

    /** Shows the tile at position again, with its current icon, name and count. */
    public void refreshItem(int position) {
        notifyItemChanged(position + getHeaderLayoutCount());
    }
}
