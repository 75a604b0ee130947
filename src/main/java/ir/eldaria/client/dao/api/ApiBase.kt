/*
 * Sends Retrofit calls and turns each outcome into calls on an ApiDelegates callback, always
 * posted to the main looper. Each execute overload hands send a lambda for the answers its
 * delegate type can take. send checks connectivity, enqueues the call and sorts the status code
 * into answer, logout or failure; failures go through fail, which may also show a toast. The
 * delegate always hears onResult with the code first, then one of onSuccess, onConflict, onLogOut
 * or onFailed.
 */
package ir.eldaria.client.dao.api

import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.google.gson.Gson
import com.google.gson.stream.MalformedJsonException
import ir.eldaria.client.App
import ir.eldaria.client.R
import ir.eldaria.client.dao.model.ResponsePublicError
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.EOFException
import java.io.IOException

class ApiBase {
    /**
     * Read when ApiBase is built; if App.context yields null at that moment, the !! throws
     * NullPointerException.
     */
    private val context = App.context.get()!!

    // The server sends the pagination JSON of paged lists in this response header
    private val headerPagination = "X-Pagination"

    // Sends the call; the delegate hears the outcome on the main thread. onResult comes first,
    // for every outcome (0 when no response came).
    fun execute(call: Call<Any>, delegate: ApiDelegates.OnWebServicesResponse, isShowErrors: Boolean = false): Call<*> {
        // Example: a 204 with no body gives onResult(204), then onSuccess(Any()), so onSuccess
        // never receives null.
        send(call, delegate, isShowErrors) { response ->
            when (response.code()) {
                WebServiceFactory.CODE_CONFLICT_NEED_REFRESH -> delegate.onConflict()
                else -> delegate.onSuccess(response.body() ?: Any())
            }
        }
        return call
    }

    fun execute(call: Call<Any>, delegate: ApiDelegates.OnWebServicesResponseWithHeader): Call<*> {
        // A 409 here goes to fail unless the delegate also implements OnWebServicesResponse; a
        // missing X-Pagination header arrives as an empty string.
        send(call, delegate, false) { response ->
            delegate.onSuccess(response.body() ?: Any(), response.headers()[headerPagination] ?: "")
        }
        return call
    }

    // onAnswer gets the 2xx responses, and the 409 ones when the delegate has onConflict
    private fun send(call: Call<Any>, delegate: ApiDelegates.OnFailed, isShowErrors: Boolean, onAnswer: (Response<Any>) -> Unit) {
        val main = Handler(Looper.getMainLooper())
        // Without a network the call is never enqueued; the failure is still posted, so the
        // delegate hears it only after execute has returned.
        if (!isNetworkAvailable()) {
            main.post { fail(delegate, 0, context.getString(R.string.ERR_NO_NETWORK), isShowErrors) }
            return
        }
        call.enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                val code = response.code()
                // The error body can be read only once
                val error = if (response.isSuccessful) "" else errorMessage(response)
                main.post {
                    // Any other code, such as a 500, goes to fail with the message parsed from the
                    // error body.
                    when {
                        code in WebServiceFactory.START_RANGE_SUCCESS..WebServiceFactory.END_RANGE_SUCCESS ||
                                (code == WebServiceFactory.CODE_CONFLICT_NEED_REFRESH && delegate is ApiDelegates.OnWebServicesResponse) -> {
                            delegate.onResult(code)
                            onAnswer(response)
                        }
                        // A 401 brings onResult and onLogOut only: no onFailed and no toast, even
                        // when isShowErrors is set.
                        code == WebServiceFactory.CODE_UN_AUTH -> {
                            delegate.onResult(code)
                            delegate.onLogOut()
                        }
                        else -> fail(delegate, code, error, isShowErrors)
                    }
                }
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                // A lost or timed-out connection is an IOException; Gson's are a body it could not read
                val cantParse = t !is IOException || t is MalformedJsonException || t is EOFException
                val error = if (cantParse) R.string.ERR_SERVER_RESPONSE_CANT_PARSE else R.string.ERR_SERVER_NOT_RESPONDING
                main.post { fail(delegate, 0, context.getString(error), isShowErrors) }
            }
        })
    }

    /**
     * Code 0 means no response came; isShowErrors decides only the toast, and the delegate hears
     * onResult and onFailed either way.
     */
    private fun fail(delegate: ApiDelegates.OnFailed, code: Int, error: String, isShowErrors: Boolean) {
        delegate.onResult(code)
        delegate.onFailed(error)
        if (isShowErrors) Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
    }

    // The message of the server's error body (ResponsePublicError)
    private fun errorMessage(response: Response<Any>): String {
        val parsed = try {
            // Gson returns null for a null error body and any exception is swallowed, so both fall
            // back to ERR_SERVER_RESPONSE_CANT_PARSE, as does an empty message.
            Gson().fromJson(response.errorBody()?.string(), ResponsePublicError::class.java)?.message
        } catch (e: Exception) {
            null
        }
        return if (parsed.isNullOrEmpty()) context.getString(R.string.ERR_SERVER_RESPONSE_CANT_PARSE) else parsed
    }

    private fun isNetworkAvailable(): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // A network that is still connecting counts as available; if it never connects, the
        // enqueued call ends in onFailure instead.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
    }
}
