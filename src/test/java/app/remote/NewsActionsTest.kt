package app.remote

import api.service.Outcome
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NewsActionsTest {

    private val session = SignedIn()

    @After
    fun tearDown() {
        session.close()
        NewsActions.newsItems = arrayListOf()
    }

    @Test
    fun fetchedNewsIsMarkedReadHereAndOnTheServer() {
        val newsId = session.contract.news("New terminals", "Now with tap to pay").get("id").asLong
        var fetched: Outcome? = null
        NewsActions.fetchNews { fetched = it }
        SignedIn.await { fetched != null }
        assertEquals(Outcome.SUCCESS, fetched)
        assertEquals(listOf("New terminals" to false), NewsActions.newsItems.map { it.title to it.read })

        var marked: Outcome? = null
        NewsActions.markNewsRead(newsId) { marked = it }
        SignedIn.await { marked != null }
        assertEquals(Outcome.SUCCESS, marked)
        assertTrue(NewsActions.findNewsItem(newsId)!!.read)
        assertTrue(session.contract.news[newsId]!!.get("read").asBoolean)
    }
}
