/*
 * Routes toolbar menu clicks, LiveData emissions and one activity result to screen-specific code,
 * choosing the branch by the integer kind that each typed constructor fixes for its owner. Each
 * branch casts target back to that owner type and works through the owner's binding, view model,
 * dialogs or fragment manager. Observed enum states are first turned into small branch numbers,
 * and null or unlisted states land on numbers that trigger nothing. Network actions (setting a
 * PIN, sharing a proforma receipt, updating a site or a user) show a loading state, log a message,
 * build a service through Api.createClient and enqueue the call, so the result reaches the screen
 * later through a chain of callback objects rather than through these methods.
 */
package app.news2

import app.settings.about.AboutFragment
import app.settings.about.SendLogsState
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import api.service.Api
import api.service.PinApi
import api.service.ReceiptApi
import api.service.SitesApi
import api.service.UserApi
import ui.categories.CategoriesFragment
import ui.category.ChooseCategoryFragment
import com.karumi.dexter.Dexter
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.BaseActivity
import com.mividex.pinbox.mpos.ui.product_settings.category_details.CategoryDetailsFragment
import com.mividex.pinbox.mpos.ui.set_pin.PinViewModel
import com.mividex.pinbox.mpos.ui.set_pin.SetPinActivity
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import androidx.fragment.app.FragmentManager
import app.terminal2.ServerConfig
import app.developer.ClipboardCopyListener
import app.developer.DeveloperFragment
import app.developer.LoadStep
import feedback.FeedbackFragment
import feedback.FeedbackState
import app.help.HelpSearch
import ui.search.SearchHelpFragment
import ideal.IdealFragment
import ideal.PaymentState
import locale.LanguageManager
import app.logging.ApplicationLogger
import app.model.Discount
import model.OrderItem
import app.model.SalePrice
import app.model.Setting
import app.model.User
import app.model.VatRate
import payment.PaymentUtil
import pin.ExistingCodeCallback
import pin.SetPinViewModelCallback
import app.payment.PaymentPreviewFragment
import app.payment.ReceiptBytesCallback
import app.payment.ReceiptSaver
import app.payment.StoragePermissionListener
import app.search2.SearchProductsFragment as SearchProductsFragment2
import app.settings.products.ProductsCategoryFragment
import profile.ProfileFragment
import profile.ProfileSaveState
import app.remote.AppState
import app.remote.Cart
import app.remote.CurrentUserHolder
import app.remote.SetPinCallback
import app.remote.SettingsManager
import app.remote.ShareProformaCallback
import app.remote.UpdateSiteCallback
import app.remote.UserUpdateCallback
import app.request.PreviewRequest
import app.request.SetPinRequest
import app.request.SiteRequest
import app.result.ResultFragment
import app.search.ui.SearchProductsFragment
import newuser.SaveState
import app.settings.site.LoadingDoneCallback
import app.settings.site.LoadingState
import app.settings.site.SiteDetailsViewModel
import app.sites.SelectSiteFragment
import app.tokens.ManageTokensFragment
import app.tokens.TokensUiState
import ui.userdetails.LoadingState as UserLoadingState
import ui.userdetails.LoadingStateLambdaAlt
import ui.userdetails.UserDetailsFragment
import app.ui2.DialogUtils
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Locale

/**
 * Toolbar menu, LiveData and activity result callback for the screen passed to the constructor;
 * [kind] selects which screen's handling runs.
 */
class UiEventHandler
/**
 * Private so that kind and target cannot be paired freely: the only ways in are the typed
 * constructors below, and the when blocks cast target to the type that those constructors pair
 * with each kind.
 */
private constructor(
    val kind: Int,
    val target: Any
) : Toolbar.OnMenuItemClickListener, Observer<Any?>, ActivityResultCallback<Any?> {

    // The kinds 0 to 18 are each used by exactly one owner type. A kind number only matters if
    // onChanged, onMenuItemClick or onActivityResult has a branch for it, so renumbering a
    // constructor means moving the matching branch as well.
    constructor(owner: CategoriesFragment) : this(6, owner)

    constructor(owner: SiteDetailsViewModel) : this(16, owner)

    constructor(owner: SetPinActivity) : this(10, owner)

    constructor(owner: UserDetailsFragment) : this(17, owner)

    constructor(owner: SearchHelpFragment) : this(7, owner)

    constructor(owner: SearchProductsFragment) : this(8, owner)

    constructor(owner: SelectSiteFragment) : this(18, owner)

    constructor(owner: SearchProductsFragment2) : this(9, owner)

    constructor(owner: NewsListFragment) : this(0, owner)

    constructor(owner: AboutFragment) : this(11, owner)

    constructor(owner: ProfileFragment) : this(12, owner)

    constructor(owner: IdealFragment) : this(1, owner)

    constructor(owner: DeveloperFragment) : this(13, owner)

    constructor(owner: ManageTokensFragment) : this(14, owner)

    constructor(owner: PaymentPreviewFragment) : this(2, owner)

    constructor(owner: FeedbackFragment) : this(15, owner)

    constructor(owner: ResultFragment) : this(3, owner)

    constructor(owner: ProductsCategoryFragment) : this(4, owner)

    constructor(owner: ChooseCategoryFragment) : this(5, owner)

    // Casts target to ResultFragment without looking at kind, so this callback works only on a
    // handler built for a ResultFragment. A result code of -1 finishes the hosting activity. Any
    // other code leaves the screen open, and a fragment with no activity is skipped.
    override fun onActivityResult(value: Any?) {
        val fragment: ResultFragment = this.target as ResultFragment
        val result: ActivityResult = value as ActivityResult
        if (result.resultCode == -1) {
            val activity = fragment.activity
            if (activity != null) {
                activity.finish()
            }
        }
    }

    // Dispatches on kind. index and fallback are scratch values shared by the branches: index
    // starts at -1, so a null state matches no numbered case. fallback starts empty and is used as
    // the default search query, or is overwritten with the client secret in kind 13. Any kind
    // without its own case ends up in the last branch, which treats target as a
    // SelectSiteFragment.
    override fun onChanged(value: Any?) {
        val handlerKind = this.kind
        var index = -1
        var fallback = ""
        when (handlerKind) {
            // Branch numbers: a null state gives -1 and a state not listed gives 0, and neither of
            // these reaches any of the nested actions below.
            1 -> {
                val fragment = this.target as IdealFragment
                val paymentState = value as PaymentState?
                val branch: Int
                if (paymentState == null) {
                    branch = -1
                } else {
                    branch = when (paymentState) {
                        PaymentState.SUCCESS -> 1
                        PaymentState.UNKNOWN -> 2
                        PaymentState.FAILED -> 3
                        PaymentState.QR_RECEIVED -> 4
                        else -> 0
                    }
                }
                // SUCCESS, UNKNOWN (reset) and FAILED post 1, 0 and -1 to events; QR_RECEIVED
                // only swaps the animation for the image.
                if (branch != 1) {
                    if (branch != 2) {
                        if (branch != 3) {
                            if (branch == 4) {
                                val animationBinding = fragment.binding
                                animationBinding.animationView.setVisibility(View.GONE)
                                val iconBinding = fragment.binding
                                iconBinding.iconView.setVisibility(View.VISIBLE)
                                // MemoryPolicy.NO_CACHE skips the memory-cache lookup and store,
                                // so each QR_RECEIVED loads the image from the view model's URL
                                // again instead of reusing a bitmap cached for that URL.
                                val request = Picasso.get().load(fragment.idealViewModel.imageUrl)
                                request.memoryPolicy(MemoryPolicy.NO_CACHE)
                                // fit() scales to iconView's measured size and defers the request
                                // until the view has been laid out; centerInside then keeps the
                                // whole image visible within those bounds.
                                request.fit()
                                // The image library refuses center-inside after a center-crop.
                                request.centerInside()
                                val targetBinding = fragment.binding
                                request.into(targetBinding.iconView, null)
                            }
                        } else {
                            fragment.idealViewModel.paymentResult.postValue(-1)
                        }
                    } else {
                        fragment.idealViewModel.paymentResult.postValue(0)
                    }
                } else {
                    fragment.idealViewModel.paymentResult.postValue(1)
                }
                return
            }
            // Rebuilds both the pager adapter and the tab strip from getSortedCategories, so pages
            // and tabs are filled from the same sorted list. isTablet is passed only to the tab
            // strip.
            4 -> {
                val fragment = this.target as ProductsCategoryFragment
                val items = value as List<*>
                val adapter = fragment.pagerAdapter
                adapter.setCategories(fragment.viewModel.getSortedCategories())
                val binding = fragment.binding
                binding.categoryTabs.setCategories(fragment.viewModel.getSortedCategories(), fragment.isTablet)
                return
            }
            7 -> {
                val fragment = this.target as SearchHelpFragment
                // Lower-casing with Locale.ROOT keeps the query independent of the device
                // language, e.g. the Turkish locale would turn "I" into a dotless i and break
                // matching.
                val text = value as String
                val locale = Locale.ROOT
                val lowerCaseText = text.lowercase(locale)
                fragment.query = lowerCaseText
                // The list is cleared and refilled in place, so the adapter keeps the same list
                // instance. notifyDataSetChanged then redraws every row because individual changes
                // are not tracked, and a RecyclerView with no adapter yet is simply not refreshed.
                fragment.items.clear()
                fragment.items.addAll(HelpSearch.searchHelpItems(fragment.context, fragment.query))
                val binding = fragment.binding
                val adapter = binding.recyclerView.adapter
                if (adapter != null) {
                    adapter.notifyDataSetChanged()
                }
                return
            }
            // Each emission re-runs searchProducts with the search view model's current query,
            // using fallback when that query is null, and passes the matches to updateProducts so
            // the visible results follow the latest product data.
            8 -> {
                val fragment = this.target as SearchProductsFragment
                val products = value as List<*>
                val adapter = fragment.searchAdapter
                val viewModel = fragment.viewModel
                val searchViewModel = fragment.searchViewModel
                val query = searchViewModel.query.value
                adapter.updateProducts(viewModel.searchProducts(query ?: fallback))
                return
            }
            // Same pattern as kind 8, but the query is read from stockViewModel and the matches go
            // through filterAvailable on the adapter.
            9 -> {
                val fragment = this.target as SearchProductsFragment2
                val products = value as List<*>
                val adapter = fragment.searchAdapter
                val viewModel = fragment.searchViewModel
                val query = fragment.stockViewModel.query.value
                adapter.filterAvailable(viewModel.searchProducts(query ?: fallback))
                return
            }
            10 -> {
                val activity = this.target as SetPinActivity
                val pinState = value as PinViewModel.PinState?
                when (if (pinState == null) -1 else when (pinState) {
                    PinViewModel.PinState.PIN_TOO_SIMPLE -> 1
                    PinViewModel.PinState.CURRENT_PIN_VALID, PinViewModel.PinState.PIN_ENTERED -> 2
                    PinViewModel.PinState.PIN_CONFIRMED -> 3
                    PinViewModel.PinState.PIN_NO_MATCH -> 4
                    PinViewModel.PinState.PIN_SET_SUCCESSFUL -> 5
                    PinViewModel.PinState.PIN_SET_FAILED -> 7
                    PinViewModel.PinState.CURRENT_PIN_INVALID -> 8
                    PinViewModel.PinState.LOADING -> 9
                    else -> 0
                }) {
                    // A PIN rejected as too simple shows a toast and refreshes the hint, and
                    // leaves the loading dialog as it is.
                    1 -> {
                        val message: String = activity.getString(R.string.dialog_setpin_weak_pin_message)
                        DialogUtils.showToast(activity, message, 224)
                        activity.updateHint()
                    }
                    2 -> {
                        val loadingDialog: AlertDialog? = activity.loadingDialog
                        if (loadingDialog != null) {
                            loadingDialog.dismiss()
                        }
                        activity.updateHint()
                    }
                    // A confirmed PIN shows the loading dialog and sends the new PIN. The current
                    // PIN is included only when isChangingPin is true; for a first PIN the request
                    // carries null in that slot.
                    3 -> {
                        val loadingDialog: AlertDialog? = activity.loadingDialog
                        if (loadingDialog != null) {
                            loadingDialog.show()
                        }
                        val viewModel = activity.viewModel
                        val email = viewModel.email
                        val currentPin: String? = if (viewModel.isChangingPin) viewModel.currentPin else null
                        val newPin: String = viewModel.confirmPin
                        // The view-model callback is wrapped by SetPinCallback together with the
                        // email and both PINs, so the network result can be reported back to this
                        // same PinViewModel.
                        val viewModelCallback = SetPinViewModelCallback(viewModel)
                        ApplicationLogger.instance.onLogMessage(1, "USER", "Setting pin...", "")
                        val request = SetPinRequest(newPin, currentPin)
                        val pinApi = Api.createClient().create(PinApi::class.java)
                        val apiCallback = SetPinCallback(email, newPin, currentPin, viewModelCallback)
                        // The outcome arrives asynchronously through SetPinViewModelCallback,
                        // which is expected to move the state on to PIN_SET_SUCCESSFUL, PIN_SET_FAILED or another end
                        // state that dismisses the loading dialog.
                        pinApi.setPin(request).enqueue(apiCallback)
                    }
                    4 -> {
                        activity.updateHint()
                        val message: String = activity.getString(R.string.codes_no_match)
                        DialogUtils.showToast(activity, message, 224)
                    }
                    // Success dismisses the loading dialog before finishing and hands -1 back as
                    // the activity result to the screen that launched SetPinActivity.
                    5 -> {
                        val loadingDialog: AlertDialog? = activity.loadingDialog
                        if (loadingDialog != null) {
                            loadingDialog.dismiss()
                        }
                        activity.setResult(-1)
                        activity.finish()
                    }
                    6 -> {
                        val loadingDialog: AlertDialog? = activity.loadingDialog
                        if (loadingDialog != null) {
                            loadingDialog.dismiss()
                        }
                        activity.setResult(0)
                        activity.finish()
                    }
                    // After a failed set the dialog is closed and the hint refreshed, so the
                    // activity stays open for another attempt.
                    7 -> {
                        val loadingDialog: AlertDialog? = activity.loadingDialog
                        if (loadingDialog != null) {
                            loadingDialog.dismiss()
                        }
                        activity.updateHint()
                    }
                    // An invalid current PIN closes the loading dialog and opens an alert whose
                    // ExistingCodeCallback holds the activity, so the button response can act on
                    // SetPinActivity.
                    8 -> {
                        val loadingDialog: AlertDialog? = activity.loadingDialog
                        if (loadingDialog != null) {
                            loadingDialog.dismiss()
                        }
                        val title: String = activity.getString(R.string.dialog_code_existing_code_invalid)
                        val message: String = activity.getString(R.string.dialog_code_existing_code_invalid_message)
                        val button: String = activity.getString(R.string.dialog_code_existing_code_invalid_button)
                        DialogUtils.showAlertDialog(activity, title, message, button, callback = ExistingCodeCallback(activity))
                    }
                    // When no loading dialog exists the method returns here, which has the same
                    // effect as reaching the final return below.
                    9 -> {
                        val loadingDialog: AlertDialog? = activity.loadingDialog
                        if (loadingDialog == null) {
                            return
                        }
                        loadingDialog.show()
                    }
                    else -> {
                    }
                }
                return
            }
            11 -> {
                val fragment = this.target as AboutFragment
                val sendLogsState = value as SendLogsState?
                if (sendLogsState != null) {
                    // A null state keeps index at -1 and an unlisted one maps to 0, so neither of
                    // them touches the dialog.
                    index = when (sendLogsState) {
                        SendLogsState.LOADING -> 2
                        SendLogsState.LOADING_DONE -> 3
                        SendLogsState.LOGS_SENT -> 4
                        SendLogsState.LOGS_SENT_FAILED -> 5
                        else -> 0
                    }
                }
                // LOADING shows the dialog, LOADING_DONE only hides it, LOGS_SENT hides it and
                // confirms, LOGS_SENT_FAILED hides it and shows a generic error.
                if (index != 2) {
                    if (index != 3) {
                        if (index != 4) {
                            if (index == 5) {
                                val dialog = fragment.dialog
                                if (dialog != null) {
                                    dialog.dismiss()
                                }
                                // The error alert uses a generic message, so the cause of the
                                // failed send is not shown to the user.
                                val context: Context? = fragment.context
                                val title: String = fragment.getString(R.string.error)
                                val message: String = fragment.getString(R.string.error_generic)
                                val button: String = fragment.getString(R.string.action_ok)
                                DialogUtils.showAlertDialog(context, title, message, button)
                            }
                        } else {
                            val dialog = fragment.dialog
                            if (dialog != null) {
                                dialog.dismiss()
                            }
                            val context: Context? = fragment.context
                            val title: String = fragment.getString(R.string.dialog_send_logs_title)
                            val message: String = fragment.getString(R.string.dialog_send_logs_message)
                            val button: String = fragment.getString(R.string.action_ok)
                            DialogUtils.showAlertDialog(context, title, message, button)
                        }
                    } else {
                        val dialog = fragment.dialog
                        if (dialog != null) {
                            dialog.dismiss()
                        }
                    }
                } else {
                    val dialog = fragment.dialog
                    if (dialog != null) {
                        dialog.show()
                    }
                }
                return
            }
            12 -> {
                // A successful save dismisses the loading dialog and pops the profile screen off
                // the parent fragment manager's back stack. A failed save only dismisses the
                // dialog and leaves the screen open. Null and other states do nothing.
                val fragment = this.target as ProfileFragment
                val saveState = value as ProfileSaveState?
                if (saveState != null) {
                    index = when (saveState) {
                        ProfileSaveState.SAVE_SUCCESSFUL -> 1
                        ProfileSaveState.SAVE_FAILED -> 2
                        else -> 0
                    }
                }
                when (index) {
                    1 -> {
                        val loadingDialog = fragment.loadingDialog
                        if (loadingDialog != null) {
                            loadingDialog.dismiss()
                        }
                        fragment.parentFragmentManager.popBackStack()
                    }
                    2 -> {
                        val loadingDialog = fragment.loadingDialog
                        if (loadingDialog != null) {
                            loadingDialog.dismiss()
                        }
                    }
                }
                return
            }
            13 -> {
                val fragment = this.target as DeveloperFragment
                val loadStep = value as LoadStep?
                if (loadStep != null) {
                    // LOAD_CREDENTIALS shows the dialog, LOAD_CREDENTIALS_DONE replaces it with the
                    // credentials, LOAD_SETTINGS and LOAD_SETTINGS_DONE toggle the progress indicator.
                    index = when (loadStep) {
                        LoadStep.LOAD_CREDENTIALS -> 2
                        LoadStep.LOAD_CREDENTIALS_DONE -> 3
                        LoadStep.LOAD_SETTINGS -> 4
                        LoadStep.LOAD_SETTINGS_DONE -> 5
                        else -> 0
                    }
                }
                if (index != 2) {
                    if (index != 3) {
                        if (index != 4) {
                            // Once the settings are loaded, the progress indicator is hidden,
                            // actionButton1 is highlighted according to sdkAccessEnabled, and then
                            // updateSdkButtons runs so the buttons reflect the loaded values.
                            if (index == 5) {
                                fragment.setProgressVisible(false)
                                val binding = fragment.binding
                                val sdkButton = binding.actionButton1
                                val viewModel = fragment.viewModel
                                sdkButton.setHighlighted(viewModel.sdkAccessEnabled)
                                fragment.updateSdkButtons()
                            }
                        } else {
                            fragment.setProgressVisible(true)
                        }
                    } else {
                        val dialog = fragment.dialog
                        if (dialog != null) {
                            dialog.dismiss()
                        }
                        val currentUser = CurrentUserHolder.currentUser
                        // With no current user a fresh User() is used, so the Client ID part
                        // prints whatever contract that new object holds instead of failing on
                        // null.
                        val user = if (currentUser == null) User() else currentUser
                        val context: Context? = fragment.context
                        val title: String = fragment.getString(R.string.sdk_credentials)
                        // Builds "Client ID: <contract> \nClient secret: <secret>". The secret is
                        // taken from the view model's credentials into fallback; when the
                        // credentials or their secret are null, fallback keeps its initial value.
                        val builder = StringBuilder().append("Client ID: ").append(user.contract).append(" \nClient secret: ")
                        val viewModel = fragment.viewModel
                        val credentials = viewModel.credentials
                        if (credentials != null) {
                            val secret = credentials.clientSecret
                            if (secret != null) {
                                fallback = secret
                            }
                        }
                        val message: String = builder.append(fallback).toString()
                        val closeButton: String = fragment.getString(R.string.close)
                        val copyButton: String = fragment.getString(R.string.copy)
                        // Two buttons, close and copy. ClipboardCopyListener is built with the
                        // fragment and passed as the dialog callback.
                        DialogUtils.showAlertDialog(context, title, message, closeButton, copyButton, callback = ClipboardCopyListener(fragment))
                    }
                } else {
                    val dialog = fragment.dialog
                    if (dialog != null) {
                        dialog.show()
                    }
                }
                return
            }
            14 -> {
                val fragment = this.target as ManageTokensFragment
                val tokensState = value as TokensUiState?
                val branch: Int
                // A null state gives -1 and an unlisted one 0, and both fall past all four
                // actions.
                if (tokensState == null) {
                    branch = -1
                } else {
                    branch = when (tokensState) {
                        TokensUiState.LOADING -> 1
                        TokensUiState.LOADING_DONE -> 2
                        TokensUiState.OTP_SUCCESS -> 3
                        TokensUiState.OTP_FAILED -> 4
                        else -> 0
                    }
                }
                if (branch != 1) {
                    if (branch != 2) {
                        if (branch != 3) {
                            // A failed one-time password request is reported with the no-internet
                            // message under an error title.
                            if (branch == 4) {
                                val context: Context? = fragment.context
                                val title: String = fragment.getString(R.string.error)
                                val message: String = fragment.getString(R.string.dialog_settings_no_internet_message)
                                val button: String = fragment.getString(R.string.action_ok)
                                DialogUtils.showAlertDialog(context, title, message, button)
                            }
                        } else {
                            // A successful request shows a dialog whose custom view is a large
                            // centered TextView holding the password from AppState.settings. If
                            // settings are null, the dialog still opens with an empty text view.
                            // Without a context nothing is shown.
                            val context: Context? = fragment.context
                            if (context != null) {
                                val layout = LinearLayout(context)
                                layout.setLayoutParams(ViewGroup.LayoutParams(-1, -2))
                                layout.setGravity(17)
                                val textView = TextView(context)
                                textView.setTextSize(24.0f)
                                val accessCode = AppState.settings
                                if (accessCode != null) {
                                    textView.setText(accessCode.password)
                                }
                                layout.addView(textView)
                                val dialogBuilder = AlertDialog.Builder(context)
                                val title: String = fragment.getString(R.string.accesscode_created)
                                dialogBuilder.setTitle(title)
                                val message: String = fragment.getString(R.string.accesscode_created_message)
                                dialogBuilder.setMessage(message)
                                dialogBuilder.setPositiveButton(fragment.getString(R.string.action_done), null)
                                dialogBuilder.setView(layout)
                                dialogBuilder.create().show()
                            }
                        }
                    } else {
                        val dialog = fragment.dialog
                        if (dialog != null) {
                            dialog.dismiss()
                        }
                        // After loading, the dialog is dismissed and setLoading receives true
                        // exactly when AppState.products holds at least one item.
                        fragment.setLoading(!AppState.products.isEmpty())
                    }
                } else {
                    val dialog = fragment.dialog
                    if (dialog != null) {
                        dialog.show()
                    }
                }
                return
            }
            15 -> {
                val fragment = this.target as FeedbackFragment
                val feedbackState = value as FeedbackState?
                if ((if (feedbackState != null) when (feedbackState) {
                        FeedbackState.FEEDBACK_LOADED -> 1
                        else -> 0
                    } else index) == 1
                ) {
                    fragment.showRatingIcons()
                }
                return
            }
            else -> {
                val fragment = this.target as SelectSiteFragment
                val selectionState = value as SaveState?
                val branch: Int
                // Null maps to -1 and an unlisted state to 0; only SAVING (2) and SAVED (3) act.
                if (selectionState == null) {
                    branch = -1
                } else {
                    branch = when (selectionState) {
                        SaveState.SAVING -> 2
                        SaveState.SAVED -> 3
                        else -> 0
                    }
                }
                if (branch != 2) {
                    if (branch == 3) {
                        // SAVED hides the dialog rather than dismissing it, then acts on the
                        // activity's fragment manager when the fragment is still attached.
                        val dialog = fragment.dialog
                        if (dialog != null) {
                            dialog.hide()
                        }
                        val activity = fragment.activity
                        if (activity != null) {
                            val fragmentManager = activity.supportFragmentManager
                            if (fragmentManager != null) {
                                // POP_BACK_STACK_INCLUSIVE pops every entry above the one named
                                // "new_user" and that entry as well. If no such entry exists, the
                                // back stack is left as it is.
                                fragmentManager.popBackStack("new_user", FragmentManager.POP_BACK_STACK_INCLUSIVE)
                            }
                        }
                    }
                } else {
                    val dialog = fragment.dialog
                    if (dialog != null) {
                        dialog.show()
                    }
                }
            }
        }
    }

    // Dispatches on kind and returns true in every branch, so the click counts as handled even
    // when the item id matches nothing. bluetoothReady and updateStarted are local flags, used
    // only by kinds 2 and 16.
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val handlerKind = this.kind
        var bluetoothReady = 0
        // Stays null when there is no site to update.
        var updateStarted: Unit? = null
        when (handlerKind) {
            0 -> {
                val fragment: NewsListFragment = this.target as NewsListFragment
                // Mark-all-read asks for confirmation first in a dialog with no title.
                // NewsLoadListener built on the fragment is the dialog callback, so the actual
                // marking happens only through that callback.
                if (item.itemId == R.id.action_mark_all_read) {
                    val context: Context? = fragment.context
                    val message: String = fragment.getString(R.string.dialog_mark_all_as_read_message)
                    val confirmButton: String = fragment.getString(R.string.dialog_mark_all_as_read_button)
                    val cancelButton: String = fragment.getString(R.string.cancel)
                    DialogUtils.showAlertDialog(
                        context,
                        message = message,
                        positiveButton = confirmButton,
                        negativeButton = cancelButton,
                        callback = NewsLoadListener(fragment)
                    )
                }
                return true
            }
            2 -> {
                val fragment: PaymentPreviewFragment = this.target as PaymentPreviewFragment
                val itemId: Int = item.itemId
                if (itemId != R.id.action_print_receipt) {
                    if (itemId == R.id.action_share_receipt) {
                        // The loading dialog is shown before the request is sent. This branch does
                        // not close it; only the callback chain built below holds the fragment.
                        val loadingDialog = fragment.loadingDialog
                        if (loadingDialog != null) {
                            loadingDialog.show()
                        }
                        val viewModel = fragment.viewModel
                        val receiptSaver = ReceiptSaver(fragment)
                        // The VAT figures are computed only when a "vat_enabled" setting exists
                        // and is enabled. A missing setting counts as disabled, and then all six
                        // amounts are BigDecimal.ZERO.
                        val vatSetting: Setting? = SettingsManager.instance.findSetting("vat_enabled", "")
                        val showVat: Boolean = if (vatSetting == null) false else vatSetting.isEnabled
                        val language: String = LanguageManager.language
                        // The reference uses customerName if it is non-empty, else defaultAmount
                        // if that is non-empty, else customerNote even when it is empty. E.g.
                        // customerName "" and defaultAmount "5" give "5".
                        val reference = if (viewModel.customerName.length > 0) viewModel.customerName else if (viewModel.defaultAmount.length > 0) viewModel.defaultAmount else viewModel.customerNote
                        val totalCents = Cart.getTotal()
                        // Cart.getTotal() is in cents; e.g. 1250 becomes 12.5. Division by 100 always
                        // terminates, so BigDecimal needs no rounding mode here.
                        val total = BigDecimal(totalCents).divide(BigDecimal(100))
                        // Each rate is computed twice, once with false and once with true as the
                        // second argument. SalePrice then takes the total, the three false results
                        // in regular, low, zero order, and the three true results in the same
                        // order.
                        val vatZero = if (showVat) PaymentUtil.calculateVat(VatRate.ZERO, false) else BigDecimal.ZERO
                        val vatZeroIncl = if (showVat) PaymentUtil.calculateVat(VatRate.ZERO, true) else BigDecimal.ZERO
                        val vatLow = if (showVat) PaymentUtil.calculateVat(VatRate.LOW, false) else BigDecimal.ZERO
                        val vatLowIncl = if (showVat) PaymentUtil.calculateVat(VatRate.LOW, true) else BigDecimal.ZERO
                        val vatRegular = if (showVat) PaymentUtil.calculateVat(VatRate.REGULAR, false) else BigDecimal.ZERO
                        val vatRegularIncl = if (showVat) PaymentUtil.calculateVat(VatRate.REGULAR, true) else BigDecimal.ZERO

                        val salePrice = SalePrice(total, vatRegular, vatLow, vatZero, vatRegularIncl, vatLowIncl, vatZeroIncl)
                        val orderItems: ArrayList<OrderItem> = Cart.cartItems
                        val discount: Discount? = Cart.discount

                        val receiptCallback = ReceiptBytesCallback(receiptSaver)
                        // The first two PreviewRequest slots are null. Items, discount and the VAT
                        // flag are read from Cart and the settings at click time, so the shared
                        // receipt reflects the cart as it is at that moment.
                        val request = PreviewRequest(null, null, reference, language, salePrice, orderItems, discount, showVat)
                        ApplicationLogger.instance.onLogMessage(1, "PROFORMA", "Sharing proforma...", "")
                        val receiptApi = Api.createClient().create(ReceiptApi::class.java)
                        // Response path: ShareProformaCallback wraps ReceiptBytesCallback, which
                        // wraps the ReceiptSaver built on the fragment, so the receipt bytes reach
                        // the fragment through that chain.
                        val shareCallback = ShareProformaCallback(receiptCallback)
                        receiptApi.shareProforma(request).enqueue(shareCallback)
                    }
                } else {
                    // Print path, which needs a context. When ServerConfig.terminalReady is true,
                    // only the blocked-action dialog is shown. Otherwise Bluetooth is checked
                    // first: if it is off, the system enable prompt is started with request code
                    // 3627 and this click ends there. If it is on, Dexter checks both location
                    // permissions and StoragePermissionListener receives the outcome.
                    val context: Context? = fragment.context
                    if (context != null) {
                        if (ServerConfig.terminalReady) {
                            val title: String = context.getString(R.string.demo_mode_action_blocked_title)
                            val message: String = context.getString(R.string.demo_mode_action_blocked_message)
                            val button: String = context.getString(R.string.demo_mode_action_blocked_button)
                            DialogUtils.showAlertDialog(context, title, message, button)
                        }
                        if (!ServerConfig.terminalReady) {
                            if (!BluetoothAdapter.getDefaultAdapter().isEnabled) {
                                fragment.startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 3627)
                            } else {
                                bluetoothReady = 1
                            }
                            if (bluetoothReady != 0) {
                                Dexter.withContext(fragment.context).withPermissions(
                                    android.Manifest.permission.ACCESS_COARSE_LOCATION,
                                    android.Manifest.permission.ACCESS_FINE_LOCATION
                                ).withListener(StoragePermissionListener(fragment)).check()
                            }
                        }
                    }
                }
                return true
            }
            5 -> {
                val fragment: ChooseCategoryFragment = this.target as ChooseCategoryFragment
                // The add action opens CategoryDetailsFragment with category_id -1, pushed onto
                // the back stack with animation. The cast to BaseActivity throws if the fragment's
                // host is any other activity or is null.
                if (item.itemId == R.id.action_add) {
                    val activity = fragment.activity as BaseActivity
                    val bundle = Bundle()
                    bundle.putInt("category_id", -1)
                    val detailsFragment: Fragment = CategoryDetailsFragment()
                    detailsFragment.arguments = bundle
                    activity.showFragment(detailsFragment, addToBackStack = true, animate = true)
                }
                return true
            }
            6 -> {
                val fragment = this.target as CategoriesFragment
                // Same as kind 5, except that fullScreen = true is also passed to showFragment.
                if (item.itemId == R.id.action_add) {
                    val activity = fragment.activity as BaseActivity
                    val bundle = Bundle()
                    bundle.putInt("category_id", -1)
                    val detailsFragment: Fragment = CategoryDetailsFragment()
                    detailsFragment.arguments = bundle
                    activity.showFragment(detailsFragment, addToBackStack = true, animate = true, fullScreen = true)
                }
                return true
            }
            16 -> {
                val viewModel: SiteDetailsViewModel = this.target as SiteDetailsViewModel
                // LOADING is set first. When the view model has no site, no request is sent and
                // updateStarted stays null, so LOADING_DONE follows at once and the loading state
                // does not stay on. setValue is used because menu clicks arrive on the main
                // thread.
                if (item.itemId == R.id.action_save) {
                    viewModel.loadingState.setValue(LoadingState.LOADING)
                    val site = viewModel.site
                    if (site != null) {
                        val externalId = site.externalId
                        val siteName = viewModel.siteName
                        val request = SiteRequest(externalId, siteName)
                        val doneCallback = LoadingDoneCallback(viewModel)
                        ApplicationLogger.instance.onLogMessage(1, "SITES", "Updating site...", "Site: " + request)
                        val sitesApi = Api.createClient().create(SitesApi::class.java)
                        val updateCallback = UpdateSiteCallback(request, doneCallback)
                        // externalId is sent twice: as the path argument and inside the
                        // SiteRequest body. UpdateSiteCallback wraps LoadingDoneCallback on the
                        // view model, so the later loading change reaches the view model through
                        // that chain.
                        sitesApi.updateSite(request.externalId, request).enqueue(updateCallback)
                        updateStarted = Unit
                    }
                    if (updateStarted == null) {
                        viewModel.loadingState.setValue(LoadingState.LOADING_DONE)
                    }
                }
                return true
            }
            else -> {
                // Kinds without a case above fall through to here and are cast to
                // UserDetailsFragment, which matches kind 17.
                val fragment: UserDetailsFragment = this.target as UserDetailsFragment
                if (item.itemId == R.id.action_save) {
                    val viewModel = fragment.viewModel
                    val user = viewModel.user
                    // Without a user, nothing happens and the loading state is left unchanged.
                    // With a user, LOADING is set, the update is sent using user.id, and
                    // UserUpdateCallback wrapping LoadingStateLambdaAlt on the view model receives
                    // the outcome.
                    if (user != null) {
                        viewModel.loadingState.setValue(UserLoadingState.LOADING)
                        val loadingCallback = LoadingStateLambdaAlt(viewModel)
                        ApplicationLogger.instance.onLogMessage(1, "USERS", "Updating user...", "User: " + user)
                        val userApi = Api.createClient().create(UserApi::class.java)
                        val updateCallback = UserUpdateCallback(user, loadingCallback)
                        userApi.updateUser(user.id, user).enqueue(updateCallback)
                    }
                }
                return true
            }
        }
    }
}
