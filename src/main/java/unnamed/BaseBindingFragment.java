package unnamed;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.solvelin.base.BaseViewModel;

import java.lang.reflect.ParameterizedType;

/**
 * The base of the app's data-binding fragments. It inflates {@link #getLayoutId()}, makes the view
 * model named by the second type argument (with the application factory), sets it on the binding
 * under {@link #getBindingVariable()}, lets it follow this fragment's lifecycle, shows its loading
 * indicator and toasts and finishes the activity on its finish event, then runs initViews,
 * observeData and initData.
 */
public abstract class BaseBindingFragment<B extends ViewDataBinding, VM extends BaseViewModel<?>> extends Fragment {
    public B binding;
    public VM viewModel;
    private ProgressDialog loading;

    public abstract int getLayoutId();

    /** The binding variable id (BR) the view model is set under. */
    public abstract int getBindingVariable();

    public void initViews() {
    }

    public void observeData() {
    }

    public void initData() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding.getRoot();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Class<VM> type = (Class<VM>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[1];
        viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication())).get(type);
        binding.setVariable(getBindingVariable(), viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        getLifecycle().addObserver(viewModel);
        viewModel.showLoadingEvent.observe(getViewLifecycleOwner(), message -> loading = ProgressDialog.show(requireContext(), null, message));
        viewModel.hideLoadingEvent.observe(getViewLifecycleOwner(), nothing -> {
            if (loading != null) {
                loading.dismiss();
            }
        });
        viewModel.toastEvent.observe(getViewLifecycleOwner(), message -> ToastUtils.showShort(message));
        viewModel.finishEvent.observe(getViewLifecycleOwner(), nothing -> requireActivity().finish());
        initViews();
        observeData();
        initData();
    }
}
