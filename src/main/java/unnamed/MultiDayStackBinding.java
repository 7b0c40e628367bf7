/*
 * Abstract data-binding base for a multi-day stack layout. It holds the binding of an included
 * layout, fixed at construction, and a public, reassignable view-model field.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solvelin.dailytrendchart.viewmodel.MultiDayStackViewModel;

public abstract class MultiDayStackBinding extends ViewDataBinding {
  public final IncludedLayoutBinding includedBinding;

  public MultiDayStackViewModel viewModel;

  public MultiDayStackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludedLayoutBinding includedBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedBinding = includedBinding;
  }
}
