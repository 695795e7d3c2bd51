package ui.color;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.util.StateSet;

import androidx.core.graphics.ColorUtils;

/** Utility class for working with {@link ColorStateList ColorStateLists}. */
public class ColorStateListUtils {

  public static final String TAG = ColorStateListUtils.class.getSimpleName();

  public static final int[] STATE_PRESSED =
      new int[] {android.R.attr.state_pressed};

  public static final int[] STATE_SELECTED_PRESSED =
      new int[] {android.R.attr.state_selected, android.R.attr.state_pressed};

  public static final int[] STATE_SELECTED = new int[] {android.R.attr.state_selected};

  public static final int[] STATE_ENABLED_PRESSED =
      new int[] {android.R.attr.state_enabled, android.R.attr.state_pressed};


  /**
   * Create a {@link ColorStateList} based on an ColorStateList's "pressed" state. The selected
   * state takes the color of {@code state_selected state_pressed}, every other state the color of
   * {@code state_pressed}.
   */
  public static ColorStateList createSelectorColorStateList(ColorStateList background) {
    // Order matters: a ColorStateList uses the first spec that matches, and StateSet.NOTHING
    // matches every state, so STATE_SELECTED must come first.
    int[][] states =
        new int[][]{
            STATE_SELECTED,
            StateSet.NOTHING
        };

    int selectorColor = getColorForStateWithAlpha(background, STATE_SELECTED_PRESSED);
    int pressedColor = getColorForStateWithAlpha(background, STATE_PRESSED);
    // Colors pair with states by index: selected gets the selected-and-pressed color, everything
    // else the pressed color.
    int[] colors =
        new int[]{
            selectorColor,
            pressedColor,
        };

    return new ColorStateList(states, colors);
  }

  /**
   * Gets the color for the given ColorStateList state. The color's alpha is multiplied by two,
   * capped at 255.
   */
  public static int getColorForStateWithAlpha(ColorStateList list, int[] state) {
    // A null list gives 0, whose alpha stays 0 after doubling, so the result is fully transparent.
    int color = list != null ? list.getColorForState(state, list.getDefaultColor()) : 0x0;
    int alpha = 0xFF;
    // Worked numbers: alpha 64 becomes 128, while alpha 144 doubles to 288 and is capped at 255.
    int value = Math.min(Color.alpha(color) * 0x2, alpha);

    return ColorUtils.setAlphaComponent(color, value);
  }

  /**
   * Returns the given {@link ColorStateList}, or a transparent one for {@code null}. On API 27 and
   * below it warns when the default color is transparent but the enabled-pressed color is not.
   */
  public static ColorStateList validateColorStateList(ColorStateList colorStateList) {
    if (colorStateList == null) {
      return ColorStateList.valueOf(Color.TRANSPARENT);
    }
    // O_MR1 is API 27, so the check runs only on API 27 and below.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1 &&
            Color.alpha(colorStateList.getDefaultColor()) == 0
        && Color.alpha(colorStateList.getColorForState(STATE_ENABLED_PRESSED, 0)) != 0) {
      Log.w(TAG,
          "Use a non-transparent color for the default color as it will be used to finish "
              + "ripple animations.");
    }
    return colorStateList;
  }


  /**
   * Checks whether the state set is enabled and also focused, pressed or hovered.
   *
   * @param state The view state.
   * @return True if the state is enabled and interactive.
   */
  public static boolean isInteractiveEnabled(int[] state) {
    boolean enabled = false;
    boolean interactiveState = false;

    // Order of the state ids does not matter; an empty array returns false.
    for (int s : state) {
      if (s == (android.R.attr.state_enabled)) {
        enabled = true;
      } else if (s == (android.R.attr.state_focused)
          || s == (android.R.attr.state_pressed)
          || s == (android.R.attr.state_hovered)) {
        interactiveState = true;
      }
    }

    return enabled && interactiveState;
  }
}
