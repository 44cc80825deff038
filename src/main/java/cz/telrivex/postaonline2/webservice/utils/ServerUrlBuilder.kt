/*
 * Builds the server addresses and request bodies used by the web service layer, picking hosts from
 * the numeric debug API target stored in preferences. URL getters read that target on each call,
 * while the web base URL is fixed on first load. Request bodies come from ServerUrlParam lists,
 * either as form-encoded POST strings or as JSON-RPC 2.0 objects. A shared counter gives each
 * JSON-RPC request its id.
 */
package cz.telrivex.postaonline2.webservice.utils

import android.net.Uri
import cz.telrivex.postaonline2.di.KoinJavaUtils
import cz.telrivex.postaonline2.preferences.Preferences
import java.io.UnsupportedEncodingException
import java.net.URL
import java.net.URLEncoder
import org.json.JSONArray
import org.json.JSONObject

/**
 * Class purpose:class to help build request strings
 */
object ServerUrlBuilder {
    /**
     * Fetched from Koin on first use, so the object can load before preferences are read.
     */
    private val preferences: Preferences by lazy { KoinJavaUtils.get(Preferences::class.java) }

    /**
     * JSON-RPC id for the next request: the first request gets 1, the next 2, and so on for the
     * life of the process.
     */
    private var mId = 1
    /**
     * A getter, not a stored value, so each read picks up a changed target without a restart.
     */
    private val apiTarget get() = preferences.debugApiTarget

    // Resolved once, when the object is first loaded
    @JvmStatic
    val serverWWWBaseUrl: String? = when (apiTarget) {
        0 -> "https://dev-www-cpto.foxtest.cz"
        1 -> "https://uat-www-cpto.foxtest.cz"
        2 -> "https://www-cpto.foxtest.cz"
        else -> null
    }

    /**
     * Target 3 shares the dev legacy host; any other unlisted target gives null.
     */
    private val legacyApiUrl
        get() = when (apiTarget) {
            0 -> "https://dev-cpost.foxtest.cz/mobile/android/v3"
            1 -> "https://dev-cpost.foxtest.cz/mobile/android/v3"
            2 -> "https://cpost.foxtest.cz/mobile/android/v3"
            3 -> "https://dev-cpost.foxtest.cz/mobile/android/v3"
            else -> null
        }

    /**
     * appendPath encodes the segment, so a "/" inside methodName becomes part of one segment
     * rather than adding more path levels.
     */
    private fun buildURIString(url: String, methodName: String): String {
        val builder = Uri.parse(url).buildUpon()
        builder.appendPath(methodName)
        return builder.build().toString()
    }

    /**
     * Unlike the other URL getters, an unknown target gives an empty string rather than null.
     */
    internal fun getServerApiBaseUrl(): String {
        return when (apiTarget) {
            0 -> "https://dev-cpto.foxtest.cz"
            1 -> "https://uat-cpto.foxtest.cz"
            2 -> "https://cpto.foxtest.cz"
            3 -> "http://10.0.2.2:8083"
            else -> ""
        }
    }

    /**
     * buildPostParams: Constructs Post parameters from the given list
     */
    @JvmStatic
    @Throws(UnsupportedEncodingException::class)
    fun buildPostParams(paramList: List<ServerUrlParam>): String {
        // Example: a string "q" = "a b" and a list "ids" = ["1","2"] give "q=a+b&ids[]=1&ids[]=2".
        val postParamsBuilder = StringBuilder()
        var delemiter = ""
        for (param in paramList) {
            when (param.paramType) {
                ServerUrlParam.TYPE_STRING -> {
                    // A null value still writes the name, with nothing after "=".
                    val next = String.format("%s%s=%s", delemiter, param.paramName, param.stringValue?.let { URLEncoder.encode(it, "UTF-8") } ?: "")
                    postParamsBuilder.append(next)
                }
                ServerUrlParam.TYPE_STRING_LIST -> {
                    for (stringValue in param.stringListValue) {
                        val next = String.format("%s%s[]=%s", delemiter, param.paramName, stringValue?.let { URLEncoder.encode(it, "UTF-8") } ?: "")
                        postParamsBuilder.append(next)
                        delemiter = "&"// these only get added with multiple values
                    }
                }
                ServerUrlParam.TYPE_LONG -> {
                    val next = String.format("%s%s=%s", delemiter, param.paramName, java.lang.Long.toString(param.longValue))
                    postParamsBuilder.append(next)
                }
            }
            // Set after every parameter, so only the first one has no leading "&".
            delemiter = "&"
        }
        return postParamsBuilder.toString()
    }

    /**
     * buildPostParams: Constructs Post parameters from the given array of ServerUrlParam
     */
    @JvmStatic
    @Throws(UnsupportedEncodingException::class)
    fun buildPostParams(vararg params: ServerUrlParam): String {
        return buildPostParams(params.toList())
    }

    /**
     * buildRequestJSONRpc: Constructs jsonrpc parameter string
     */
    @JvmStatic
    fun buildRequestJSONRpc(methodName: String?, paramList: List<ServerUrlParam>?): String {
        // Example result for method "x", one long "n" = 5, on the first call:
        // {"method":"x","id":1,"jsonrpc":"2.0","params":{"n":5}}.
        val obj = JSONObject()
        // Android's JSONObject.put drops the key when the value is null, so a null method name
        // leaves "method" out.
        obj.put("method", methodName)
        obj.put("id", mId)
        obj.put("jsonrpc", "2.0")
        // With a null list the "params" key is left out; an empty list gives "params":{}.
        paramList?.also {
            val jsonParams = JSONObject()
            for (param in it) {
                when (param.paramType) {
                    ServerUrlParam.TYPE_STRING -> {
                        jsonParams.put(param.paramName, param.stringValue)
                    }
                    ServerUrlParam.TYPE_STRING_LIST -> {
                        val jsonArray = JSONArray()
                        for (stringValue in param.stringListValue) {
                            jsonArray.put(stringValue)
                        }
                        jsonParams.put(param.paramName, jsonArray)
                    }
                    ServerUrlParam.TYPE_LONG -> {
                        jsonParams.put(param.paramName, param.longValue)
                    }
                }
            }
            obj.put("params", jsonParams)
        }
        // Raised after the body is built, so the returned JSON holds the id before the increment.
        mId++
        return obj.toString()
    }

    /**
     * buildRequestJSONRpc: Constructs jsonrpc parameter string
     */
    @JvmStatic
    fun buildRequestJSONRpc(methodName: String?, vararg params: ServerUrlParam): String {
        return buildRequestJSONRpc(methodName, params.toList())
    }

    /**
     * getServerURL: Link to remote method with given method version
     *
     * @param methodName String value of methodName to be called
     * @param methodVersion Version segment of the API path
     * @return URL to request data from
     */
    @JvmStatic
    @JvmOverloads
    fun getServerURL(methodName: String, methodVersion: String = "v2"): URL {
        // Example: methodName "login" with the default version gives "<base>/android/v2/login".
        val baseUrlPath = "${getServerApiBaseUrl()}/android/$methodVersion"
        return URL(buildURIString(baseUrlPath, methodName))
    }

    @JvmStatic
    val legacyServerURL: URL
        get() = URL(legacyApiUrl)

    /**
     * Two letters: the legacy host's tier, then the main API host's tier. D marks a "//dev-" host,
     * U a "//uat-" host, and P any other host. For example, target 0 gives "DD" and target 2 gives
     * "PP".
     */
    @JvmStatic
    val serverInfo: String
        get() {
            val prefix = legacyApiUrl?.let { urlString ->
                when {
                    urlString.contains("//dev-") -> {
                        "D"
                    }
                    urlString.contains("//uat-") -> {
                        "U"
                    }
                    else -> {
                        "P"
                    }
                }
            } ?: "NA"

            // Tested by the same host-prefix rules as the legacy URL above.
            val sufix = getServerApiBaseUrl()?.let { urlString ->
                when {
                    urlString.contains("//dev-") -> {
                        "D"
                    }
                    urlString.contains("//uat-") -> {
                        "U"
                    }
                    else -> {
                        "P"
                    }
                }
            } ?: "NA"
            return "$prefix$sufix"
        }
}
