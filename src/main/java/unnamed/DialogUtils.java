/*
 * Builder that wraps a ConfirmPopup in the popup library. configure returns the popup view, which
 * appears only when show() is called.
 */
package unnamed;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

/**
 * The popup builder's confirm dialog: {@code configure(...).show()}.
 */
public class DialogUtils {

    public static class Builder extends PopupHelper.Builder {
        public Builder(Context context) {
            super(context);
        }

        /**
         * Arguments pass to ConfirmPopup unchanged, so empty button texts keep the layout's
         * labels.
         */
        public BasePopupView configure(String title, String content, String cancelText, String confirmText,
                                       PermissionCallback onConfirm, Runnable onCancel, boolean hideCancel) {
            return asCustom(new ConfirmPopup(context, title, content, cancelText, confirmText, onConfirm, onCancel, hideCancel));
        }
    }
}
