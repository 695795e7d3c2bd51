/*
 * Handles the reply to a request that changes the VAT of all products. A successful reply replaces
 * the product list cached in ProductManager with the returned one. Every path logs the result and
 * calls onResult once, with SUCCESS or FAILURE.
 */
package app.remote

import api.service.Outcome
import app.logging.ApplicationLogger
import app.model.Product
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChangeVatCallback(
    private val onResult: (Outcome) -> Unit
) : Callback<List<Product>> {

    override fun onResponse(
        call: Call<List<Product>>,
        response: Response<List<Product>>
    ) {
        if (response.isSuccessful) {
            // A successful reply with no body keeps the old cached list but still reports SUCCESS.
            // The returned list is copied into a new MutableList, and productsLiveData is not
            // updated here.
            response.body()?.let { reloadedProducts ->
                ProductManager.products = reloadedProducts.toMutableList()
            }
            ApplicationLogger.instance.onLogMessage(
                1,
                "PRODUCTS",
                "Change all vat SUCCESSFUL",
                ""
            )
            onResult(Outcome.SUCCESS)
        } else {
            ApplicationLogger.instance.onLogMessage(
                1,
                "PRODUCTS",
                "Change all vat FAILED",
                "Response code: ${response.code()}"
            )
            onResult(Outcome.FAILURE)
        }
    }

    override fun onFailure(call: Call<List<Product>>, t: Throwable) {
        ApplicationLogger.instance.onLogMessage(
            1,
            "PRODUCTS",
            "Change all vat FAILED",
            "Response code: 500"
        )
        onResult(Outcome.FAILURE)
    }

}
