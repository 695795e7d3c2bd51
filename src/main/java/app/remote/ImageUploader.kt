/*
 * Uploads an image file to the server as a multipart request together with the site id. It hands
 * the resulting Image, or null, to the caller's callback.
 */
package app.remote

import api.service.ImageApi
import app.logging.ApplicationLogger
import app.model.Image
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object ImageUploader {
    var image: Image? = null;

    fun uploadImage(file: File, siteId: String, callback: (Image?) -> Unit) {
        ApplicationLogger.onLogMessage(1, "IMAGE", "Uploading image...", "");

        val name = file.name;
        val requestFile = file.asRequestBody("image/*".toMediaTypeOrNull());
        val body = MultipartBody.Part.createFormData("file", name, requestFile);
        val siteIdBody = siteId.toRequestBody(MultipartBody.FORM);
        // A new API client is built for every upload.
        val imageApi = api.service.Api.createClient().create(ImageApi::class.java);
        val call: Call<Image> = imageApi.uploadImage(body, siteIdBody);

        // The call runs asynchronously, so uploadImage returns before either callback method
        // fires.
        call.enqueue(object : Callback<Image> {
            override fun onFailure(call: Call<Image>, throwable: Throwable) {
                ApplicationLogger.onLogMessage(1, "IMAGE", "Upload image FAILED, Response code: 500", "");
                callback.invoke(null);
            }

            override fun onResponse(call: Call<Image>, response: Response<Image>) {
                ApplicationLogger.onLogMessage(1, "IMAGE", "Upload image SUCCESSFUL", "");
                callback.invoke(response.body());
            }
        })
    }
}
