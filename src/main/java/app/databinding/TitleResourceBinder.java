/*
 * Looks up a string resource through the view's Resources and passes the text to the given
 * binding's setErrorText.
 */
package app.databinding;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

public final class TitleResourceBinder {

  public static void setTitleFromResource(@NonNull View view, @StringRes int errorRes,
      @NonNull EditTextBinding binding) {
    Resources resources = view.getResources();
    String title = resources.getString(errorRes);
    binding.setErrorText(title);
  }
}
