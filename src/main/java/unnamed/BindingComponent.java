package unnamed;

import androidx.databinding.DataBindingComponent;

/**
 * DataBindingComponent under the name its callers use.
 */
public interface BindingComponent extends DataBindingComponent {
}
