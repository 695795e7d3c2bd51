/*
 * Abstract binding that only holds a RecyclerView in a public final field and passes its other
 * constructor arguments to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding3 extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public RecyclerBinding3(Object obj, View root, int i, RecyclerView recyclerView) {
        super(obj, root, i);
        this.recyclerView = recyclerView;
    }

}
