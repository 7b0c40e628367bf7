package unnamed;

import androidx.databinding.InverseBindingListener;

/**
 * InverseBindingListener under the name its callers use.
 */
public interface ChangeListener extends InverseBindingListener {
}
