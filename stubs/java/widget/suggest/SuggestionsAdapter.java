// Stand-in for appcompat's package-private SearchView suggestions adapter
// (androidx.appcompat.widget.SuggestionsAdapter): a CursorAdapter over the rows that a SearchView's
// searchable suggestions provider returns for a query.
package widget.suggest;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.cursoradapter.widget.CursorAdapter;

public class SuggestionsAdapter extends CursorAdapter implements CursorSuggestionFilter.CursorOwner {

    /** The SearchView the suggestions are shown for. */
    public final SearchView searchView;
    /** Its searchable configuration: which provider answers the queries. */
    public final SearchableInfo searchable;

    public SuggestionsAdapter(Context context, SearchView searchView, SearchableInfo searchable) {
        super(context, null, 0);
        this.searchView = searchView;
        this.searchable = searchable;
    }

    /**
     * Asks the searchable's suggestions provider for rows matching {@code query}, at most
     * {@code limit} of them (no limit for 0 or less): content://authority[/suggestPath]/search_suggest_query,
     * with the query as the selection argument when the searchable names a selection, else as the
     * last path segment. Null when the searchable names no provider.
     */
    public Cursor getSearchManagerSuggestions(SearchableInfo searchable, String query, int limit) {
        if (searchable == null || searchable.getSuggestAuthority() == null) {
            return null;
        }
        Uri.Builder uri = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT)
                .authority(searchable.getSuggestAuthority());
        if (searchable.getSuggestPath() != null) {
            uri.appendEncodedPath(searchable.getSuggestPath());
        }
        uri.appendPath(SearchManager.SUGGEST_URI_PATH_QUERY);
        String selection = searchable.getSuggestSelection();
        String[] selectionArgs = null;
        if (selection != null) {
            selectionArgs = new String[] {query};
        } else {
            uri.appendPath(query);
        }
        if (limit > 0) {
            uri.appendQueryParameter(SearchManager.SUGGEST_PARAMETER_LIMIT, String.valueOf(limit));
        }
        return mContext.getContentResolver().query(uri.build(), null, selection, selectionArgs, null);
    }

    /** The text a chosen row puts in the search box: its query column, else its first text line. */
    @Override
    public CharSequence convertToString(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        String query = column(cursor, SearchManager.SUGGEST_COLUMN_QUERY);
        // Falls back to the first text line unconditionally, unlike appcompat, which uses the data
        // or text columns only when the searchable asks for the query to be rewritten from them,
        // and otherwise returns null.
        return query != null ? query : column(cursor, SearchManager.SUGGEST_COLUMN_TEXT_1);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // A plain two-line platform row with no icons or refine button, unlike appcompat's
        // adapter, whose own dropdown layout also shows the suggestion icons and the
        // query-refinement button.
        return LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ((TextView) view.findViewById(android.R.id.text1)).setText(column(cursor, SearchManager.SUGGEST_COLUMN_TEXT_1));
        ((TextView) view.findViewById(android.R.id.text2)).setText(column(cursor, SearchManager.SUGGEST_COLUMN_TEXT_2));
    }

    private static String column(Cursor cursor, String name) {
        int index = cursor.getColumnIndex(name);
        return index < 0 ? null : cursor.getString(index);
    }
}
