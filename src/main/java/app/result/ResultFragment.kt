/*
 * Shows the outcome of the payment held by the activity-scoped ResultViewModel and acts on it
 * while the view is built. onCreateView sets text, icon, tint and sound from the payment status (1
 * success, -1 pending, 0 failed), vibrates, hands a result intent back to a third-party caller,
 * and prints a receipt when auto print is on. The confirm button restarts a failed payment by
 * relaunching the host activity's own intent; otherwise it moves on to the next cart order or
 * clears the cart, and it always finishes the activity. Printing picks the payment's order group,
 * shows the loading dialog until the printer reports back, and clears the current order group
 * afterwards.
 */
package app.result

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.preference.PreferenceManager
import app.databinding.CashChangeBinding
import app.model.Feature
import app.model.OrderGroup
import app.news2.UiEventHandler
import app.receipt.printer.PrintResultListener
import app.receipt.printer.PrinterPrinter
import app.remote.AppFlags
import app.remote.Cart
import app.remote.ItemListHolder
import app.remote.OrderGroupManager
import app.remote.OrdersManager
import app.ui2.DialogUtils
import com.mividex.pinbox.mpos.App
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.order.OrderDetailsActivity
import com.mividex.pinbox.mpos.ui.payment.PaymentActivity

class ResultFragment : Fragment() {
    /**
     * Set in onCreateView; reading it before then throws, as with any lateinit.
     */
    private lateinit var binding: CashChangeBinding
    /**
     * Registered in onCreate because launchers must be registered before the fragment is started;
     * results from the order details screen go to UiEventHandler.
     */
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>
    /**
     * Built in onCreateView; printReceipt shows it and both print callbacks dismiss it, so it is
     * null until the view exists.
     */
    private var progressDialog: AlertDialog? = null

    /**
     * Scoped to the host activity, so every fragment in that activity sees the same payment,
     * captured when the view model was first created.
     */
    private val viewModel: ResultViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the auto-print menu is never inflated and onOptionsItemSelected is not
        // called.
        setHasOptionsMenu(true)

        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            UiEventHandler(this)::onActivityResult
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_auto_print, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates R.layout.fragment_result_view
        binding = CashChangeBinding.inflate(inflater, container, false)
        binding.changeText.text = viewModel.reference
        // Hidden when the view model gives an empty reference, which happens when there is no
        // payment or its reference is null.
        binding.changeText.setVisibility(if (viewModel.reference.isNotEmpty()) View.VISIBLE else View.GONE)

        progressDialog = DialogUtils.showLoadingDialog(requireContext())

        // Hand the payment result back to a calling third-party app
        if (viewModel.payment?.thirdPartyId != null) {
            val activity: Activity? = activity
            if (activity != null) {
                val payment = viewModel.payment
                val resultIntent = Intent()
                if (payment != null) {
                    // Amounts are answered in cents, as the request gave them.
                    resultIntent.putExtra("amount", payment.salePrice.getAmountInCents().toInt())
                    resultIntent.putExtra("id", payment.thirdPartyId)
                    // Status 1 maps to APPROVED, 0 to DECLINED, and any other value, including
                    // pending -1, to UNKNOWN.
                    resultIntent.putExtra(
                        "state",
                        if (payment.status == 1) "APPROVED" else if (payment.status == 0) "DECLINED" else "UNKNOWN"
                    )
                    // Null string fields here and below are sent as empty strings, so the caller
                    // finds every key.
                    resultIntent.putExtra(
                        "reference",
                        if (payment.reference != null) payment.reference else ""
                    )
                    resultIntent.putExtra("type", payment.paymentType)
                    resultIntent.putExtra("datetime", payment.date)
                    // A null change amount is sent as 0; otherwise its cents are converted to Int
                    // like the amount.
                    resultIntent.putExtra(
                        "change",
                        if (payment.changeAmount == null) 0 else payment.changeAmount!!.cents.toInt()
                    )
                    resultIntent.putExtra(
                        "cardType",
                        payment.method?.name ?: ""
                    )
                    resultIntent.putExtra(
                        "AID", if (payment.aid != null) payment.aid else ""
                    )
                    resultIntent.putExtra(
                        "truncatedPan",
                        if (payment.pan != null) payment.pan else ""
                    )
                    resultIntent.putExtra(
                        "authCode",
                        if (payment.authorizationCode != null) payment.authorizationCode else ""
                    )
                    resultIntent.putExtra(
                        "terminalId",
                        if (payment.terminalId != null) payment.terminalId else ""
                    )
                }
                // RESULT_OK is set whatever the payment state; the outcome travels in the state
                // extra and reaches the caller when the activity finishes.
                activity.setResult(Activity.RESULT_OK, resultIntent)
            }
        }

        binding.cancelButton.setOnClickListener {
            // Does nothing when no payment was captured; otherwise opens its details with true as
            // the extra flag, and the answer arrives through resultLauncher.
            val payment = viewModel.payment ?: return@setOnClickListener
            resultLauncher.launch(
                OrderDetailsActivity.newIntent(
                    requireContext(),
                    payment.id, true
                )
            )
        }

        binding.confirmButton.setOnClickListener {
            // A failed payment restarts by launching again the intent that started this activity;
            // the current activity is still finished below.
            if (viewModel.payment?.status == 0) {
                val activity = activity
                val intent = if (activity != null) activity.intent else null
                // With an open session, CLEAR_TOP removes activities above an existing instance
                // and FORWARD_RESULT passes this activity's result target on to the relaunched
                // one.
                if (OrdersManager.currentSession != null) {
                    intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent?.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                }
                intent?.let { startActivity(it) }
            } else {
                // Any status other than 0: an active order left in the cart gets its cached total
                // reset to 0 and opens the payment screen; with none, the cart is emptied.
                if (Cart.activeOrder != null) {
                    Cart.cachedTotal = 0
                    val intent = Intent(getContext(), PaymentActivity::class.java)
                    startActivity(intent)
                } else {
                    Cart.clear()
                }

                val payment = viewModel.payment
                if (payment != null && payment.status == 1) {
                    // The first feature keyed native_rating decides; a null list, a missing key or
                    // a null enabled value all count as off.
                    val flags: List<Feature?>? = ItemListHolder.features

                    var flag: Boolean? = false
                    if (flags != null) {
                        for (appFlag in flags) {
                            if (appFlag?.key == "native_rating") {
                                flag = appFlag?.enabled
                                break
                            }
                        }
                    }

                    // Ask for a rating on every third successful payment
                    if ((flag ?: false) == true) {
                        // Example: counter 2 becomes 3 and 3 % 3 == 0 sets enabled; counts 4 and 5
                        // do not. enabled is only ever set to true here.
                        AppFlags.counter += 1
                        if (AppFlags.counter % 3 == 0) {
                            AppFlags.enabled = true
                        }
                    }
                }
            }
            // Reached from every branch, so confirm always closes the result screen.
            val activity = activity
            activity?.finish()
        }

        // Default label; only a failed payment replaces it below.
        binding.confirmButton.setText(getString(R.string.action_done))

        val payment = viewModel.payment
        val status = payment?.status
        // Any status other than 1, -1 or 0, or no payment at all, keeps the layout's default text,
        // icon and tint.
        if (status != null && status == 1) {
            binding.amountText.text = getString(R.string.payment_processed)
            binding.iconView.setImageResource(R.drawable.ic_success)
            val layout = binding.summaryLayout
            layout.backgroundTintList = ContextCompat.getColorStateList(layout.context, R.color.accent)
        } else if (status != null && status == -1) {
            binding.amountText.text = getString(R.string.payment_pending)
            binding.iconView.setImageResource(R.drawable.ic_pending)

            val layout = binding.summaryLayout
            layout.backgroundTintList =
                ContextCompat.getColorStateList(layout.context, R.color.rabo_secondary)
        } else if (status != null && status == 0) {
            binding.amountText.text = getString(R.string.payment_failed)
            binding.iconView.setImageResource(R.drawable.ic_failed)
            val layout = binding.summaryLayout
            layout.backgroundTintList = ContextCompat.getColorStateList(layout.context, R.color.danger)
            binding.confirmButton.setText(getString(R.string.restart_payment))
        }
        // A single 150 ms vibration: VibrationEffect from API 26, the older duration overload
        // before that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            (context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(
                VibrationEffect.createOneShot(150, VibrationEffect.DEFAULT_AMPLITUDE)
            )
        } else {
            (context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(150)
        }

        val prefs = PreferenceManager.getDefaultSharedPreferences(App.appContext())
        // Off unless the menu turned it on; the flag persists in default shared preferences across
        // launches.
        if (prefs.getBoolean("use_auto_print", false)) {
            printReceipt()
        }

        val payment1 = viewModel.payment
        val status1 = payment1?.status
        // Same status mapping as above; any other value plays no sound.
        if (status1 != null && status1 == 1) {
            playSound(R.raw.payment_success)
        } else if (status1 != null && status1 == -1) {
            playSound(R.raw.payment_pending)
        } else if (status1 != null && status1 == 0) {
            playSound(R.raw.payment_error)
        }

        return binding.root
    }

    /**
     * Builds an android.resource URI from the package name and the raw resource id and plays it as
     * a ringtone.
     */
    fun playSound(soundRes: Int) {
        try {
            val notification = Uri.parse(
                ("android.resource://" + App.appContext()
                    .getPackageName()) + "/" + soundRes
            )
            val r = RingtoneManager.getRingtone(App.appContext(), notification)
            r.play()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Print once leaves the preference alone; the two toggles only write use_auto_print with
        // apply, which saves asynchronously. Unhandled ids go to super, handled ones return true.
        when (item.getItemId()) {
            R.id.action_print_once -> printReceipt()
            R.id.action_turn_auto_print_off -> {
                val editor = PreferenceManager.getDefaultSharedPreferences(App.appContext()).edit()
                editor.putBoolean("use_auto_print", false)
                editor.apply()
            }

            R.id.action_turn_auto_print_on -> {
                val editor = PreferenceManager.getDefaultSharedPreferences(App.appContext()).edit()
                editor.putBoolean("use_auto_print", true)
                editor.apply()
            }

            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    fun printReceipt() {
        progressDialog?.show()

        val payment = viewModel.payment
        var orderGroup: OrderGroup? = null

        val orderGroupId = payment?.orderGroupId
        // The order group recorded on the payment wins; its id is converted to Long for the
        // lookup.
        if (payment != null && orderGroupId != null) {
            val orderGroupId = orderGroupId.toLong()
            orderGroup = OrderGroupManager.findOrderGroupById(orderGroupId)
        }
        // Falls back to the group OrdersManager currently holds, which may be null too.
        if (orderGroup == null) {
            orderGroup = OrdersManager.currentOrderGroup
        }

        // The last argument is true unless a group exists with split true; a null group or split
        // false both give true.
        PrinterPrinter.print(requireContext(), payment, object : PrintResultListener {
            override fun onSuccess() {
                progressDialog?.dismiss()
            }

            override fun onFailure() {
                progressDialog?.dismiss()
                // The dialog is dismissed even after detaching, but the alert needs
                // requireContext, which throws once the fragment is no longer added.
                if (!isAdded) return
                DialogUtils.showAlertDialog(
                    requireContext(),
                    title = getString(R.string.print_failed_title),
                    message = getString(R.string.print_failed_message),
                    positiveButton = getString(R.string.action_ok)
                )
            }
        }, !(if (orderGroup?.split != null) orderGroup.split else false)!!)

        // Cleared once print has been called, so a later print for a payment without an
        // orderGroupId finds no group and passes true as the last argument.
        OrdersManager.currentOrderGroup = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {
        const val NO_RESULT: Int = 0
    }
}
