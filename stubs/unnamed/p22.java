package unnamed;

import androidx.fragment.app.FragmentActivity;

/**
 * Stand-in: the obfuscated factory of the permission requester.
 */
public class p22 {

    public static q22 a(FragmentActivity activity) {
        return new q22(activity);
    }
}
