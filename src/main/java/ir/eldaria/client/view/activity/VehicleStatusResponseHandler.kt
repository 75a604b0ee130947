/*
 * Converts the vehicle online-status response into a boolean for the caller's delegate. It hides
 * the header progress indicator on any result. On failure it shows the error as a toast before
 * notifying the delegate.
 */
package ir.eldaria.client.view.activity

import android.view.View

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject

import ir.eldaria.client.App
import ir.eldaria.client.dao.api.ApiDelegates
import ir.eldaria.client.dao.model.ResponseVehicleStatus

class VehicleStatusResponseHandler(private val delegate : ActivityMain.OnVehicleStatus,private val main : ActivityMain) : ApiDelegates.OnWebServicesResponse {
    override fun onSuccess(response : Any) {

        val jsonElement: JsonElement = Gson().toJsonTree(response)
        val jsonObject: JsonObject? = jsonElement.asJsonObject
        val resOnlineStatus: ResponseVehicleStatus = Gson().fromJson(jsonObject.toString(), ResponseVehicleStatus::class.java)
        // Only the exact, case-sensitive status ON counts as online; any other value, including
        // null, yields false.
        delegate.onSuccess("ON".equals(resOnlineStatus.status))
    }

    override fun onResult(responseCode : Int) {

        main.binding.headerBar.progressStatus.visibility = View.GONE
    }

    override fun onConflict() {

    }

    override fun onLogOut() {

    }

    override fun onFailed(error : String) {

        App.getApp(main.getApplication()).toaster(error)
        delegate.onFailed()
    }


}
