/*
 * Applies a server reorder result to products already held by ProductManager. Each returned
 * product's sequence and sequenceInCategory are copied onto the local product with the same id.
 * Status and transport errors are logged and reported as FAILURE.
 */
package app.remote

import api.service.Outcome
import app.logging.ApplicationLogger
import app.model.Product
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReorderProductsCallback(private val callback: (Outcome) -> Unit): Callback<List<Product>> {
    override fun onFailure(call: Call<List<Product>>, t: Throwable) {

        ApplicationLogger.instance.onLogMessage(
                1,
                "PRODUCTS",
                "Reorder products FAILED",
                "Response code: ${500}"
        )
        callback(Outcome.FAILURE)
    }

    override fun onResponse(call: Call<List<Product>>, response: Response<List<Product>>) {

        if (response.isSuccessful) {
            // A 2xx response with no body changes nothing but still reports SUCCESS.
            response.body()?.let {
                // Returned ids with no local product are skipped. Local products missing from the
                // response keep their old sequence values.
                for (product in it) {

                    // Find the local product and update its sequence
                    val entry = ProductManager.instance.findById(product.id)
                    entry?.sequence = product.sequence
                    entry?.sequenceInCategory = product.sequenceInCategory
                }
            }
            ApplicationLogger.instance.onLogMessage(
                    1,
                    "PRODUCTS",
                    "Reorder products SUCCESSFUL",
                    ""
            )
            callback(Outcome.SUCCESS)
        } else {
            ApplicationLogger.instance.onLogMessage(1, "PRODUCTS", "Reorder products FAILED", "Response code: ${response.code()}")
            callback(Outcome.FAILURE)
        }    }
}
