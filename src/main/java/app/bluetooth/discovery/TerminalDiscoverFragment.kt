package app.bluetooth.discovery

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProgressLoadingBinding
import app.databinding.TerminalDiscoverBinding
import app.input.ClickHandler
import app.remote.OrderRequestManager
import app.viewmodel2.BooleanCallback
import app.ui2.DialogUtils
import app.viewmodel2.ConnectionListener
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.data.managers.BluetoothManager
import app.session.ActiveSession
import app.menu.MenuItemClickListener

class TerminalDiscoverFragment : Fragment(), ConnectionListener {

    companion object {
        /**
         * Request code matched in onActivityResult for the enable Bluetooth prompt.
         */
        const val defaultCode = 2892;
    }

    lateinit var adapter : TerminalAdapter

    lateinit var binding : TerminalDiscoverBinding
    private var state: ActiveSession? = null
    /**
     * Address of the terminal being connected; empty means no connection in progress.
     */
    var selectedAddress = ""

    lateinit var viewModel : TerminalDiscoverViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = TerminalDiscoverBinding.inflate(inflater, container, false)
        viewModel = ViewModelProvider(this).get(TerminalDiscoverViewModel::class.java)

        binding.toolbar.setNavigationOnClickListener(ClickHandler(this))

        val bluetoothAdapter = BluetoothManager.adapter
        // A missing or disabled adapter prompts the user to enable Bluetooth; discovery starts
        // only after RESULT_OK.
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled) {
            val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            startActivityForResult(enableBtIntent, defaultCode)
        } else {
            startDiscovery()
        }

        adapter = TerminalAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter

        viewModel.state.observe(viewLifecycleOwner, MenuItemClickListener(this))

        // Snapshot of the session, refreshed on disconnect and error to update row states.
        state = OrderRequestManager.getActiveSession()

        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers under hashCode so onDestroy can remove the same entry.
        OrderRequestManager.addPendingRequest(hashCode(), this)
    }

    override fun onDestroy() {
        OrderRequestManager.removePendingRequest(hashCode())
        // Stops any running scan so it does not outlive the screen.
        BluetoothManager.adapter?.cancelDiscovery()
        BluetoothManager.scanListener?.onStart()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result, including a cancelled enable prompt, shows an alert and then closes
        // the screen.
        if (requestCode == defaultCode && resultCode == Activity.RESULT_OK) {
            startDiscovery()
        } else {
            DialogUtils.showAlertDialog(context,
                getString(R.string.dialog_title_bluetooth_not_available),
                getString(R.string.dialog_title_bluetooth_not_available_message),
                getString(R.string.action_ok),
                callback = object : BooleanCallback {
                    override fun onResult(result: Boolean) {
                        parentFragmentManager.popBackStack()
                    }
                })
        }
    }

    override fun onConnected() {

    }

    override fun onDisconnected() {
        state = OrderRequestManager.getActiveSession()
        adapter.notifyDataSetChanged()
    }

    override fun onError() {
        // Drops pending delayed work and clears the selection so rows leave the refreshing state.
        viewModel.handler.removeCallbacksAndMessages(null)
        selectedAddress = ""
        state = OrderRequestManager.getActiveSession()
        adapter.notifyDataSetChanged()
    }

    fun startDiscovery() {
        // Location permissions are needed for Bluetooth scanning; if any is denied, discovery
        // silently does not start.
        Dexter.withContext(context)
            .withPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            ).withListener(object : MultiplePermissionsListener {
                override fun onPermissionRationaleShouldBeShown(
                    permissions: List<PermissionRequest>?,
                    token: PermissionToken?
                ) {
                    // Continues straight to the system prompt without showing a rationale.
                    token?.continuePermissionRequest()
                }

                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    if (report.areAllPermissionsGranted()) {
                        viewModel.state.setValue(BluetoothDiscoveryState.DISCOVERING)
                        BluetoothManager.scanBondedDevices()
                    }
                }
            }).check()
    }

    override fun onRetry() {

    }

    inner class TerminalAdapter : RecyclerView.Adapter<TerminalAdapter.TerminalViewHolder>() {

        override fun getItemCount(): Int {
            return viewModel.devices.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TerminalViewHolder {
            return TerminalViewHolder(ProgressLoadingBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: TerminalViewHolder, position: Int) {
            val terminal = viewModel.devices[position]
            val flag : Boolean = OrderRequestManager.syncing

            holder.binding.setMessage(terminal.name)
            // Content is shown only for the row matching the active session while syncing.
            holder.binding.setContentVisible(flag && state?.address == terminal.address)
            holder.binding.setRefreshing(selectedAddress == terminal.address)
            // Reads refreshing after it has just been set above, so the row currently being
            // connected never shows the loading flag.
            holder.binding.setLoading(!(holder.binding.refreshing || holder.binding.loading || state == null))
            // A new listener per bind keeps it tied to the current terminal for reused holders.
            holder.binding.item = DeviceConnectClickListener(holder, this@TerminalDiscoverFragment, terminal,this@TerminalAdapter)
        }

        inner class TerminalViewHolder(val binding: ProgressLoadingBinding) : RecyclerView.ViewHolder(binding.root)

    }
}
