/*
 * Runs search suggestion queries for a suggestions adapter and hands the resulting cursor back to
 * it. performFiltering asks for up to 50 rows, but only while the search view and its window are
 * visible, and it turns any failure into an empty result. publishResults then swaps the adapter's
 * cursor when a new one has arrived. The held adapter must be both a SuggestionsAdapter and a
 * CursorAdapter, because these methods cast it to each.
 */
package widget.suggest;

import android.database.Cursor;
import android.util.Log;
import android.widget.Filter;

import androidx.cursoradapter.widget.CursorAdapter;

import java.util.Objects;

public class CursorSuggestionFilter extends Filter {
   public CursorOwner adapter;

   public CursorSuggestionFilter(CursorOwner adapter) {
      this.adapter = adapter;
   }

   @Override
   public CharSequence convertResultToString(Object resultValue) {
      return ((SuggestionsAdapter) adapter).convertToString((Cursor)resultValue);
   }

   @Override
   public FilterResults performFiltering(CharSequence constraint) {
      SuggestionsAdapter suggestions = (SuggestionsAdapter) adapter;
      Objects.requireNonNull(suggestions);
      String query = constraint == null ? "" : constraint.toString();
      Cursor cursor;
      // only query while the view is visible
      if(suggestions.searchView.getVisibility() == 0 && suggestions.searchView.getWindowVisibility() == 0) {
         try {
            cursor = suggestions.getSearchManagerSuggestions(suggestions.searchable, query, 50);
            if(cursor != null) {
               // fill the cursor before handing it over
               cursor.getCount();
            } else {
               cursor = null;
            }
         } catch(RuntimeException e) {
            Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
            cursor = null;
         }
      } else {
         cursor = null;
      }
      FilterResults results = new FilterResults();
      if(cursor != null) {
         results.count = cursor.getCount();
         results.values = cursor;
      } else {
         results.count = 0;
         results.values = null;
      }
      return results;
   }

   @Override
   public void publishResults(CharSequence constraint, FilterResults results) {
      Cursor oldCursor = ((CursorAdapter) adapter).getCursor();
      // Ignoring a null result leaves the current suggestions in place when a query was skipped or
      // failed. Ignoring the same cursor avoids replacing a cursor with itself.
      if((results.values != null) && (results.values != oldCursor)) {
         ((SuggestionsAdapter) adapter).changeCursor((Cursor)results.values);
      }
   }

   public interface CursorOwner {
   }
}
