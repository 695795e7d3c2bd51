package app.export2

import support.annotation.Call
import support.annotation.Callback
import support.annotation.Response

/**
 * Any HTTP response counts as success, including error codes. Only onFailure reports false.
 */
class VoidCallback(private val onResultListener: (Boolean) -> Unit) : Callback<Void> {
    override fun onFailure(call: Call<Void>, t: Throwable) {
        onResultListener.invoke(false)
    }

    override fun onResponse(call: Call<Void>, response: Response<Void>) {
        onResultListener.invoke(true)
    }

}
