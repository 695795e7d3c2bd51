/*
 * Click listener that forwards each click, with the list position captured at construction, to a
 * Callback.
 */
package app.ui.listener;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
   public final Callback callback;
   public final int position;

   public PositionClickListener(Callback callback, int position) {
      this.callback = callback;
      this.position = position;
   }

   @Override
   public void onClick(View view) {
      // The callback must be non-null; it receives the clicked view along with the stored
      // position.
      this.callback.onItemClick(this.position, view);
   }

   public interface Callback {
      void onItemClick(int position, View view);
   }
}
