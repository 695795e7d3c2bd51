// Stands in for the data-binding runtime (androidx.databinding), which no registry serves: inflates
// a layout, or makes it an activity's content, and hands the new views to the app's
// DataBinderMapperImpl (then to the mappers it depends on) for the layout's binding.
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's DataBindingUtil, this stub has no bind, findBinding or setDefaultComponent.
 */
public class DataBindingUtil {

    private static final List<DataBinderMapper> mappers = new ArrayList<>();

    static {
        addWithDependencies(new com.mividex.pinbox.mpos.DataBinderMapperImpl());
    }

    private static void addWithDependencies(DataBinderMapper mapper) {
        for (DataBinderMapper known : mappers) {
            if (known.getClass() == mapper.getClass()) {
                return;
            }
        }
        mappers.add(mapper);
        for (DataBinderMapper dependency : mapper.collectDependencies()) {
            addWithDependencies(dependency);
        }
    }

    private DataBindingUtil() {
    }

    /** No component is ever set in this app: always null. */
    public static DataBindingComponent getDefaultComponent() {
        return null;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, null);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, DataBindingComponent component) {
        if (parent == null || !attachToParent) {
            return bindRoot(component, inflater.inflate(layoutId, parent, attachToParent), layoutId);
        }
        int before = parent.getChildCount();
        inflater.inflate(layoutId, parent, true);
        return bindChildrenFrom(component, parent, before, layoutId);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        return bindChildrenFrom(null, content, 0, layoutId);
    }

    /** The binding that view is the root of, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T getBinding(View view) {
        return (T) ViewDataBinding.boundTo(view);
    }

    /** The binding of layoutId built on root by the first mapper that knows the layout, or null. */
    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bindRoot(DataBindingComponent component, View root, int layoutId) {
        for (DataBinderMapper mapper : mappers) {
            ViewDataBinding made = mapper.getDataBinder(component, root, layoutId);
            if (made != null) {
                return (T) made;
            }
        }
        return null;
    }

    /** Binds the children of parent from index first on: one child as the root, several as roots. */
    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T bindChildrenFrom(DataBindingComponent component, ViewGroup parent,
            int first, int layoutId) {
        int count = parent.getChildCount() - first;
        if (count == 1) {
            return bindRoot(component, parent.getChildAt(first), layoutId);
        }
        View[] roots = new View[count];
        for (int i = 0; i < count; i++) {
            roots[i] = parent.getChildAt(first + i);
        }
        for (DataBinderMapper mapper : mappers) {
            ViewDataBinding made = mapper.getDataBinder(component, roots, layoutId);
            if (made != null) {
                return (T) made;
            }
        }
        return null;
    }
}
