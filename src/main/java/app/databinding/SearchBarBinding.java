/*
 * Abstract binding for a search bar inside a relative layout container. The constructor passes
 * component, root and field count to ViewDataBinding and keeps container1 and searchBar1 as
 * fields. searchEnabled is a public field whose setter the subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.ui.custom_views.SearchBar;

public abstract class SearchBarBinding extends ViewDataBinding {
    public boolean searchEnabled;
    public final RelativeLayout container;
    public final SearchBar searchBar;

    public SearchBarBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout container,
                            FrameLayout searchBar, RelativeLayout container1, SearchBar searchBar1) {
        super(bindingComponent, root, localFieldCount);
        this.container = container1;
        this.searchBar = searchBar1;
    }

    public abstract void setSearchEnabled(boolean searchEnabled);
}
