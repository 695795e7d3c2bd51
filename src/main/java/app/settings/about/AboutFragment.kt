/*
 * Builds the About screen, which shows the app version in the toolbar title, HTML about text with
 * tappable links, and two actions: opening the legal menu and sending logs. A fragment-scoped
 * AboutViewModel holds the send-logs state. SendLogsClickListener writes to that state, and
 * UiEventHandler observes it while the view exists.
 */
package app.settings.about

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.base.BaseFragment
import app.base.ClickListener
import app.databinding.TitleToolbarBinding
import app.news2.UiEventHandler
import app.ui.NavigationClickListener
import app.ui2.DialogUtils
import com.mividex.pinbox.mpos.App
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.BaseActivity

class AboutFragment : BaseFragment() {

    companion object {
        const val defaultValue = 0
    }

    lateinit var dialog: AlertDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: TitleToolbarBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_about, container, false)
        // ViewModelProvider(this) scopes the model to this fragment, so it survives configuration
        // changes. The click listener and the observer below share this one instance.
        val viewModel = ViewModelProvider(this)[AboutViewModel::class.java]
        binding.toolbar.setNavigationOnClickListener(NavigationClickListener(this))

        // When hideNavigation is set, clearing the icon leaves the toolbar without a back button.
        if (hideNavigation) {
            binding.toolbar.navigationIcon = null
        }

        // dialog is assigned only when the fragment has a context, so as a lateinit property it
        // must not be read before then.
        context?.let {
            dialog = DialogUtils.showLoadingDialog(it)
        }

        // Reads versionName of the installed package; a missing package and a null versionName
        // both give "", so the title is then formatted with an empty version.
        val versionName: String = try {
            App.getInstance()
                .packageManager.getPackageInfo(App.getInstance().packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
        binding.title = getString(R.string.about_version, versionName)

        // The two-argument fromHtml exists only from API 24 (N), so older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.label.text = Html.fromHtml(getString(R.string.about_main), Html.FROM_HTML_MODE_LEGACY)
        } else {
            binding.label.text = Html.fromHtml(getString(R.string.about_main))
        }
        // Without LinkMovementMethod, links in the parsed HTML would display but ignore taps.
        binding.label.movementMethod = LinkMovementMethod.getInstance()
        binding.leftItem.setClickListener(object : ClickListener {
            override fun onClick() {
                (activity as BaseActivity).showFragment(
                    LegalFragment(), addToBackStack = true, animate = true,
                    hideNavigation = true
                )
            }
        })
        binding.rightItem.setClickListener(SendLogsClickListener(viewModel))

        // Observing with viewLifecycleOwner ends the subscription at onDestroyView and renews it
        // with each new view; the current state is delivered at once.
        viewModel.state.observe(viewLifecycleOwner, UiEventHandler(this))
        return binding.root
    }
}
