package paymentsettings

import androidx.lifecycle.ViewModel
import api.service.Outcome
import app.model.Setting
import app.remote.SettingsManager

/**
 * Reads all settings once at construction. Later changes made elsewhere are not picked up by this
 * instance.
 */
class PaymentSettingsViewModel : ViewModel() {
    object ViewModelNoOpCallback : Function1<Outcome, Unit> {
        override fun invoke(p1: Outcome) {
        }
    }

    var locationEnabled = false
    var employeeCanRefund = false
    var vatEnabled = false
    var cashEnabled = false
    var splitPaymentsEnabled = false
    var vatStandard = 0
    var vatLabel: String? = null

    init {
        var setting = SettingsManager.findSetting("location_enabled", "")
        // A setting that is missing counts as disabled.
        locationEnabled = setting?.isEnabled ?: false
        setting = SettingsManager.findSetting("employee_can_refund", "")
        employeeCanRefund = setting?.isEnabled ?: false
        setting = SettingsManager.findSetting("vat_enabled", "")
        vatEnabled = setting?.isEnabled ?: false
        setting = SettingsManager.findSetting("cash_enabled", "")
        cashEnabled = setting?.isEnabled ?: false
        setting = SettingsManager.findSetting("ledger_enabled", "")
        // The ledger value is read but not stored.
        setting?.isEnabled ?: false
        setting = SettingsManager.findSetting("split_payments_enabled", "")
        splitPaymentsEnabled = setting?.isEnabled ?: false
        setting = SettingsManager.findSetting("vat_standard", "")
        // Integer division drops the fraction, so 2150 gives "21%" and 0 gives "0%".
        vatStandard = setting?.getIntValue() ?: 0
        vatLabel = "${vatStandard / 100}%"
    }

    /**
     * A null setting is silently skipped. Save results are ignored.
     */
    fun savePreference(setting: Setting?) {
        if (setting != null) {
            SettingsManager.updateSetting(setting, ViewModelNoOpCallback)
        }
    }

    /**
     * The local value and label always change. The setting is persisted only if it exists.
     */
    fun updateVatStandard(vat: Int) {
        vatStandard = vat
        vatLabel = "${vatStandard / 100}%"
        val setting = SettingsManager.findSetting("vat_standard", "")
        setting?.setValue(vat)
        savePreference(setting)
    }
}
