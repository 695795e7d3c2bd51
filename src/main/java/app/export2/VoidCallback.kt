/*
 * Reports true for any received HTTP response, error statuses included, and false only when the
 * call itself fails.
 */
package app.export2

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VoidCallback(private val onResultListener: (Boolean) -> Unit) : Callback<Void> {
    override fun onFailure(call: Call<Void>, t: Throwable) {
        onResultListener.invoke(false)
    }

    override fun onResponse(call: Call<Void>, response: Response<Void>) {
        onResultListener.invoke(true)
    }

}
