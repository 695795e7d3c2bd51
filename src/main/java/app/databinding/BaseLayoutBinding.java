/*
 * Abstract typed entry point for the tag_simple layout. The inflate overloads let callers get the
 * layout's binding through this base type, while a concrete subclass does the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.mividex.pinbox.mpos.R;

/**
 * Base binding of the tag_simple layout: its views and variables; TextOnlyBinding binds them.
 */
public abstract class BaseLayoutBinding extends ViewDataBinding {

  public BaseLayoutBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  public static BaseLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout params, and the caller adds the
    // returned root view itself.
    return DataBindingUtil.inflate(inflater, R.layout.tag_simple, root, attachToRoot);
  }

  public static BaseLayoutBinding inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.tag_simple, null, false);
  }
}
