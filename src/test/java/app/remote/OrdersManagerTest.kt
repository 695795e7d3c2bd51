package app.remote

import app.model.Order
import app.model.SalePrice
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OrdersManagerTest {

    private val session = SignedIn()

    @After
    fun tearDown() {
        session.close()
        OrdersManager.currentOrder = null
        OrdersManager.ordersByMonth.clear()
    }

    /** A cash sale of 12.50 as the cash screen builds it. */
    private fun cashOrder(): Order {
        val now = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT).format(Date())
        val z = BigDecimal.ZERO
        return Order().apply {
            externalId = "cash0123456789ab"
            contract = session.contract.id
            userId = session.account.userId
            paymentType = "CASH"
            date = now
            phoneDate = now
            salePrice = SalePrice(BigDecimal("12.50"), z, z, z, z, z, z)
            siteId = SignedIn.SITE
            status = 1
        }
    }

    @Test
    fun aPlacedOrderIsStoredWithTheServersIdAndCountsInTheMonthsRevenue() {
        var placed: Order? = null
        OrdersManager.placeOrder(cashOrder()) { placed = it }
        SignedIn.await { placed != null }
        val held = session.contract.orders[placed!!.id]
        assertNotNull(held)
        assertEquals("cash0123456789ab", held!!.get("external_id").asString)
        val stored = SignedIn.stored({ it.tertiaryDao.getAll() }) { rows -> rows.any { it.id == placed!!.id } }
        assertEquals("CASH", stored.single().paymentType)

        val today = Calendar.getInstance()
        var loaded = false
        OrdersManager.getMonthRevenue(today.get(Calendar.MONTH), today.get(Calendar.YEAR)) { loaded = true }
        SignedIn.await { loaded }
        val day = OrdersManager.revenuesForMonth(today.get(Calendar.MONTH), today.get(Calendar.YEAR)).single()
        assertEquals(1, day.totalCount)
        assertEquals(0, BigDecimal("12.50").compareTo(day.totalAmount))
    }

    @Test
    fun theOrderSyncSendsWhatIsKeptLocallyOnceAndEmptiesTheStore() {
        var placed: Order? = null
        OrdersManager.placeOrder(cashOrder()) { placed = it }
        SignedIn.await { placed != null }
        SignedIn.stored({ it.tertiaryDao.getAll() }) { rows -> rows.any { it.id == placed!!.id } }

        OrdersManager.startOrderSync()
        SignedIn.stored({ it.tertiaryDao.getAll() }) { it.isEmpty() }
        assertEquals(listOf(placed!!.id), session.contract.orders.keys.toList())
    }
}
