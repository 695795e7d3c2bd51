/*
 * Lists the Wi-Fi network names reported by the terminal. On creation and on pull-to-refresh it
 * shows the spinner and calls sendToggle(true). Between onStart and onDestroy it is registered
 * with OrderRequestManager as a pending listener under its hashCode. onRetry fills the list from
 * the terminal's availableWifiNetworks and stops the spinner. Tapping a row hands that network
 * name to SsidClickListener.
 */
package app.wifi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.databinding.RaboButtonSelectBinding
import app.databinding.RefreshableListBinding

import app.navigation.SsidNavigationClickListener

import app.viewmodel2.ConnectionListener

import app.remote.OrderRequestManager

class SelectWifiFragment : Fragment(), ConnectionListener {

	companion object {
		const val REQUEST_NONE = 0x0000
	}

	private lateinit var binding: RefreshableListBinding

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		binding = RefreshableListBinding.inflate(inflater, container, false)
		binding.toolbar.setNavigationOnClickListener(SsidNavigationClickListener(this))

		binding.recyclerView.layoutManager = LinearLayoutManager(context)
		binding.recyclerView.adapter = SsidAdapter(emptyList())
		binding.refreshLayout.setOnRefreshListener { startScan() }

		startScan()

		return binding.root
	}

	override fun onDestroy() {
		// The key must match the hashCode used in onStart, or the registration is not removed.
		OrderRequestManager.removePendingRequest(this.hashCode())
		super.onDestroy()
	}

	override fun onStart() {
		super.onStart()
		OrderRequestManager.addPendingRequest(this.hashCode(), this)
	}

	fun startScan() {
		// The refresh spinner is cleared only in onRetry. onError and onDisconnected leave
		// it spinning.
		binding.refreshLayout.isRefreshing = true
		OrderRequestManager.sendToggle(true)
	}

	override fun onConnected() {

	}

	override fun onRetry() {
		// A new adapter replaces the old one on each result. With no terminal the list becomes
		// empty.
		binding.recyclerView.adapter =
			SsidAdapter(OrderRequestManager.terminal?.availableWifiNetworks ?: emptyList())
		binding.refreshLayout.isRefreshing = false
	}

	override fun onDisconnected() {

	}

	override fun onError() {

	}

	/**
	 * The adapter is inner so each row's listener can be given this fragment.
	 */
	inner class SsidAdapter(var ssids: List<String>) : RecyclerView.Adapter<SsidAdapter.SsidViewHolder>() {

		inner class SsidViewHolder(val binding: RaboButtonSelectBinding) : RecyclerView.ViewHolder(binding.root)

		override fun getItemCount(): Int {
			return ssids.size
		}

		override fun onBindViewHolder(holder: SsidViewHolder, position: Int) {
			val ssid = ssids[position]
			holder.binding.setSubtitle(ssid)
			holder.binding.setModel(SsidClickListener(ssid, this@SelectWifiFragment))
		}

		override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SsidViewHolder {
			val binding = RaboButtonSelectBinding.inflate(LayoutInflater.from(parent.context), parent, false)
			return SsidViewHolder(binding)
		}

	}

}
