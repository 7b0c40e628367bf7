/*
 * Hands a custom popup to the popup builder's asCustom, which applies the builder's animation and
 * touch-outside settings and returns the popup, ready for show().
 */
package unnamed;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

/**
 * The popup builder under the spelling {@code setPopup(popup).show()}.
 */
public class PopupBuilder {

    public static class Builder extends PopupHelper.Builder {
        public Builder(Context context) {
            super(context);
        }

        /**
         * Returns the same popup object, now configured, rather than a copy.
         */
        public BasePopupView setPopup(BasePopupView popup) {
            return asCustom(popup);
        }
    }
}
