package app.remote

import api.service.Outcome
import app.model.Setting
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsManagerTest {

    private val session = SignedIn()

    @After
    fun tearDown() {
        session.close()
        SettingsManager.settings = emptyList()
    }

    @Test
    fun aSwitchedOnSettingIsSavedOnTheServerAndInTheLoadedSettings() {
        session.contract.setting("ledger_enabled", "BOOLEAN", "false", null)
        var loaded: Outcome? = null
        SettingsManager.fetchSettings { loaded = it }
        SignedIn.await { loaded != null }
        val setting = SettingsManager.findSetting("ledger_enabled", "")!!
        setting.setEnabled(true)

        var saved: Outcome? = null
        SettingsManager.updateSetting(setting) { saved = it }
        SignedIn.await { saved != null }
        assertEquals(Outcome.SUCCESS, saved)
        assertTrue(SettingsManager.findSetting("ledger_enabled", "")!!.isEnabled)
        val held = session.contract.settings.single { it.get("key").asString == "ledger_enabled" }
        assertEquals("true", held.get("value").asString)
        val stored = SignedIn.stored({ it.quinaryDao.items }) { it.isNotEmpty() }
        assertEquals("ledger_enabled", stored.single().key)
    }
}
