/*
 * Abstract data-binding base for a layout with a header, a card, an icon, a Lottie animation view
 * and a title label. It exposes these as final fields and leaves setTitle to a concrete subclass.
 * The static inflate methods let DataBindingUtil build the concrete binding for the layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class AnimatedStatusBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }

    /**
     * Holds the title value; nothing in this class assigns it.
     */
    public String mTitle;
    public final LinearLayout contentLayout;
    public final LinearLayout headerLayout;
    public final ImageView iconView;
    public final LottieAnimationView animationView;
    public final LinearLayout card;
    public final TextView labelView;

    /**
     * Keeps six of the passed views as fields; bindingComponent, root and localFieldCount go to
     * the ViewDataBinding base.
     */
    public AnimatedStatusBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout headerLayout, LinearLayout card, ImageView iconView, LottieAnimationView animationView, LinearLayout contentLayout, LinearLayout listView, Space spacer, TextView titleLabel) {
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.iconView = iconView;
        this.animationView = animationView;
        this.card = card;
        this.labelView = titleLabel;
    }


    public abstract void setTitle(@Nullable String String);

  /** Inflates the fragment_ideal_view layout and builds its binding. */
  public static AnimatedStatusBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.fragment_ideal_view, root, attachToRoot);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned binding's
   * root view to a hierarchy itself.
   */
  public static AnimatedStatusBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
