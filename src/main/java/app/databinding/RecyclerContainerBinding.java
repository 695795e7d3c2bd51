package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding that exposes a single recycler view.
 */
public abstract class RecyclerContainerBinding extends ViewDataBinding  {

    /**
     * Always 0.
     */
    public static final int NONE;
    static {
        NONE = 0;
    }

    public final RecyclerView recyclerView;


    /**
     * The subclass passes in the recycler view it resolved when the layout was mapped.
     */
    public RecyclerContainerBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

}
