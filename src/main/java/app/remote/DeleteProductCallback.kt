/*
 * Handles the reply to deleting one product. On success it drops the product with productId from
 * ProductManager's cached list, publishes the list and reports SUCCESS. An error reply or a failed
 * call only logs and reports FAILURE.
 */
package app.remote

import api.service.Outcome
import app.logging.ApplicationLogger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeleteProductCallback(
    private val callback: (Outcome) -> Unit,
    private val productId: Int
) : Callback<Void> {

    override fun onResponse(call: Call<Void>, response: Response<Void>) {
        if (response.isSuccessful) {
            // Removes every entry whose id matches, so duplicates go too. If none match, the list
            // is unchanged and SUCCESS is still reported.
            ProductManager.products.removeAll { it.id == productId }
            // LiveData allows setValue only on the main thread. Observers receive the same list
            // instance, now shortened.
            ProductManager.productsLiveData.value = ProductManager.products
            ApplicationLogger.instance.onLogMessage(
                1,
                "PRODUCTS",
                "Delete product SUCCESSFUL",
                ""
            )
            callback(Outcome.SUCCESS)
        } else {
            ApplicationLogger.instance.onLogMessage(
                1,
                "PRODUCTS",
                "Delete product FAILED",
                "Response code: ${response.code()}"
            )
            callback(Outcome.FAILURE)
        }
    }

    override fun onFailure(call: Call<Void>, t: Throwable) {
        ApplicationLogger.instance.onLogMessage(
            1,
            "PRODUCTS",
            "Delete product FAILED",
            "Response code: 500"
        )
        callback(Outcome.FAILURE)
    }

}
