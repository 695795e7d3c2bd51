/*
 * Maps a Void call to SUCCESS when check accepts the response, and to FAILURE otherwise, including
 * transport failures; nothing is logged.
 */
package app.remote

import api.service.Outcome
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SimpleResultCallback(
    private val callback: (Outcome) -> Unit
) : Callback<Void>
{
    override fun onResponse(call: Call<Void>, response: Response<Void>) {
        if(check(call, response))            {
            callback(Outcome.SUCCESS)
        } else callback(Outcome.FAILURE)
    }
    override fun onFailure(call: Call<Void>, t: Throwable) {
        callback(Outcome.FAILURE)
    }
}
