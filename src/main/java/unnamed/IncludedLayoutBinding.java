package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of the layout MultiDayStackBinding includes.
 */
public abstract class IncludedLayoutBinding extends ViewDataBinding {
    protected IncludedLayoutBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
