package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.solvelin.login.viewmodel.ModifyPasswordViewModel;

/**
 * The binding of the layout modify_password, as the compiler would write it: the views in the
 * order of ModifyPasswordBinding's call (constraint layouts, edit texts, back, input layouts, text
 * views, each group by name) and the bound view model.
 */
public abstract class ModifyPasswordBindingBase extends ViewDataBinding {
    public final EditText etAgainPassword;
    public final EditText etCode;
    public final EditText etPhone;
    public final EditText etPassword;
    public final ImageView ivBack;
    public final TextView tvHint;
    public final TextView tvSubmit;
    public final TextView tvSendCode;
    public ModifyPasswordViewModel viewModel;

    protected ModifyPasswordBindingBase(Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout cstCode, ConstraintLayout cstPhone, ConstraintLayout cstPwd, ConstraintLayout cstPwdAgain,
            EditText etAgainPassword, EditText etCode, EditText etPhone, EditText etPassword, ImageView ivBack,
            TextInputLayout tilAgainPwd, TextInputLayout tilPhone, TextInputLayout tilPwd,
            TextView tvHint, TextView tvSubmit, TextView tvSendCode, TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.etAgainPassword = etAgainPassword;
        this.etCode = etCode;
        this.etPhone = etPhone;
        this.etPassword = etPassword;
        this.ivBack = ivBack;
        this.tvHint = tvHint;
        this.tvSubmit = tvSubmit;
        this.tvSendCode = tvSendCode;
    }
}
