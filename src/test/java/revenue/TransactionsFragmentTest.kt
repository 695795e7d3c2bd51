package revenue

import app.remote.OrdersManager
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.SignedIn
import com.mividex.pinbox.mpos.ui.home.HomeActivity
import java.time.LocalDateTime
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/** F1: a register user's first tab lists today's transactions from the backend. */
@RunWith(RobolectricTestRunner::class)
class TransactionsFragmentTest {

    private var server: BackendServer? = null

    @After
    fun tearDown() {
        OrdersManager.filters.clear()
        SignedIn.reset(server)
    }

    @Test
    fun aRegisterUserSeesTodaysTransactionsOnTheFirstTab() {
        val (s, account) = SignedIn.server("kassa@shop.test", "USER_REGISTER")
        server = s
        val c = account.contract()
        val now = LocalDateTime.now().withSecond(0).withNano(0)
        SignedIn.order(c, account, "12.50", "CASH", now.withHour(9).withMinute(15))
        SignedIn.order(c, account, "7.25", "PIN", now.withHour(10).withMinute(40))
        SignedIn.order(c, account, "99.00", "PIN", now.minusDays(1))
        SignedIn.login(account)

        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.binding.bottomNavigation.selectedItemId = R.id.action_1

        val fragment = home.supportFragmentManager.fragments.filterIsInstance<TransactionsFragment>().single()
        SignedIn.until { SignedIn.texts(fragment.binding.recyclerView).any { it.contains("12,50") } }
        val texts = SignedIn.texts(fragment.binding.recyclerView)
        assertTrue(texts.toString(), texts.any { it.contains("7,25") })
        assertTrue(texts.toString(), texts.contains("09:15"))
        assertFalse(texts.toString(), texts.any { it.contains("99,00") })
    }
}
