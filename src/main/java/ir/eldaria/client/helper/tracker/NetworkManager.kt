/*
 * Reports connectivity changes to a NetworkHandler. start registers a callback on the default
 * network, whose onAvailable and onLost post true or false to the main thread, and stop
 * unregisters it. isOnline reads the current state directly instead of waiting for a callback.
 */
package ir.eldaria.client.helper.tracker

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import android.os.Looper

/**
 * Watches the default network and tells the handler, on the main thread, when it comes or goes.
 */
class NetworkManager(context: Context, private val handler: NetworkHandler) {

    interface NetworkHandler {
        fun onNetworkUpdate(isOnline: Boolean)
    }

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Also fires onAvailable right after registration when a default network already exists, so
     * the handler gets an initial true.
     */
    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            mainHandler.post { handler.onNetworkUpdate(true) }
        }

        override fun onLost(network: Network) {
            mainHandler.post { handler.onNetworkUpdate(false) }
        }
    }

    val isOnline: Boolean
        @Suppress("DEPRECATION")
        get() = connectivityManager.activeNetworkInfo?.isConnected == true

    fun start() {
        connectivityManager.registerDefaultNetworkCallback(callback)
    }

    /**
     * unregisterNetworkCallback throws IllegalArgumentException for a callback that is not
     * registered, so stop must follow a start.
     */
    fun stop() {
        connectivityManager.unregisterNetworkCallback(callback)
    }
}
