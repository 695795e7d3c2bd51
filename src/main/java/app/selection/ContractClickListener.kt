/*
 * Handles a tap on a contract row. It marks the contract as selected and redraws all rows. It then
 * returns the contract id, with a blank selected_site, as a RESULT_OK result and finishes the
 * activity.
 */
package app.selection

import android.app.Activity
import android.content.Intent
import app.base.ClickListener
import app.model.Contract

class ContractClickListener internal constructor(
    private val adapter: ContractAdapter,
    private val contract: Contract
) :
    ClickListener {
    override fun onClick() {
        adapter.selectedContract = contract.id
        adapter.notifyDataSetChanged()

        val intent = Intent()
        intent.putExtra("selected_contract", contract.id)
        intent.putExtra("selected_site", "")
        adapter.activity.setResult(Activity.RESULT_OK, intent)
        adapter.activity.finish()
    }
}
