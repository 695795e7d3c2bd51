/*
 * Shows contracts as selectable buttons in a RecyclerView. Each row binds the contract id as its
 * subtitle and is marked selected when that id equals selectedContract. Each row also gets its own
 * ContractClickListener, which changes the selection through this adapter and then finishes the
 * activity held in activity.
 */
package app.selection

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RaboButtonSelectBinding
import app.model.Contract
import app.productselect.InflaterUtils

class ContractAdapter internal constructor(
    val activity: Activity,
    private val contractList: List<Contract>
) : RecyclerView.Adapter<ContractAdapter.ContractViewHolder>() {
    /**
     * ContractClickListener writes this value, and onBindViewHolder compares each contract id with
     * it to decide which row is highlighted.
     */
    var selectedContract: String? = ""

    override fun onBindViewHolder(holder: ContractViewHolder, position: Int) {
        val contract = contractList[position]
        holder.binding.setSubtitle(contract.id)
        holder.binding.setSelected(contract.id == selectedContract)
        holder.binding.setModel(ContractClickListener(this, contract))
    }

    override fun getItemCount(): Int {
        return contractList.size
    }

    class ContractViewHolder(val binding: RaboButtonSelectBinding) : RecyclerView.ViewHolder(
        binding.getRoot()
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContractViewHolder {
        val binding: RaboButtonSelectBinding = RaboButtonSelectBinding.inflate(
            InflaterUtils.getInflater(parent, "parent"), parent, false
        )
        return ContractViewHolder(binding)
    }
}
