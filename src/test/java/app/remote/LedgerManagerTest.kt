package app.remote

import api.service.Outcome
import com.mividex.pinbox.mpos.data.managers.TransactionType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LedgerManagerTest {

    private val session = SignedIn()

    @After
    fun tearDown() {
        session.close()
        LedgerManager.ledgers = mutableListOf()
    }

    private fun run(call: ((Outcome) -> Unit) -> Unit) {
        var outcome: Outcome? = null
        call { outcome = it }
        SignedIn.await { outcome != null }
        assertEquals(Outcome.SUCCESS, outcome)
    }

    @Test
    fun aDepositIntoANewLedgerRaisesItsOpenPeriodOnTheServerAndIsStoredLocally() {
        run { LedgerManager.createLedger("Till", SignedIn.SITE, 10_000, it) }
        val ledgerId = LedgerManager.ledgers.single().id
        run { LedgerManager.callGetLedgers(it) }
        run { LedgerManager.createEvent(ledgerId, "Change", TransactionType.DEPOSIT, 2_500, it) }
        assertEquals(12_500, LedgerManager.findLedger(ledgerId)!!.openPeriod!!.balance)

        run { LedgerManager.callGetLedgers(it) }
        assertEquals(12_500, LedgerManager.findActiveItem(ledgerId)!!.balance)
        val stored = SignedIn.stored({ it.secondaryDao.items }) { it.isNotEmpty() }.single()
        assertEquals("Till", stored.name)
        assertEquals(SignedIn.SITE, stored.siteId)
    }
}
