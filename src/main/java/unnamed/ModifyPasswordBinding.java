/*
 * Keeps the password-change screen's views and a ModifyPasswordViewModel in sync in both
 * directions. Each of six observable fields of the view model owns one bit of dirtyFlags: 1
 * password, 2 phone, 4 hint, 8 send-code text, 16 repeated password, 32 code. Bit 64 marks a new
 * view model and bit 128 a full rebind. The change callbacks and setViewModel only set bits and
 * request a rebind; executeBindings later takes and clears the bits, re-reads the affected fields
 * and pushes them into the views. Edits flow back through five InverseBindingListener objects that
 * write view text into the matching fields, and one ClickHandler forwards clicks to the view
 * model.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputLayout;
import com.solvelin.login.viewmodel.ModifyPasswordViewModel;

public class ModifyPasswordBinding extends ModifyPasswordBindingBase {
    /**
     * There are no included layouts, so mapBindings receives null here.
     */
    public static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Maps view ids to their slots 9 to 16 in the array that mapBindings returns; slots 0 to 8 are
     * filled from the layout's binding tags instead.
     */
    public static final SparseIntArray viewsWithIds;
    /**
     * Created the first time a non-null view model is bound, then reused on later rebinds.
     */
    public ClickHandler clickHandler;
    /**
     * Every shown access except the constructor's first write happens inside synchronized(this),
     * so change callbacks and executeBindings never see a half-updated value.
     */
    public long dirtyFlags;
    /**
     * Taken from slot 0 of the mapped views, the layout root.
     */
    public final ConstraintLayout rootLayout;

    /**
     * One listener is shared by the back, submit and send-code views, and the clicked view is
     * passed through unchanged.
     */
    public static class ClickHandler implements View.OnClickListener {
        public ModifyPasswordViewModel viewModel;

        /**
         * Returns null for a null view model, so the result can be set directly as the listener;
         * the field is overwritten in either case.
         */
        public ClickHandler setViewModel(ModifyPasswordViewModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // This relies on executeBindings installing the handler only when it holds a non-null
            // view model; with a null viewModel this line would throw NullPointerException.
            this.viewModel.onClick(view);
        }
    }

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        // Slot numbers here must match the casts in the three-argument constructor; for example,
        // cst_code at 12 becomes the first ConstraintLayout argument.
        viewsWithIds.put(IdResources.tv_title, 9);
        viewsWithIds.put(IdResources.cst_phone, 10);
        viewsWithIds.put(IdResources.til_phone, 11);
        viewsWithIds.put(IdResources.cst_code, 12);
        viewsWithIds.put(IdResources.cst_pwd, 13);
        viewsWithIds.put(IdResources.til_pwd, 14);
        viewsWithIds.put(IdResources.cst_pwd_again, 15);
        viewsWithIds.put(IdResources.til_again_pwd, 16);
    }

    public ModifyPasswordBinding(DataBindingComponent bindingComponent, View root) {
        // Looks up 17 views under root, enough for slot 0 up to 16, the highest slot used in
        // viewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, includes, viewsWithIds));
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id that executeBindings gives to updateRegistration, so cases 0 to 5
        // must follow the same order as those calls. A true result tells the base class to
        // schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeModelPassword((ObservableValue) object, fieldId);
            case 1:
                return onChangeModelPhone((ObservableValue) object, fieldId);
            case 2:
                return onChangeModelHint((ObservableValue) object, fieldId);
            case 3:
                return onChangeModelSendCodeText((ObservableValue) object, fieldId);
            case 4:
                return onChangeModelAgainPassword((ObservableValue) object, fieldId);
            case 5:
                return onChangeModelCode((ObservableValue) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the view model variable is accepted. A value of another type fails the cast below
        // with ClassCastException, while null is stored as is.
        if (BR.viewModel != variableId) {
            return false;
        }
        setViewModel((ModifyPasswordViewModel) variable);
        return true;
    }

    /**
     * Like the five methods below, only a whole-value change (BR._all) sets the field's
     * bit. Other field ids return false and leave the flags alone.
     */
    public final boolean onChangeModelCode(ObservableValue<String> field, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 32 makes the next bind re-read code under mask 224 and rewrite etCode.
            this.dirtyFlags |= 32;
        }
        return true;
    }

    public final boolean onChangeModelSendCodeText(ObservableValue<String> field, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 8 falls under mask 200, which rewrites the text of tvSendCode.
            this.dirtyFlags |= 8;
        }
        return true;
    }

    public final boolean onChangeModelHint(ObservableValue<String> field, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 4 falls under mask 196, which rewrites tvHint.
            this.dirtyFlags |= 4;
        }
        return true;
    }

    public final boolean onChangeModelPassword(ObservableValue<String> field, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 1 falls under mask 193, which rewrites etPassword.
            this.dirtyFlags |= 1;
        }
        return true;
    }

    public final boolean onChangeModelPhone(ObservableValue<String> field, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 2 falls under mask 194, which rewrites etPhone.
            this.dirtyFlags |= 2;
        }
        return true;
    }

    public final boolean onChangeModelAgainPassword(ObservableValue<String> field, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 16 falls under mask 208, which rewrites etAgainPassword.
            this.dirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Bit 64 is part of every field mask, so the next bind re-reads all six fields, re-registers
     * their listeners and replaces the click listeners.
     */
    public void setViewModel(ModifyPasswordViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        // Observers of this binding are told first; the rebind is then scheduled, not run on this
        // call.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String againPasswordText;
        String passwordText;
        ClickHandler clickHandler;
        String phoneText;
        String hintText;
        String sendCodeText;
        String againPasswordValue;
        String codeValue;
        // Taking and clearing the flags in one locked step means a change that arrives during the
        // bind sets a bit for the next pass instead of being wiped out.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Copied into a local once, so every block in this pass uses the same view model.
        ModifyPasswordViewModel viewModel = this.viewModel;
        // Starts as null because only the first branch assigns it; in the else branch no view is
        // touched anyway, since every later check needs a set bit.
        String codeText = null;
        // The mask 255 covers all eight bits; with none set, nothing is read or written.
        if ((255 & dirtyFlags) != 0) {
            if ((dirtyFlags & 193) != 0) {
                ObservableValue<String> password = viewModel != null ? viewModel.password : null;
                // updateRegistration moves listener slot 0 onto the current observable, dropping
                // the one from an earlier view model, or clears it when there is none. For
                // example, flags equal to 1 pass mask 193 but fail 194, so only the password is
                // re-read.
                updateRegistration(0, password);
                if (password != null) {
                    passwordText = password.get();
                } else {
                    passwordText = null;
                }
            } else {
                passwordText = null;
            }
            if ((dirtyFlags & 194) != 0) {
                ObservableValue<String> phone = viewModel != null ? viewModel.phone : null;
                updateRegistration(1, phone);
                if (phone != null) {
                    phoneText = phone.get();
                } else {
                    phoneText = null;
                }
            } else {
                phoneText = null;
            }
            if ((dirtyFlags & 196) != 0) {
                ObservableValue<String> hint = viewModel != null ? viewModel.hint : null;
                updateRegistration(2, hint);
                if (hint != null) {
                    hintText = hint.get();
                } else {
                    hintText = null;
                }
            } else {
                hintText = null;
            }
            if ((dirtyFlags & 200) != 0) {
                ObservableValue<String> sendCode = viewModel != null ? viewModel.sendCodeText : null;
                updateRegistration(3, sendCode);
                if (sendCode != null) {
                    sendCodeText = sendCode.get();
                } else {
                    sendCodeText = null;
                }
            } else {
                sendCodeText = null;
            }
            if ((dirtyFlags & 208) != 0) {
                ObservableValue<String> againPassword = viewModel != null ? viewModel.againPassword : null;
                updateRegistration(4, againPassword);
                if (againPassword != null) {
                    againPasswordValue = againPassword.get();
                } else {
                    againPasswordValue = null;
                }
            } else {
                againPasswordValue = null;
            }
            // Mask 192 fires on a new view model or a full rebind; with a null view model,
            // clickHandler stays null and the listeners below are removed.
            if ((dirtyFlags & 192) != 0 && viewModel != null) {
                ClickHandler currentHandler = this.clickHandler;
                if (currentHandler == null) {
                    currentHandler = new ClickHandler();
                    this.clickHandler = currentHandler;
                }
                clickHandler = currentHandler.setViewModel(viewModel);
            } else {
                clickHandler = null;
            }
            if ((dirtyFlags & 224) != 0) {
                ObservableValue<String> code = viewModel != null ? viewModel.code : null;
                updateRegistration(5, code);
                if (code != null) {
                    codeValue = code.get();
                } else {
                    codeValue = null;
                }
            } else {
                codeValue = null;
            }
            againPasswordText = againPasswordValue;
            codeText = codeValue;
        } else {
            againPasswordText = null;
            passwordText = null;
            phoneText = null;
            clickHandler = null;
            hintText = null;
            sendCodeText = null;
        }
        // Views are written only for bits that were set, so a phone change (bit 2) leaves the text
        // of the other fields untouched.
        if ((dirtyFlags & 208) != 0) {
            TextViewBindingAdapter.setText(this.etAgainPassword, againPasswordText);
        }
        // Watchers are attached only on a full rebind, which the constructor requests through
        // invalidateAll. Because they read this.viewModel when they fire, a later setViewModel
        // does not need to attach them again.
        if ((dirtyFlags & 128) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etAgainPassword, null, null, null, this.againPasswordTextWatcher);
            TextViewBindingAdapter.setTextWatcher(this.etCode, null, null, null, this.codeTextWatcher);
            TextViewBindingAdapter.setTextWatcher(this.etPhone, null, null, null, this.phoneTextWatcher);
            TextViewBindingAdapter.setTextWatcher(this.etPassword, null, null, null, this.passwordTextWatcher);
            TextViewBindingAdapter.setTextWatcher(this.tvSendCode, null, null, null, this.sendCodeTextWatcher);
        }
        if ((dirtyFlags & 224) != 0) {
            TextViewBindingAdapter.setText(this.etCode, codeText);
        }
        if ((dirtyFlags & 194) != 0) {
            TextViewBindingAdapter.setText(this.etPhone, phoneText);
        }
        if ((dirtyFlags & 193) != 0) {
            TextViewBindingAdapter.setText(this.etPassword, passwordText);
        }
        if ((dirtyFlags & 192) != 0) {
            this.ivBack.setOnClickListener(clickHandler);
            this.tvSubmit.setOnClickListener(clickHandler);
            this.tvSendCode.setOnClickListener(clickHandler);
        }
        if ((dirtyFlags & 196) != 0) {
            TextViewBindingAdapter.setText(this.tvHint, hintText);
        }
        // tvSendCode also has a text watcher, so its text travels in both directions.
        if ((dirtyFlags & 200) != 0) {
            TextViewBindingAdapter.setText(this.tvSendCode, sendCodeText);
        }
    }

    /**
     * Copies the repeated-password box into againPassword; if there is no view model or no field,
     * the edit is not stored.
     */
    public InverseBindingListener againPasswordTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(ModifyPasswordBinding.this.etAgainPassword);
            ModifyPasswordViewModel modifyPasswordViewModel = ModifyPasswordBinding.this.viewModel;
            if (modifyPasswordViewModel != null) {
                ObservableValue<String> field = modifyPasswordViewModel.againPassword;
                if (field != null) {
                    field.set(text);
                }
            }
        }
    };
    /**
     * Copies the code box into the code field under the same null checks.
     */
    public InverseBindingListener codeTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(ModifyPasswordBinding.this.etCode);
            ModifyPasswordViewModel modifyPasswordViewModel = ModifyPasswordBinding.this.viewModel;
            if (modifyPasswordViewModel != null) {
                ObservableValue<String> field = modifyPasswordViewModel.code;
                if (field != null) {
                    field.set(text);
                }
            }
        }
    };
    /**
     * Copies the phone box into the phone field under the same null checks.
     */
    public InverseBindingListener phoneTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(ModifyPasswordBinding.this.etPhone);
            ModifyPasswordViewModel modifyPasswordViewModel = ModifyPasswordBinding.this.viewModel;
            if (modifyPasswordViewModel != null) {
                ObservableValue<String> field = modifyPasswordViewModel.phone;
                if (field != null) {
                    field.set(text);
                }
            }
        }
    };
    /**
     * Copies the password box into the password field under the same null checks.
     */
    public InverseBindingListener passwordTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(ModifyPasswordBinding.this.etPassword);
            ModifyPasswordViewModel modifyPasswordViewModel = ModifyPasswordBinding.this.viewModel;
            if (modifyPasswordViewModel != null) {
                ObservableValue<String> field = modifyPasswordViewModel.password;
                if (field != null) {
                    field.set(text);
                }
            }
        }
    };
    /**
     * Copies the text of tvSendCode back into sendCodeText under the same null checks.
     */
    public InverseBindingListener sendCodeTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(ModifyPasswordBinding.this.tvSendCode);
            ModifyPasswordViewModel modifyPasswordViewModel = ModifyPasswordBinding.this.viewModel;
            if (modifyPasswordViewModel != null) {
                ObservableValue<String> field = modifyPasswordViewModel.sendCodeText;
                if (field != null) {
                    field.set(text);
                }
            }
        }
    };

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until the first bind, because invalidateAll leaves bit
            // 128 set.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        // 0x80 requests a full rebind, including the text watchers
        synchronized (this) {
            this.dirtyFlags = 128;
        }
        requestRebind();
    }

    public ModifyPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 6 is the number of observable fields, ids 0 to 5. The slot numbers must agree
        // with viewsWithIds and with the layout's tags.
        super(bindingComponent, root, 6, (ConstraintLayout) bindings[12], (ConstraintLayout) bindings[10], (ConstraintLayout) bindings[13], (ConstraintLayout) bindings[15], (EditText) bindings[6], (EditText) bindings[3], (EditText) bindings[2], (EditText) bindings[5], (ImageView) bindings[1], (TextInputLayout) bindings[16], (TextInputLayout) bindings[11], (TextInputLayout) bindings[14], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[4], (TextView) bindings[9]);
        // invalidateAll below overwrites this, leaving only bit 128.
        this.dirtyFlags = -1L;
        // Clears the tags that mapBindings used to find these views.
        this.etAgainPassword.setTag(null);
        this.etCode.setTag(null);
        this.etPhone.setTag(null);
        this.etPassword.setTag(null);
        this.ivBack.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        this.tvHint.setTag(null);
        this.tvSubmit.setTag(null);
        this.tvSendCode.setTag(null);
        // Stores this binding on root so it can be looked up from the view.
        setRootTag(root);
        // Requests the first full bind, which also attaches the text watchers.
        invalidateAll();
    }
}
