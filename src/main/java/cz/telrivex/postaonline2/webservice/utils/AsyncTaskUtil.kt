/*
 * Gives the web service tasks one place to set the POST method, the content type and the
 * installation id header, for HttpURLConnection as well as for OkHttp requests. It also reads a
 * reply body as text and cancels an AsyncTask. The header is added only while
 * PostOfficeOnlineApp.installationId is non-null, so a request made before there is an id goes
 * without it.
 */
package cz.telrivex.postaonline2.webservice.utils

import android.os.AsyncTask
import cz.telrivex.postaonline2.application.PostOfficeOnlineApp
import java.net.HttpURLConnection
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * Helpers shared by the service tasks: preparing a POST request, reading its answer and
 * cancelling a running task.
 */
object AsyncTaskUtil {

    /**
     * Request header that carries the installation id issued by appInstall, once there is one.
     */
    const val HEADER_INSTALLATION_ID = "iid"

    private const val CONTENT_TYPE_FORM = "application/x-www-form-urlencoded; charset=utf-8"
    private const val CONTENT_TYPE_JSON = "application/json; charset=utf-8"

    /**
     * Parsed once, when the object is first used, and then reused for every body.
     */
    private val FORM_MEDIA_TYPE: MediaType = CONTENT_TYPE_FORM.toMediaType()
    private val JSON_MEDIA_TYPE: MediaType = CONTENT_TYPE_JSON.toMediaType()

    /**
     * Shared by every overload, so the header always names the same type the body is encoded with.
     */
    private fun contentType(json: Boolean) = if (json) CONTENT_TYPE_JSON else CONTENT_TYPE_FORM

    /**
     * Makes the connection a POST that sends a form body, or a JSON body when [json] is true.
     * setRequestMethod throws ProtocolException on a connection that is already connected.
     */
    @JvmStatic
    fun preparePostConnection(connection: HttpURLConnection, json: Boolean) {
        connection.requestMethod = "POST"
        // getOutputStream throws ProtocolException unless doOutput is true; the caller writes the
        // body after this call.
        connection.doOutput = true
        connection.doInput = true
        connection.setRequestProperty("Content-Type", contentType(json))
        // The id is read again on each call, so a value set later applies from the next request
        // onwards.
        PostOfficeOnlineApp.installationId?.let {
            connection.setRequestProperty(HEADER_INSTALLATION_ID, it)
        }
    }

    /**
     * Sets the headers of a POST request; the caller adds the body itself.
     */
    @JvmStatic
    fun preparePostConnection(builder: Request.Builder, json: Boolean) {
        // header replaces any earlier value of the same name, unlike addHeader, so calling this
        // twice still leaves one Content-Type.
        builder.header("Content-Type", contentType(json))
        PostOfficeOnlineApp.installationId?.let {
            builder.header(HEADER_INSTALLATION_ID, it)
        }
    }

    /**
     * Sets the headers of a POST request and sends [content] as its body, as a form or as JSON.
     */
    @JvmStatic
    fun preparePostConnection(builder: Request.Builder, content: String, json: Boolean) {
        // Sets the headers through the two-argument overload first, so both OkHttp overloads send
        // the same headers.
        preparePostConnection(builder, json)
        // The charset=utf-8 in both media types makes toRequestBody encode the text as UTF-8; post
        // also sets the method to POST.
        builder.post(content.toRequestBody(if (json) JSON_MEDIA_TYPE else FORM_MEDIA_TYPE))
    }

    /**
     * The answer body read as UTF-8 text; for an error status, the error body.
     */
    @JvmStatic
    fun getResponseString(connection: HttpURLConnection): String? =
        (if (connection.responseCode >= 400) connection.errorStream else connection.inputStream)
            ?.bufferedReader(Charsets.UTF_8)?.use { it.readText() }

    /**
     * The answer body as text, or null when the response has no body.
     */
    @JvmStatic
    fun getResponseString(response: Response): String? = response.body?.string()

    /**
     * Cancels a task that may still be running; a null task is ignored.
     */
    @JvmStatic
    fun cancelTask(task: AsyncTask<*, *, *>?) {
        // cancel(true) interrupts the worker thread if the task is running, and a task that has
        // already finished is left as it is. A cancelled task gets onCancelled instead of
        // onPostExecute.
        task?.cancel(true)
    }
}
