/*
 * Static helper that gives a button binding its text from a string resource.
 */
package app.databinding;

import android.view.View;

public final class ViewTextBinder {
  public static void bindStringResource(View view, int stringId, RaboButtonBinding binding) {
    binding.setText(view.getResources().getString(stringId));
  }
}
