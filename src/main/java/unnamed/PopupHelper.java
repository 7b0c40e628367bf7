package unnamed;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

/**
 * The popup builder: it sets up a popup (animation, dismiss on a touch outside) and hands it back
 * to be shown. PopupBuilder, PopupLauncher and DialogUtils reach it under their spellings.
 */
public class PopupHelper {

    public static class Builder {
        protected final Context context;
        private PopupAnimationType popupAnimation;
        private boolean dismissOnTouchOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder popupAnimation(PopupAnimationType popupAnimation) {
            this.popupAnimation = popupAnimation;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean dismissOnTouchOutside) {
            this.dismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popup) {
            popup.dismissOnTouchOutside = dismissOnTouchOutside;
            popup.translateFromTop = popupAnimation == PopupAnimationType.TranslateFromTop;
            return popup;
        }
    }
}
