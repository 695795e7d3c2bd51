/*
 * Drives the news screen against the session's backend. Two news items are created on the contract
 * and loaded into NewsActions, as the login chain would load them. NewsActivity is then opened on
 * the first item's id. The test checks that opening the detail marks that item read both on the
 * backend and in the local list, and that going back shows the list with both rows. It also checks
 * that mark-all-read changes nothing until its dialog is confirmed. NewsActions.newsItems outlives
 * each test, so tearDown empties it and closes the session.
 */
package com.mividex.pinbox.mpos.ui.news

import app.remote.SignedIn
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.news2.NewsListFragment
import app.remote.NewsActions
import com.mividex.pinbox.mpos.App
import com.mividex.pinbox.mpos.R
import newsdetail.NewsDetailFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class NewsActivityTest {

    private val session = SignedIn()

    @After
    fun tearDown() {
        // Emptied here because the list is static; a leftover list would give the next test stale
        // rows.
        NewsActions.newsItems = arrayListOf()
        session.close()
    }

    @Test
    fun readingAnItemMarksItReadAndMarkAllReadClearsTheRest() {
        val contract = session.contract
        val first = contract.news("Closed on Monday", "The shop is closed on Monday.\nSee you Tuesday.")
        val second = contract.news("New card reader", "A faster reader is out.")
        var fetched = false
        // The callback sets the flag, and the wait below holds until it is set, so both items are
        // in the local list before the activity looks one up by id.
        NewsActions.fetchNews { fetched = true }   // as the login chain loads it
        SignedIn.await { fetched }

        val firstId = first.get("id").asLong
        val intent = Intent(ApplicationProvider.getApplicationContext<App>(), NewsActivity::class.java)
            .putExtra("news_id", firstId)
        val activity = Robolectric.buildActivity(NewsActivity::class.java, intent).setup().get()
        // The backend copy is checked first and the local copy after the fragment check, so the
        // read flag is known to be both sent and mirrored.
        SignedIn.await { contract.news[firstId]!!.get("read").asBoolean }
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is NewsDetailFragment)
        SignedIn.await { NewsActions.findNewsItem(firstId)!!.read }

        activity.onBackPressed()
        // The condition is already true; the call is used only to let pending work, such as the
        // back navigation's fragment change, run before the list is looked up.
        SignedIn.await { true }
        val list = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NewsListFragment
        val rows = list.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // A RecyclerView creates no child rows until it is measured and laid out; a 1000 by 2000
        // box leaves room for both rows.
        rows.measure(0, 0); rows.layout(0, 0, 1000, 2000)
        assertEquals(2, rows.adapter!!.itemCount)

        // Mark-all-read asks for confirmation first: this run answers with the negative button and
        // the next one with the positive button.
        list.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_mark_all_read, 0)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Gives any request a refused dialog might have sent 300 ms to arrive before the second
        // item is checked as still unread.
        SignedIn.settle(300)
        assertEquals(false, contract.news[second.get("id").asLong]!!.get("read").asBoolean)
        list.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_mark_all_read, 0)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Both the backend flag and every local item must be read before the rows are checked.
        SignedIn.await { contract.news[second.get("id").asLong]!!.get("read").asBoolean && NewsActions.newsItems.all { it.read } }
        // Laid out again so the rows are bound with the updated read flags.
        rows.measure(0, 0); rows.layout(0, 0, 1000, 2000)
        for (i in 0 until rows.childCount) {
            // Once everything is read, every row's unread icon must be hidden.
            assertEquals(View.INVISIBLE, rows.getChildAt(i).findViewById<View>(R.id.img_icon).visibility)
        }
    }
}
