/*
 * Opens SearchActivity in help mode, types a term into its search bar and checks what the help
 * fragment lists. topics() keeps only rows of type ITEM and maps them to titles, so other row
 * types are left out of the comparison. The expected topic comes from the string resources, so the
 * check follows the app's text rather than a fixed literal.
 */
package com.mividex.pinbox.mpos.ui.search

import app.remote.SignedIn
import android.content.Intent
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import app.help.HelpItem
import com.mividex.pinbox.mpos.App
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.help.HelpRowType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ui.search.SearchHelpFragment

/** The help search: typing a term in the search bar lists only the help topics that mention it. */
@RunWith(RobolectricTestRunner::class)
class SearchHelpTest {

    @Test
    fun typingATermListsOnlyTheMatchingHelpTopics() {
        val intent = Intent(ApplicationProvider.getApplicationContext<App>(), SearchActivity::class.java)
            .putExtra("search_type", "HELP")
        val search = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
        val fragment = search.supportFragmentManager.fragments.filterIsInstance<SearchHelpFragment>().single()
        fun topics(items: List<HelpItem>) = items.filter { it.type == HelpRowType.ITEM }.map { it.title }

        search.binding.searchBar.findViewById<EditText>(R.id.etxt_search).setText("fingerprint")
        SignedIn.await { true }

        assertEquals(listOf(search.getString(R.string.help_login_fingerprint)), topics(fragment.items))
        // The adapter holds 7 rows beyond the matching topics, so with one match it counts 8.
        assertEquals(topics(fragment.items).size + 7, fragment.binding.recyclerView.adapter!!.itemCount)
    }
}
