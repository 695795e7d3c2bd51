/*
 * Abstract base binding whose constructor passes the binding component, root view and int argument
 * on to ViewDataBinding, and which declares no fields of its own.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding7 extends ViewDataBinding {

    public RecyclerBinding7(Object object, View view, int itemId, RecyclerView recycler, int pl2Index) {
        super(object, view, itemId);
    }

}
