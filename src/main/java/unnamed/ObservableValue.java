package unnamed;

import androidx.databinding.ObservableField;

/**
 * ObservableField under the name its callers use.
 */
public class ObservableValue<T> extends ObservableField<T> {
    public ObservableValue() {
    }

    public ObservableValue(T value) {
        super(value);
    }
}
