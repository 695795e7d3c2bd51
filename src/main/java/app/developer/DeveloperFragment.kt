/*
 * Builds the developer settings screen from a data-bound layout, shows a loading dialog and wires
 * four action buttons to a fragment-scoped DeveloperViewModel. The third-party button flips a view
 * model flag, persists it through SettingsManager and mirrors it as the button highlight. The SDK
 * access button toggles access through the view model and asks for confirmation first when access
 * is on and products exist. Loading progress flows as LoadStep values through viewModel.loadState
 * to a UiEventHandler, and the initial settings load fills sdkAccessEnabled before its DONE step.
 */
package app.developer

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.base.BaseFragment
import app.base.ClickListener
import app.databinding.ToolbarLayoutBinding2
import app.news2.UiEventHandler
import app.remote.AppState
import app.remote.SettingsManager
import app.tokens.ManageTokensFragment
import app.ui.NavigationClickListener
import app.ui2.DialogUtils
import app.viewmodel2.BooleanCallback
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.home.HomeActivity

class DeveloperFragment : BaseFragment() {

    private companion object {

        const val NO_FLAGS = 0
    }

    /**
     * Assigned in onCreateView; touching it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ToolbarLayoutBinding2

    lateinit var viewModel: DeveloperViewModel

    /**
     * Stays null when the fragment had no context while its view was created.
     */
    var dialog: AlertDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The generic binding is cast, so a layout whose binding is not ToolbarLayoutBinding2
        // throws ClassCastException here.
        binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_developer, container, false) as ToolbarLayoutBinding2
        // Scoped to this fragment, so the same view model instance survives view recreation and
        // configuration changes.
        viewModel = ViewModelProvider(this)[DeveloperViewModel::class.java]
        binding.setViewModel(viewModel)
        binding.toolbar.setNavigationOnClickListener(NavigationClickListener(this))
        if(hideNavigation) {
            binding.toolbar.navigationIcon = null
        }

        context?.let {
            dialog = DialogUtils.showLoadingDialog(it)
        }

        when {
            // The two-argument fromHtml with FROM_HTML_MODE_LEGACY exists from API 24 (N); older
            // devices use the one-argument overload.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> {
                binding.subtitleText.text = Html.fromHtml(getString(R.string.settings_app2app_message), Html.FROM_HTML_MODE_LEGACY)
                binding.titleText.text = Html.fromHtml(getString(R.string.settings_sdk_access_message), Html.FROM_HTML_MODE_LEGACY)
            }
            else -> {
                binding.subtitleText.text = Html.fromHtml(getString(R.string.settings_app2app_message))
                binding.titleText.text = Html.fromHtml(getString(R.string.settings_sdk_access_message))
            }
        }

        // Without a LinkMovementMethod, links in the parsed HTML would render but not respond to
        // taps.
        binding.subtitleText.movementMethod = LinkMovementMethod.getInstance()
        binding.titleText.movementMethod = LinkMovementMethod.getInstance()

        binding.actionButton2.item = object: ClickListener {

            override fun onClick() {
                // The flag is flipped first, so the persisted setting and the highlight both use
                // the new value.
                viewModel.allowThirdParty = !viewModel.allowThirdParty

                // When no such setting exists, only the local flag and highlight change and
                // nothing is persisted.
                val setting = SettingsManager.findSetting("allow_third_party", "")
                setting?.setEnabled(viewModel.allowThirdParty)
                setting?.let { SettingsManager.updateSetting(it, ResultIgnoringCallback) }
                binding.actionButton2.isHighlighted = viewModel.allowThirdParty
            }
        }

        binding.actionButton1.item = object: ClickListener {

            override fun onClick() {
                // Example: access on and one product present opens the dialog; access off, or no
                // products, toggles at once.
                if (viewModel.sdkAccessEnabled && AppState.products.isNotEmpty()) {
                    DialogUtils.showAlertDialog(context,
                            getString(R.string.you_have_active_tokens),
                            getString(R.string.delete_tokens_to_disable_sdk_access),
                            getString(R.string.delete_all_tokens),
                            getString(R.string.cancel),
                            callback = object: BooleanCallback {

                                override fun onResult(result: Boolean) {
                                    when(result) {
                                        true -> {
                                            viewModel.toggleSdkAccess()
                                            // This branch calls updateSdkButtons, so the
                                            // credential and token buttons follow the new state
                                            // after access is disabled here.
                                            binding.actionButton1.isHighlighted = viewModel.sdkAccessEnabled
                                            updateSdkButtons()
                                        }
                                        else -> {
                                            // do nothing
                                        }
                                    }
                                }
                            })
                } else {
                    // Credentials are fetched only when this toggle ended with access enabled.
                    viewModel.toggleSdkAccess()

                    if(viewModel.sdkAccessEnabled) {
                        viewModel.loadCredentials()
                    }

                    binding.actionButton1.isHighlighted = viewModel.sdkAccessEnabled
                    updateSdkButtons()
                }
            }
        }

        binding.actionButton3.item = object: ClickListener {

            override fun onClick() {
                // Each tap starts a new fetch, which moves loadState through LOAD_CREDENTIALS and
                // LOAD_CREDENTIALS_DONE.
                viewModel.loadCredentials()
            }
        }

        // The cast throws ClassCastException if the hosting activity is not a HomeActivity.
        binding.actionButton4.item = object: ClickListener {

            override fun onClick() {
                (activity as HomeActivity).showFragment(ManageTokensFragment(), false, true, true, true)
            }
        }

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, while the
        // view model lives on.
        viewModel.loadState.observe(viewLifecycleOwner, UiEventHandler(this))

        // Set before the request starts, so observers see the start step ahead of its DONE step.
        viewModel.loadState.value = LoadStep.LOAD_SETTINGS

        AppState.loadSetting {
            // A null setting leaves sdkAccessEnabled at its current value, yet the DONE step below
            // is still posted.
            setting -> setting?.let { viewModel.sdkAccessEnabled = it.isEnabled }

            viewModel.loadState.value = LoadStep.LOAD_SETTINGS_DONE
        }

        return binding.root
    }

    /**
     * The credentials and token buttons share one rule: visible only while SDK access is enabled.
     */
    fun updateSdkButtons() {
        binding.actionButton3.container.visibility = when(viewModel.sdkAccessEnabled) {
            true -> View.VISIBLE
            else -> View.GONE
        }

        binding.actionButton4.container.visibility = when(viewModel.sdkAccessEnabled) {
            true -> View.VISIBLE
            else -> View.GONE
        }
    }

    /**
     * true hides container and shows contentFrame; false does the reverse.
     */
    fun setProgressVisible(visible: Boolean) {
        binding.container.visibility = when(visible) {
            true -> View.GONE
            else -> View.VISIBLE
        }
        binding.contentFrame.visibility = when(visible) {
            true -> View.VISIBLE
            else -> View.GONE
        }
    }
}
