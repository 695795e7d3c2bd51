package app.remote

import api.service.Outcome
import app.model.Product
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProductManagerTest {

    private val session = SignedIn()

    @After
    fun tearDown() {
        session.close()
        ProductManager.products = mutableListOf()
    }

    @Test
    fun anAddedProductComesBackFromTheServerAndStandsInTheLocalDatabase() {
        val product = Product(0, "Coffee", BigDecimal("2.50"), 9, null, true, null, null, null, "8710000000001", null, null, false)
        var added: Outcome? = null
        ProductManager.addProduct(product) { o, _ -> added = o }
        SignedIn.await { added != null }
        assertEquals(Outcome.SUCCESS, added)

        ProductManager.products = mutableListOf()
        var fetched: Outcome? = null
        ProductManager.fetchProducts { fetched = it }
        SignedIn.await { fetched != null }
        assertEquals(Outcome.SUCCESS, fetched)
        assertEquals(listOf("Coffee"), ProductManager.products.map { it.name })
        val stored = SignedIn.stored({ it.quaternaryDao.items }) { it.isNotEmpty() }.single()
        assertEquals(product.id, stored.id)
        assertEquals(0, BigDecimal("2.50").compareTo(stored.price))
        assertEquals("8710000000001", stored.ean)
    }
}
