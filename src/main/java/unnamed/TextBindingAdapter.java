package unnamed;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * TextViewBindingAdapter under the name its callers use.
 */
public class TextBindingAdapter extends TextViewBindingAdapter {
}
