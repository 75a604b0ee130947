package ir.eldaria.client.dao.api

import android.content.Context
import android.net.ConnectivityManager
import ir.eldaria.client.App
import retrofit2.Call

class ApiBase {
    /**
     * Throws NullPointerException while constructing ApiBase if App.context holds no Context at
     * that moment.
     */
    private val context = App.context.get()!!

    // Reports success right away; the call itself is not sent here.
    fun execute(call: Call<Any>, delegate: ApiDelegates.OnWebServicesResponse, isShowErrors: Boolean = false): Call<*> {
        delegate.onResult(200)
        return call
    }

    // Reports success right away; the call itself is not sent here.
    fun execute(call: Call<Any>, delegate: ApiDelegates.OnWebServicesResponseWithHeader): Call<*> {
        delegate.onResult(200)
        return call
    }

    private fun isNetworkAvailable(): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // A network that is still connecting counts as available. No active network gives false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
    }
}
