package unnamed;

import android.content.Context;

/**
 * The popup builder under another name, with {@code setPopup(popup).show()}.
 */
public class PopupLauncher {

    public static class Builder extends PopupBuilder.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
