/*
 * Wraps a context in the material theme overlay named by a view's attributes or default style. It
 * then applies the view's own theme on top of that overlay. The original context is returned
 * unchanged when no overlay is set or the context already uses it.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.karumi.dexter.R;

public class ThemeOverlays {

  public static final int[] androidThemeAttrs = new int[] {
    android.R.attr.theme, R.attr.theme
  };

  public static final int[] overlayAttrs = new int[] {com.mividex.pinbox.mpos.R.attr.materialThemeOverlay};

  public static Context wrapWithOverlay(
      Context context,
      AttributeSet attrs,
      int defStyleAttr,
      int defStyleRes) {
    // Resolves the overlay from the view's attributes, defStyleAttr and defStyleRes; 0 means no
    // overlay was given.
    TypedArray a =
        context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
    int themeOverlayResId = a.getResourceId(0, 0);
    // Recycled before the variable is reused for the second attribute lookup.
    a.recycle();

    // Avoid wrapping a context that already carries the same overlay
    boolean isAlreadyOverlaid =
        context instanceof ContextThemeWrapper
            && ((ContextThemeWrapper) context).getThemeResId()
                == themeOverlayResId;

    if (themeOverlayResId != 0 && !isAlreadyOverlaid) {
      ContextThemeWrapper themedContext = new ContextThemeWrapper(context, themeOverlayResId);

      // Re-apply the theme set on the view itself, falling back to the app-namespace attribute
      a = context.obtainStyledAttributes(attrs, androidThemeAttrs);
      // Index 0 is android:theme and is preferred; the value at index 1 is used only when index 0
      // is 0.
      int themeResId = a.getResourceId(0, 0);
      int androidThemeResId = a.getResourceId(1, 0);
      themeResId = themeResId != 0 ? themeResId : androidThemeResId;
      a.recycle();

      if (themeResId != 0) {
        // Passing true forces the view's theme values over any matching values from the overlay.
        themedContext.getTheme().applyStyle(themeResId, true);
      }

      return themedContext;
    } else {
      return context;
    }
  }
}
