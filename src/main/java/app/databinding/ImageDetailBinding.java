/*
 * Abstract binding base for a product-select row. It holds an icon, an included detail binding and
 * a content layout, and declares setters for a click handler, a title, a subtitle, a description
 * and an expanded state, which concrete subclasses implement. The static inflate methods build the
 * binding through DataBindingUtil, which picks the concrete class for the layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.base.ClickListener;

public abstract class ImageDetailBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final ImageView iconImage;

  public final DetailBinding contentBinding;

  public final LinearLayout contentLayout;

  public ClickListener mClickHandler;

  public String mTitleText;

  /**
   * Primitive boolean, false until setExpanded is called.
   */
  public boolean mExpanded;

  public String mSubtitleText;

  public String mDescriptionText;

  static {
    DEFAULT_VALUE = 0;
  }

  public ImageDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, DetailBinding contentBinding, LinearLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.contentBinding = contentBinding;
    this.contentLayout = contentLayout;
  }

  public abstract void setClickHandler(ClickListener clickHandler);

  public abstract void setTitleText(String titleText);

  public abstract void setExpanded(boolean expanded);

  public abstract void setSubtitleText(String subtitleText);

  public abstract void setDescriptionText(String descriptionText);

  /** Inflates the rabo_product_select layout and builds its binding. */
  public static ImageDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.rabo_product_select, root, attachToRoot);
  }

  public static ImageDetailBinding inflate(android.view.LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the returned root is detached and no parent
    // layout params apply.
    return inflate(inflater, null, false);
  }
}
