/*
 * Declares the views of a search screen as final fields: a logo and an avatar image, a text input,
 * a grid, a progress bar and a toolbar. A subclass fills these fields once through this
 * constructor, and the class binds no variables.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class GridSearchBinding extends ViewDataBinding {

  public final ImageView logoView;

  public final ImageView avatarView;

  public final EditText searchInput;

  public final GridView gridView;

  public final ProgressBar progressBar;

  public final Toolbar toolbar;

  public static final int DEFAULT_FLAG = 0;

  public GridSearchBinding(Object bindingComponent, View view, int localFieldCount,
                           ImageView logoView, ImageView avatarView, EditText searchInput, GridView gridView, ProgressBar progressBar, Toolbar toolbar) {
    super(bindingComponent, view, localFieldCount);
    this.logoView = logoView;
    this.avatarView = avatarView;
    this.searchInput = searchInput;
    this.gridView = gridView;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }
}
