/*
 * Keeps two static maps that the static block fills together: the tag key of each of the four
 * layouts to its layout id, and that id to the constructor of its binding class. getDataBinder
 * finds the factory by id, then checks that the root view's tag maps back to the same id before
 * building. getLayoutId works the other way, from tag to id.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's data binding mapper (written by hand, as the compiler would generate it): which
 * binding class goes with which layout, by the root view's tag "layout/NAME_0".
 */
public class AppDataBinderMapper extends DataBinderMapper {
    interface Factory {
        ViewDataBinding create(DataBindingComponent component, View root);
    }

    private static final Map<String, Integer> LAYOUTS = new HashMap<>();
    private static final Map<Integer, Factory> BINDINGS = new HashMap<>();

    static {
        add("modify_password", R.layout.modify_password, ModifyPasswordBinding::new);
        add("dailybs_fragment", R.layout.dailybs_fragment, DailyBsBinding::new);
        add("personalcenter_activity_personal_data_edit", R.layout.personalcenter_activity_personal_data_edit, PersonalInfoBindingImpl::new);
        add("personalcenter_fragment_my", R.layout.personalcenter_fragment_my, FragmentMyBinding::new);
    }

    private static void add(String name, int layoutId, Factory factory) {
        // For example, "dailybs_fragment" becomes the key "layout/dailybs_fragment_0", which must
        // match the inflated root's tag exactly.
        LAYOUTS.put("layout/" + name + "_0", layoutId);
        BINDINGS.put(layoutId, factory);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Factory factory = BINDINGS.get(layoutId);
        // A layout id not registered here gets null instead of an exception.
        if (factory == null) {
            return null;
        }
        Object tag = view.getTag();
        // An untagged root, or one tagged for another layout, throws here rather than being bound
        // to the wrong binding class.
        if (tag == null || !Integer.valueOf(layoutId).equals(LAYOUTS.get(tag))) {
            throw new IllegalArgumentException("The tag for layout " + layoutId + " is invalid. Received: " + tag);
        }
        return factory.create(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Every layout id gets null from the array form, so none of the registered layouts is
        // bound from several roots.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        Integer id = LAYOUTS.get(tag);
        // An unknown tag yields 0, not null.
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Only the two ids in BR have names; any other id gives null.
        return id == BR.viewModel ? "viewModel" : id == BR._all ? "_all" : null;
    }
}
