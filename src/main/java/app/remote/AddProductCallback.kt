/*
 * Handles the answer to an add-product request and reports back through a lambda that takes an
 * Outcome and an optional message. On success it copies the server-assigned id and sequence into
 * the given Product, appends it to ProductManager.products and republishes that list through
 * productsLiveData. On failure the lambda gets either the transport error's message or the message
 * read from the error body.
 */
package app.remote

import api.service.Outcome
import app.api.response.IdResponse
import app.logging.ApplicationLogger
import app.model.Product
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The Product passed in is changed in place on success, so the caller's own reference sees the new
 * id and sequence.
 */
class AddProductCallback(
    private val callback: (Outcome, String?) -> Unit,
    private val product: Product
) : Callback<IdResponse> {

    override fun onFailure(call: Call<IdResponse>, t: Throwable) {
        ApplicationLogger.instance.onLogMessage(
            1,
            "PRODUCTS",
            "Add product FAILED",
            "Response code: 500"
        )
        // t.message can be null, so the lambda may receive FAILURE with a null message.
        callback(Outcome.FAILURE, t.message)
    }

    override fun onResponse(call: Call<IdResponse>, response: Response<IdResponse>) {
        if (!response.isSuccessful) {
            ApplicationLogger.instance.onLogMessage(
                1,
                "PRODUCTS",
                "Add product FAILED",
                "Response code: ${response.code()}"
            )
            var errorMessage: String = ""
            // The error body is parsed as JSON with a "message" field. A body that is not JSON or
            // lacks that field leaves the message empty.
            response.errorBody()?.string()?.let { errorMessage = runCatching { JSONObject(it).getString("message") }.getOrDefault("") }
            callback(Outcome.FAILURE, errorMessage)
            return
        }

        // A successful response with no body adds nothing, yet the steps below still republish the
        // list and report SUCCESS.
        response.body()?.let {
            product.id = it.id
            product.sequence = it.sequence
            ProductManager.products.add(product)
        }

        // LiveData's value setter must run on the main thread, so this relies on the callback
        // being delivered there.
        ProductManager.productsLiveData.value = ProductManager.products
        ApplicationLogger.instance.onLogMessage(1, "PRODUCTS", "Add product SUCCESSFUL", "")
        callback.invoke(Outcome.SUCCESS, null)
    }
}
