/*
 * Data binding for the personal centre screen. mapBindings gathers ten views into an array: slot 0
 * is the root, slot 1 the nickname, and the rest come from the ids in viewsWithIds. The
 * constructor picks them out by slot. Only the nickname is bound: executeBindings registers
 * personalMessage as local field 0 and copies its value. Its changes, a new view model and
 * invalidateAll each set a bit in dirtyFlags, and a pass does anything only when some bit is set.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.solvelin.personalcenter.viewmodel.PersonalCenterViewModel;

/**
 * Data binding for the personal-centre tab (layout personalcenter_fragment_my): the views the
 * fragment uses, and the nickname view bound to the view model's personalMessage. dirtyFlags: 1
 * personalMessage changed, 2 a new view model, 4 a full rebind.
 */
public class FragmentMyBinding extends ViewDataBinding {
    public static final SparseIntArray viewsWithIds;
    /**
     * Written only under synchronized (this); executeBindings reads and clears it in one step.
     */
    public long dirtyFlags;
    public final View statusBarView;
    public final ImageView ivAvatar;
    public final TextView tvNickname;
    public final ImageView ivSex;
    public final View editProfileView;
    public final View settingView;
    public final RecyclerView rvReport;
    public final RecyclerView rvTools;
    public final View hotlineView;
    public PersonalCenterViewModel viewModel;

    static {
        // Slot 0 is the root, slot 1 the bound nickname (tag binding_1); the others are found by id.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.status_bar_view, 2);
        viewsWithIds.put(R.id.iv_avatar, 3);
        viewsWithIds.put(R.id.iv_sex, 4);
        viewsWithIds.put(R.id.tv_edit_profile, 5);
        viewsWithIds.put(R.id.iv_setting, 6);
        viewsWithIds.put(R.id.rv_report, 7);
        viewsWithIds.put(R.id.rv_tools, 8);
        viewsWithIds.put(R.id.tv_hotline, 9);
    }

    public FragmentMyBinding(DataBindingComponent bindingComponent, View root) {
        // 10 is the slot count: root, nickname and the eight ids in viewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, viewsWithIds));
    }

    private FragmentMyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, personalMessage.
        super(bindingComponent, root, 1);
        statusBarView = (View) bindings[2];
        ivAvatar = (ImageView) bindings[3];
        ivSex = (ImageView) bindings[4];
        editProfileView = (View) bindings[5];
        settingView = (View) bindings[6];
        rvReport = (RecyclerView) bindings[7];
        rvTools = (RecyclerView) bindings[8];
        hotlineView = (View) bindings[9];
        tvNickname = (TextView) bindings[1];
        // The binding_1 tag and the root's tag only served mapBindings, so both are cleared;
        // setRootTag then stores this binding on the root.
        tvNickname.setTag(null);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets flag 4, so the first pass binds even before a view model arrives.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != BR.viewModel) {
            return false;
        }
        viewModel = (PersonalCenterViewModel) variable;
        synchronized (this) {
            // Bit 2 marks a new view model; notifyPropertyChanged then tells this binding's
            // observers that viewModel changed.
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is personalMessage, registered in executeBindings.
        if (localFieldId != 0) {
            // Other field ids return false, meaning no rebind is needed.
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // Nothing changed since the last pass, for example after a second requestRebind with no
        // new flag, so the views stay as they are.
        if (flags == 0) {
            return;
        }
        // Every non-zero flag value takes this same path. A null view model therefore unregisters
        // personalMessage and empties the nickname.
        LiveData<String> message = viewModel != null ? viewModel.personalMessage : null;
        updateLiveDataRegistration(0, message);
        tvNickname.setText(message != null ? message.getValue() : null);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed, which drops other bits; no change is lost, because a
            // pass treats any non-zero value alike.
            dirtyFlags = 4;
        }
        requestRebind();
    }
}
