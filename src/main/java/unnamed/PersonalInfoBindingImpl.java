/*
 * Binds the profile edit screen to FillPersonalInfoViewModel. The static table maps each view id
 * to a slot of the array mapBindings fills, and the constructor passes those slots to the base
 * class. Setting the view model, or a change in one of its five observable fields, sets a bit in
 * dirtyFlags and asks for a rebind. executeBindings then takes and clears the flags under the
 * lock. It redoes only the texts whose field bit or view-model bit is set, and re-registers each
 * field so later changes are seen.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solvelin.common.view.NoScrollViewPager;
import com.solvelin.personalcenter.viewmodel.FillPersonalInfoViewModel;

/**
 * The binding of the layout personalcenter_activity_personal_data_edit, as the compiler would
 * write it: the views by id, and the profile texts following the view model's realName, birthday,
 * height, weight and sex (shown as male/female). dirtyFlags bits 0-4 are those five fields, bit 5
 * the view model itself.
 */
public class PersonalInfoBindingImpl extends PersonalInfoBinding {
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1L;

    static {
        int[] ids = {R.id.iv_avatar, R.id.ll_profile, R.id.tv_profile_name, R.id.tv_profile_phone, R.id.tv_profile_birthday,
                R.id.tv_profile_height, R.id.tv_profile_weight, R.id.tv_profile_gender, R.id.tv_profile_email, R.id.vp_steps};
        for (int i = 0; i < ids.length; i++) {
            // Slots start at 1 because slot 0 is the root view. mapBindings is asked for 11 slots:
            // the root plus these ten ids.
            viewsWithIds.put(ids[i], i + 1);
        }
    }

    public PersonalInfoBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 11, null, viewsWithIds));
    }

    private PersonalInfoBindingImpl(DataBindingComponent component, View root, Object[] views) {
        super(component, root, 5, (ImageView) views[1], (LinearLayout) views[2], (TextView) views[3], (TextView) views[4],
                (TextView) views[5], (TextView) views[6], (TextView) views[7], (TextView) views[8], (TextView) views[9],
                (NoScrollViewPager) views[10]);
        ((View) views[0]).setTag(null);
        setRootTag(root);
        // Marks every bit dirty so the first executeBindings fills all five texts.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel != variableId) {
            return false;
        }
        setViewModel((FillPersonalInfoViewModel) variable);
        return true;
    }

    public void setViewModel(FillPersonalInfoViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 32 is bit 5, the view-model bit. executeBindings treats it as a reason to redo all
            // five texts.
            dirtyFlags |= 32;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-object change (BR._all) counts. ObservableField.set reports its change that
        // way.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // localFieldId is the index given to updateRegistration, 0-4. A birthday change (id 1)
            // sets bit 1 (value 2), so only the birthday text is redone.
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            // Copying and clearing in one locked step means a change arriving during binding sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = 0;
        }
        FillPersonalInfoViewModel model = viewModel;
        // Without a view model the array holds five nulls: each text becomes null and
        // updateRegistration drops the observer of that slot.
        ObservableValue<String>[] fields = model == null ? new ObservableValue[5]
                : new ObservableValue[]{model.realName, model.birthday, model.height, model.weight, model.sex};
        TextView[] views = {nameView, birthdayView, heightView, weightView, genderView};
        for (int i = 0; i < fields.length; i++) {
            // The mask is the field's own bit plus the view-model bit. For sex (i = 4) it is 16 |
            // 32 = 48, so the gender text is redone when either bit is set.
            if ((flags & (1L << i | 32)) == 0) {
                continue;
            }
            updateRegistration(i, fields[i]);
            String text = fields[i] == null ? null : fields[i].get();
            if (i == 4 && text != null) {
                // Sex is a code: "1" shows the male string, any other non-null value the female
                // one, and null stays null.
                text = getRoot().getContext().getString("1".equals(text) ? R.string.personalcenter_male : R.string.personalcenter_female);
            }
            TextViewBindingAdapter.setText(views[i], text);
        }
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
            // 63 sets bits 0-5: the five fields and the view model.
            dirtyFlags = 63;
        }
        requestRebind();
    }
}
