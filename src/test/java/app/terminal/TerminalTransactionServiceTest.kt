package app.terminal

import app.remote.DeferredTask
import bus.AppBus
import com.telbelia.sdk.mpos.service.LanTerminalRig
import com.telbelia.sdk.mpos.service.LanTerminalRig.Companion.waitFor
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import payment.model.Currency2
import payment.model.TerminalRegistry
import payment.model.TransactionStatus
import payment.model.TransactionType
import xpay.message.SaleRequest
import xpay.message.TransactionResponse
import java.math.BigDecimal

/**
 * 10.6: the SDK's other requests. Of those TerminalTransactionService subscribes to, only the
 * duplicate of the last response has a concrete request class (the others are abstract, typeless
 * "not implemented" classes); the app sends it when a sale's outcome is unknown (DeferredTask).
 */
@RunWith(RobolectricTestRunner::class)
class TerminalTransactionServiceTest {

    private val rig = LanTerminalRig()
    private val answers = object {
        val list = mutableListOf<TransactionResponse>()
        @Subscribe fun on(answer: TransactionResponse) { list += answer }
    }

    @After
    fun tearDown() {
        AppBus.getBus().unsubscribe(answers)
        rig.close()
    }

    @Test
    fun theDuplicateOfTheLastResponseReachesTheTerminalAndBringsBackTheSale() {
        rig.online()
        AppBus.getBus().subscribe(answers)
        AppBus.post(SaleRequest(BigDecimal("7.25"), Currency2.EUR, "ref-1"))
        waitFor { answers.list.size == 1 && !TerminalRegistry.getInstance().state!!.transactionInProgress }

        DeferredTask.CACHE_CLEAR_TASK.run()
        waitFor { answers.list.size == 2 }

        assertEquals(listOf("sT", "P", "sL"), rig.terminal.requests.toList())
        val duplicate = answers.list[1]
        assertEquals(TransactionType.DUPLICATE_RESPONSE, duplicate.transactionType)
        assertEquals("ref-1", duplicate.merchantReferenceNumber)
        assertEquals(TransactionType.SALE, duplicate.lastTransactionResponse!!.transactionType)
        assertEquals(TransactionStatus.APPROVED, duplicate.lastTransactionResponse!!.transactionState)
    }
}
