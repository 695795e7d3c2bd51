/*
 * Abstract base binding for fragment_choose_product, exposing the product RecyclerView. The
 * inflate overloads return the concrete binding for that layout, typed as this base.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.mividex.pinbox.mpos.R;

/**
 * Base binding of the fragment_choose_product layout: its views and variables; RecyclerBinding binds them.
 */
public abstract class FragmentChooseProductBinding extends ViewDataBinding {
  public final RecyclerView productList;

  public FragmentChooseProductBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView productList) {
    super(bindingComponent, root, localFieldCount);
    this.productList = productList;
  }

  public static FragmentChooseProductBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout params; the caller attaches the view.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_choose_product, root, attachToRoot);
  }

  public static FragmentChooseProductBinding inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_choose_product, null, false);
  }
}
