package app.remote

import app.model.OrderGroup
import app.model.PaymentLine
import app.model.VatRate
import java.math.BigDecimal
import model.OrderItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OrderGroupManagerTest {

    private val session = SignedIn()

    @After
    fun tearDown() {
        session.close()
        OrderGroupManager.orderGroups.value = emptyList()
    }

    @Test
    fun aParkedCartComesBackAsAnOpenOrderWithItsOpenAmount() {
        val items = listOf(OrderItem(null, "Coffee", 2, PaymentLine(BigDecimal("2.50"), null, VatRate.LOW)))
        var saved: OrderGroup? = null
        var failed = false
        OrderGroupManager.createOrderGroup(OrderGroup(0, "Table 4", siteId = SignedIn.SITE, orderItems = items)) {
            saved = it
            failed = it == null
        }
        SignedIn.await { saved != null || failed }

        var loaded = false
        OrderGroupManager.getOpenOrderGroups { loaded = true }
        SignedIn.await { loaded && OrderGroupManager.findOrderGroupById(saved!!.id) != null }
        val group = OrderGroupManager.findOrderGroupById(saved!!.id)!!
        assertEquals("Table 4", group.reference)
        assertEquals(0, BigDecimal("5.00").compareTo(group.openAmount))
    }
}
