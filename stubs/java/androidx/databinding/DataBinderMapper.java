// Stands in for the data-binding runtime (androidx.databinding), which no registry serves: what
// the app's DataBinderMapperImpl implements, turning a layout id and its inflated view(s) into
// that layout's binding.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * The library's DataBinderMapper also declares getLayoutId and convertBrIdToString, which this
 * stub omits.
 */
public abstract class DataBinderMapper {

    /** The binding for layoutId built on its one root, or null when this mapper has no such layout. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View root, int layoutId);

    /** The same for a layout inflated into several roots. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View[] roots, int layoutId);

    /** Further mappers to try for layouts this one lacks. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
