package profile

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.biometric.BiometricManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding.SettingsFormBinding
import app.model.UserRole
import app.news2.UiEventHandler
import app.remote.CurrentUserHolder
import app.ui.NavigationClickListener
import app.ui2.DialogUtils
import app.base.BaseFragment
import app.base.ClickListener
import com.mividex.pinbox.mpos.App
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.set_pin.SetPinActivity
import prefs.PreferencesHelper

class ProfileFragment : BaseFragment() {

    var loadingDialog: AlertDialog? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 3764 matches the request code passed to startActivityForResult in the first item's click
        // handler; a cancelled pin change shows no dialog.
        if (requestCode == 3764 && resultCode == RESULT_OK) {
            DialogUtils.showAlertDialog(context, getString(R.string.dialog_setpin_ok),
                getString(R.string.dialog_setpin_ok_message), getString(R.string.dialog_setpin_ok_button))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val binding =
            DataBindingUtil.inflate<SettingsFormBinding>(inflater, R.layout.fragment_contract, container, false)

        val viewModel = ViewModelProvider(this).get(ProfileViewModel::class.java)
        binding.selection = viewModel

        // Only these five roles set the binding flag; any other role, or one UserRole.of does not
        // map to these, leaves it false.
        val role = UserRole.of(viewModel.originalUser.role)
        val flag = when(role) {
            UserRole.ADMINISTRATOR,
            UserRole.USER_PLUS,
            UserRole.USER_BASIC,
            UserRole.FINANCE,
            UserRole.CONTRACT_OWNER -> true
            else -> false
        }
        binding.flag = flag

        // Settings toolbar
        binding.toolbar.setTitle(getString(R.string.screen_settings_profile))
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        binding.toolbar.setNavigationOnClickListener(NavigationClickListener(this))
        // The back icon is set first and then cleared on a root screen, since there is nowhere to
        // navigate back to.
        if (isRootScreen) {
            binding.toolbar.navigationIcon = null
        }

        binding.secondItem.setSubtitle(CurrentUserHolder.getCurrentUser().getDisplayName())

        binding.firstItem.setItem(object : ClickListener {
            override fun onClick() {
                val intent = Intent(context, SetPinActivity::class.java)
                intent.putExtra("email", viewModel.originalUser.email)
                intent.putExtra("set_pint_type_change", true)
                startActivityForResult(intent, 3764)
            }
        })
        // Without a context the loading dialog stays null, so the save listener's show call does
        // nothing.
        val fragmentContext = context
        if (fragmentContext != null) {

            loadingDialog = DialogUtils.showLoadingDialog(fragmentContext)

            val prefsKey = "prefs_collection_username_email"
            val userNamesEmails = PreferencesHelper
                .preferences(App.context())
                .getStringSet(prefsKey, null)
            // Each stored entry is "username*email"; an entry without "*" makes parts[1] throw,
            // and a repeated username keeps the last email seen.
            val userNameToEmail = userNamesEmails?.fold(mutableMapOf<String, String>()) { usernameToEmailsMap, usernameAndEmail ->
                val parts = usernameAndEmail.split("*")
                usernameToEmailsMap[parts[0]] = parts[1]
                usernameToEmailsMap
            } ?: mutableMapOf()

            // With more than one stored username the third item stays hidden, even if biometric
            // hardware is present.
            binding.thirdItem.container.visibility = if (userNameToEmail.size > 1) View.GONE else View.VISIBLE

            // biometric item only if found to be available on the device
            val hasBiometricHardware = BiometricManager.from(fragmentContext).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS
            // When canAuthenticate reports anything other than success, the item is hidden
            // regardless of the account count.
            if (hasBiometricHardware) {
                val biometricListener = BiometricToggleListener(binding)
                binding.thirdItem.setItem(biometricListener)
            } else {
                binding.thirdItem.container.visibility = View.GONE
            }
        }

        // save the profile changes
        binding.headerItem.setOnClick(SaveProfileListener(viewModel, this))
        // Save outcomes are handled only while the view lifecycle is active, so events do not
        // reach a destroyed view.
        viewModel.saveState.observe(viewLifecycleOwner, UiEventHandler(this))

        return binding.root
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
