package app.remote

import api.service.Outcome
import app.model.Stock
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StockManagerTest {

    private val session = SignedIn()

    @After
    fun tearDown() {
        session.close()
        StockManager.pendingStock.clear()
    }

    @Test
    fun anEditedQuantityIsSentForTheSiteAndFetchedBack() {
        val productId = session.contract.product("Coffee", "2.50", 9, null).get("id").asInt
        StockManager.setSiteId(SignedIn.SITE)
        StockManager.addPendingStock(listOf(Stock(productId, SignedIn.SITE, 7, 2)))
        var sent: Outcome? = null
        StockManager.updateStock(StockManager.siteId) { sent = it }
        SignedIn.await { sent != null }
        assertEquals(Outcome.SUCCESS, sent)
        assertEquals(emptyList<Stock>(), StockManager.pendingStock)

        var fetched: Outcome? = null
        StockManager.fetchStock { fetched = it }
        SignedIn.await { fetched != null }
        assertEquals(Outcome.SUCCESS, fetched)
        val stock = StockManager.stocks.single()
        assertEquals(productId to 7, stock.productId to stock.available)
        assertEquals(2, StockManager.findStock(SignedIn.SITE, productId)!!.minimum)
    }
}
