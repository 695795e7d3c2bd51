/*
 * Abstract binding for the fragment_pin_view layout. It exposes a LottieAnimationView, a message
 * TextView and several nested layouts as final fields. The static inflate methods create the
 * concrete binding through DataBindingUtil, and a subclass supplies the views through the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieLoadingBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  /**
   * The animation view that shows loading progress.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * overlayLayout and emptyLayout are separate RelativeLayouts. Which one is visible is decided
   * outside this class.
   */
  @NonNull
  public final RelativeLayout overlayLayout;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final TextView messageView;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * The arguments are stored in the fields of the same name and in the same order, after the base
   * class gets the root and the field count.
   */
  public LottieLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationView, LinearLayout rootLayout, RelativeLayout contentLayout,
      LinearLayout footerLayout, RelativeLayout overlayLayout, RelativeLayout emptyLayout,
      TextView messageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.overlayLayout = overlayLayout;
    this.emptyLayout = emptyLayout;
    this.messageView = messageView;
  }

  /** Inflates the fragment_pin_view layout and builds its binding. */
  public static LottieLoadingBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // The layout must have data binding enabled for DataBindingUtil to return a binding of this
    // type.
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.fragment_pin_view, root, attachToRoot);
  }

  /**
   * With no parent and attachToRoot false, the caller must attach the returned root view itself.
   */
  public static LottieLoadingBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
