/*
 * Builds the settings screen: it inflates the layout, fills the profile, version and language
 * entries, shows or hides menu entries by the current user's role and the ServerConfig flags, and
 * wires each entry to open its screen through BaseActivity.showFragment. Every navigation call
 * passes addToBackStack as the negation of isRootScreen and useDetailContainer as isRootScreen, so
 * one flag chooses between stacking in the main container and filling the detail pane. The
 * language entry instead opens a bottom sheet whose choice returns through onExportSelected, and
 * log out goes to UserRepository. The user field must be set before any role check runs.
 */
package app.ui.settings

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.ButtonBinding
import app.databinding.DemoModeBinding
import app.databinding.LinearTextBinding
import app.databinding.MenuBinding2
import app.developer.DeveloperFragment
import app.export.ExportListener
import app.export.LanguageSheetFragment
import app.export.ReportType
import app.export2.ExportFragment2
import app.feedback.BetaFeedbackFragment
import app.model.User
import app.model.UserRole
import paymentsettings.PaymentSettingsFragment
import app.printer.PrinterSettingsFragment
import app.remote.CurrentUserHolder
import app.remote.UserRepository
import app.settings.about.AboutFragment
import app.terminal2.ServerConfig
import app.users.UsersFragment
import app.base.BaseFragment
import app.base.ClickListener
import com.mividex.pinbox.mpos.App
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.BaseActivity
import com.mividex.pinbox.mpos.ui.custom_views.RaboMenuItem
import com.mividex.pinbox.mpos.ui.home.HomeActivity
import feedback.FeedbackFragment
import limits.LimitsScreen
import locale.LanguageManager
import profile.ProfileFragment
import sites.SitesScreen
import ui.receipt.ReceiptSettingsFragment

/**
 * The settings fragment.
 */
class SettingsFragment : BaseFragment(), ExportListener {

    /**
     * Set in onCreateView before any view is touched; reading it earlier throws because it is
     * lateinit.
     */
    lateinit var binding: DemoModeBinding
    /**
     * Assigned once per view creation and read by setVisibleForRoles, so every role check in
     * onCreateView must come after its assignment.
     */
    lateinit var user: User

    /**
     * Only the LANGUAGE report type is handled; other types are ignored. The chosen index is
     * turned into a language code by LanguageManager, and nothing happens if the fragment has no
     * context.
     */
    override fun onExportSelected(type: ReportType, index: Int) {
        if (type == ReportType.LANGUAGE) {
            context?.let {
                LanguageManager.setLanguage(it, LanguageManager.languageCodeFor(index))
            }
        }
    }

    /**
     * Rebuilds all visibility and listeners each time the view is created, so state from an
     * earlier view never carries over.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container; the fragment framework attaches the root
        // returned at the end.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false)
        // Falls back to a fresh User when no one is signed in, so the role checks below always
        // have a user to read.
        user = CurrentUserHolder.currentUser ?: User()
        (activity as HomeActivity).setSupportBannerVisible(true)
        // On tablets the profile screen is shown at once.
        if (isRootScreen) {
            (activity as BaseActivity).showFragment(
                ProfileFragment(),
                replace = true,
                addToBackStack = !isRootScreen,
                useDetailContainer = isRootScreen,
                showHeader = true,
                showNavigation = true
            )
        }

        // The beta feedback block is hidden, though its message and button are still filled below.
        binding.betaFeedback.visibility = View.GONE

        // Worked example: a versionName of 2.3.1 gives 2.3.1b as the format argument; a failed
        // lookup gives only b, because the suffix is added after the catch.
        binding.betaFeedbackMessage.text = getString(
            R.string.feedback_beta_message,
            (try {
                App.a().packageManager
                    .getPackageInfo(App.a().packageName, 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                ""
            }) + "b"
        )

        // Unlike the tablet profile call above, this passes no replace flag.
        binding.betaFeedbackButton.setClickListener(object : ClickListener {
            override fun onClick() {
                (activity as BaseActivity).showFragment(
                    BetaFeedbackFragment(),
                    addToBackStack = !isRootScreen,
                    useDetailContainer = isRootScreen,
                    showHeader = true,
                    showNavigation = true
                )
            }

        })

        // The subtitle is built as role name, then the contract in brackets; a role name R and
        // contract C read R (C).
        binding.settings.optnProfile.setTitle(user.displayName)
        context?.let {
            binding.settings.optnProfile.setSubTitle(StringBuilder().append(user.getRoleName(it)).append(" (").append(user.contract).append(")").toString())
        }

        binding.settings.optnProfile.setClickListener {
            (activity as BaseActivity).showFragment(
                ProfileFragment(),
                addToBackStack = !isRootScreen,
                useDetailContainer = isRootScreen,
                showHeader = true,
                showNavigation = true
            )
        }

        // Hidden under the same ServerConfig.logging flag that setVisibleForRoles uses, so while
        // it is set the header and every role-gated entry disappear together.
        binding.settings.managementOptions.visibility = if (ServerConfig.logging) View.GONE else View.VISIBLE

        // Payment settings are offered only to contract owners and administrators.
        setVisibleForRoles(
            binding.settings.optnPay,
            listOf(UserRole.CONTRACT_OWNER.name, UserRole.ADMINISTRATOR.name)
        )
        binding.settings.optnPay.setClickListener {
            (activity as BaseActivity).showFragment(
                PaymentSettingsFragment(),
                addToBackStack = !isRootScreen,
                useDetailContainer = isRootScreen,
                showHeader = true,
                showNavigation = true
            )
        }

        // Sites is offered to five roles; any role outside this list sees no entry.
        setVisibleForRoles(
            binding.settings.optnSites,
            listOf(
                UserRole.CONTRACT_OWNER.name,
                UserRole.ADMINISTRATOR.name,
                UserRole.USER_PLUS.name,
                UserRole.USER_BASIC.name,
                UserRole.FINANCE.name
            )
        )
        binding.settings.optnSites.setClickListener {
            (activity as BaseActivity).showFragment(
                SitesScreen(),
                addToBackStack = !isRootScreen,
                useDetailContainer = isRootScreen,
                showHeader = true,
                showNavigation = true
            )
        }

        // Receipt settings share their role list with users and export below.
        setVisibleForRoles(
            binding.settings.optnReceipt,
            listOf(
                UserRole.CONTRACT_OWNER.name,
                UserRole.ADMINISTRATOR.name,
                UserRole.USER_PLUS.name
            )
        )
        binding.settings.optnReceipt.setClickListener {
            (activity as BaseActivity).showFragment(
                ReceiptSettingsFragment(),
                addToBackStack = !isRootScreen,
                useDetailContainer = isRootScreen,
                showHeader = true,
                showNavigation = true
            )
        }

        // Printer settings get no role check or visibility change here, so the entry keeps the
        // layout's own visibility.
        binding.settings.optnPrinter.setClickListener {
            (activity as BaseActivity).showFragment(
                PrinterSettingsFragment(),
                addToBackStack = !isRootScreen,
                useDetailContainer = isRootScreen,
                showHeader = true,
                showNavigation = true
            )
        }

        // Same three roles as receipt settings; a USER_BASIC user sees no users entry.
        setVisibleForRoles(
            binding.settings.optnUsers,
            listOf(
                UserRole.CONTRACT_OWNER.name,
                UserRole.ADMINISTRATOR.name,
                UserRole.USER_PLUS.name
            )
        )
        binding.settings.optnUsers.setClickListener {
            (activity as BaseActivity).showFragment(
                UsersFragment(),
                addToBackStack = !isRootScreen,
                useDetailContainer = isRootScreen,
                showHeader = true,
                showNavigation = true
            )
        }

        // Export uses the same three roles; its entry opens ExportFragment2 rather than the bottom
        // sheet used for language.
        setVisibleForRoles(
            binding.settings.optnExport,
            listOf(
                UserRole.CONTRACT_OWNER.name,
                UserRole.ADMINISTRATOR.name,
                UserRole.USER_PLUS.name
            )
        )
        binding.settings.optnExport.setClickListener {
            (activity as BaseActivity).showFragment(
                ExportFragment2(),
                addToBackStack = !isRootScreen,
                useDetailContainer = isRootScreen,
                showHeader = true,
                showNavigation = true
            )
        }

        // Shows the current language name as the entry's value; skipped when the fragment has no
        // context.
        context?.let {
            binding.settings.optnLanguage.setValue(LanguageManager.getLanguageName(it))
        }

        // Passing this fragment as the listener sends the chosen index back through
        // onExportSelected, where the language is applied.
        binding.settings.optnLanguage.setClickListener {
            val bottomSheet = LanguageSheetFragment()
            bottomSheet.setListener(this)
            bottomSheet.show(childFragmentManager, "bottom_sheet_language")
        }

        // Reuses the same package version lookup as the beta message, but without the suffix; a
        // failed lookup passes an empty string into the format.
        if (context != null) {
            binding.settings.optnAbout.setValue(
                getString(
                    R.string.about_version,
                    try {
                        App.a().packageManager
                            .getPackageInfo(App.a().packageName, 0).versionName
                    } catch (e: PackageManager.NameNotFoundException) {
                        e.printStackTrace()
                        ""
                    }
                )
            )
        }
        binding.settings.optnAbout.setClickListener {
            (activity as BaseActivity).showFragment(
                AboutFragment(),
                addToBackStack = !isRootScreen,
                useDetailContainer = isRootScreen,
                showHeader = true,
                showNavigation = true
            )
        }

        // Developer options share the payment list: contract owners and administrators only.
        setVisibleForRoles(
            binding.settings.optnDeveloper,
            listOf(UserRole.CONTRACT_OWNER.name, UserRole.ADMINISTRATOR.name)
        )
        binding.settings.optnDeveloper.setClickListener {
            (activity as BaseActivity).showFragment(
                DeveloperFragment(),
                addToBackStack = !isRootScreen,
                useDetailContainer = isRootScreen,
                showHeader = true,
                showNavigation = true
            )
        }

        // Feedback is forced visible with no role or logging check.
        binding.settings.optnFeedback.visibility = View.VISIBLE
        binding.settings.optnFeedback.setClickListener {
            (activity as BaseActivity).showFragment(
                FeedbackFragment(),
                addToBackStack = !isRootScreen,
                useDetailContainer = isRootScreen,
                showHeader = true,
                showNavigation = true
            )
        }

        // Limits, like printer, about and language, has no role gating in this fragment.
        binding.settings.optnLimits.setClickListener {
            (activity as BaseActivity).showFragment(
                LimitsScreen(),
                addToBackStack = !isRootScreen,
                useDetailContainer = isRootScreen,
                showHeader = true,
                showNavigation = true
            )
        }

        // Log out passes SelectionLambda, so its outcome is ignored here.
        binding.settings.optnLogout.setClickListener(object : ClickListener {
            override fun onClick() {
                UserRepository.logout(context, SelectionLambda)
            }
        })

        // Defaults are set first so each flag below only has to switch its own views on or off.
        binding.terminalStatus.visibility = View.GONE
        binding.settings.optnLogout.layout.visibility = View.VISIBLE
        binding.limitedModeBanner.layout.visibility = View.GONE

        // When the terminal is ready, its status is shown in place of the log out button.
        if (ServerConfig.terminalReady) {
            binding.terminalStatus.visibility = View.VISIBLE
            binding.settings.optnLogout.layout.visibility = View.GONE
        }

        // In limited mode the banner is shown with the danger colour and its message.
        if (ServerConfig.logging) {
            binding.limitedModeBanner.layout.visibility = View.VISIBLE
            binding.limitedModeBanner.layout.setBackgroundResource(R.color.danger)
            binding.limitedModeBanner.message.text = getString(R.string.limited_mode_message)
        }
        return binding.root
    }

    /**
     * A view is visible only when user.userRole equals one of the given enum names and
     * ServerConfig.logging is false. Worked example: a USER_BASIC user with the payment list gets
     * GONE; an ADMINISTRATOR gets VISIBLE unless logging is set.
     */
    fun setVisibleForRoles(view: View, roles: List<String>) {
        view.visibility =
            if (roles.contains(user.userRole)) {
                if (!ServerConfig.logging) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            } else {
                View.GONE
            }
    }
}

// The fragment's names for the views of fragment_settings (SettingsBinding2) and its included
// view_settings menu (SettingsMenuBinding: menu items in alphabetical order of their ids).
private val DemoModeBinding.settings get() = menu
/**
 * The role checks and click handlers above reach views only through these aliases, so each one
 * must keep pointing at the binding field for its intended view.
 */
private val DemoModeBinding.betaFeedback get() = container
private val DemoModeBinding.betaFeedbackMessage get() = titleView
private val DemoModeBinding.betaFeedbackButton get() = menuItem
private val DemoModeBinding.terminalStatus get() = demoModeBlock
private val DemoModeBinding.limitedModeBanner get() = linearText
/**
 * Typed as View so the root can have its visibility and background set directly.
 */
private val LinearTextBinding.layout: View get() = root
private val LinearTextBinding.message get() = label
private val ButtonBinding.layout: View get() = root
private val MenuBinding2.optnAbout get() = menuItem1         // optn_about
private val MenuBinding2.optnProfile get() = menuItem2       // optn_contract
private val MenuBinding2.optnDeveloper get() = menuItem3     // optn_developer
private val MenuBinding2.optnExport get() = menuItem4        // optn_export
private val MenuBinding2.optnFeedback get() = menuItem5      // optn_feedback
private val MenuBinding2.optnLimits get() = menuItem6        // optn_help_and_contact
private val MenuBinding2.optnLanguage get() = menuItem7      // optn_language
private val MenuBinding2.optnPay get() = menuItem8           // optn_pay
private val MenuBinding2.optnReceipt get() = menuItem9       // optn_receipt
private val MenuBinding2.optnPrinter get() = menuItem10      // optn_receipt_printer
private val MenuBinding2.optnSites get() = menuItem11        // optn_sites
private val MenuBinding2.optnUsers get() = menuItem12        // optn_users
private val MenuBinding2.managementOptions get() = header    // header_settings, heads the management items
private val MenuBinding2.optnLogout get() = appBar           // the included log out button

/**
 * Stores the lambda in the item's clickListener property, replacing any listener set before.
 */
private fun RaboMenuItem.setClickListener(listener: () -> Unit) {
    clickListener = listener
}
