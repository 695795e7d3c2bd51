/*
 * Abstract data binding for a screen holding an icon, a search field, a list and a toolbar, each
 * exposed as a final field set once by the constructor; the static inflate helpers create it from
 * the fragment_help layout through DataBindingUtil.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseListToolbarBinding
  extends ViewDataBinding
{
  public static final int ID_NONE = 0;
  public final ImageView icon;
  public final EditText etxtSearch;
  public final RecyclerView list;
  public final Toolbar toolbar;
  
  public BaseListToolbarBinding(Object paramObject, View paramView, int paramInt, ImageView paramImageView1, ImageView paramImageView2, EditText paramEditText, RecyclerView paramRecyclerView, Toolbar paramToolbar)
  {
    super(paramObject, paramView, paramInt);
    this.icon = paramImageView1;
    this.etxtSearch = paramEditText;
    this.list = paramRecyclerView;
    this.toolbar = paramToolbar;
  }

  /** Inflates the fragment_help layout and builds its binding. */
  public static BaseListToolbarBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.fragment_help, root, attachToRoot);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the returned binding's
   * root view to a container itself.
   */
  public static BaseListToolbarBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
