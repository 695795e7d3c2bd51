/*
 * Abstract binding for a detail row that holds a site name, a description, an editable flag and a
 * click model for a subclass's four setters to bind. The static inflate methods create it from the
 * rabo_header layout through DataBindingUtil.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.base.ClickListener;

public abstract class DetailBinding extends ViewDataBinding {
    public DetailBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }
protected String siteName;
public String getSiteName() { return siteName; }
public boolean editable;
protected String description;
public String getDescription() { return description; }
public ClickListener model;

    public final LinearLayout container;

    public abstract void setModel(ClickListener model);
    public abstract void setSiteName(String siteName);
    public abstract void setEditable(boolean editable);
    public abstract void setDescription(String description);

    static {
        // DEFAULT_VARIANT is assigned in a static block rather than inline, so it is not a
        // compile-time constant and callers read it at run time.
        DEFAULT_VARIANT = 0;
    }
    public static final int DEFAULT_VARIANT;

  /** Inflates the rabo_header layout and builds its binding. */
  public static DetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.rabo_header, root, attachToRoot);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the view comes back detached and the XML
   * root's layout parameters are not applied.
   */
  public static DetailBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
