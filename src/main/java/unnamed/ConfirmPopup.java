/*
 * Centre popup for a yes/no prompt on the layout common_pop_confirm. The constructor only stores
 * the texts and actions, and onCreate fills the views and wires both buttons once the popup
 * library builds the content.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;

/**
 * A confirm dialog: title, content, a cancel and a confirm button. Confirm calls the callback,
 * cancel the cancel action (if any); both close the dialog. Empty button texts keep the defaults.
 */
public class ConfirmPopup extends CenterPopupView {
    private final String title, content, cancelText, confirmText;
    /**
     * Called on confirm; the click listener invokes it directly, so it must not be null.
     */
    private final PermissionCallback onConfirm;
    private final Runnable onCancel;
    /**
     * When true the cancel button is GONE, leaving confirm as the only button.
     */
    private final boolean hideCancel;

    public ConfirmPopup(Context context, String title, String content, String cancelText, String confirmText,
                        PermissionCallback onConfirm, Runnable onCancel, boolean hideCancel) {
        super(context);
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.hideCancel = hideCancel;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.common_pop_confirm;
    }

    @Override
    protected void onCreate() {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_content)).setText(content);
        TextView cancel = findViewById(R.id.tv_cancel);
        TextView confirm = findViewById(R.id.tv_confirm);
        // A null or empty text leaves the layout's own button label in place.
        if (!TextUtils.isEmpty(cancelText)) {
            cancel.setText(cancelText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            confirm.setText(confirmText);
        }
        cancel.setVisibility(hideCancel ? View.GONE : View.VISIBLE);
        // The cancel action, when given, runs first, then the dialog closes.
        cancel.setOnClickListener(v -> {
            if (onCancel != null) {
                onCancel.run();
            }
            dismiss();
        });
        confirm.setOnClickListener(v -> {
            // Confirm runs before dismiss; if it throws, dismiss is not reached.
            onConfirm.onConfirm();
            dismiss();
        });
    }
}
