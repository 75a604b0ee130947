/*
 * Turns the fetched details of one notified order into stored state and UI. Update and cancel
 * notifications refresh an existing stored copy and open the cancel dialog. New orders are stored
 * unless single-accept mode blocks them or they are already delivered or finished. Any exception
 * reports the raw payload and shows a malformed-data toast.
 */
package ir.eldaria.client.view.activity

import android.view.View

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject

import ir.eldaria.client.App
import ir.eldaria.client.R
import ir.eldaria.client.dao.api.ApiDelegates
import ir.eldaria.client.dao.db.SharedPreferencesHelper
import ir.eldaria.client.dao.model.ModelMission
import ir.eldaria.client.view.fragment.mission.DialogMissionCancel

import java.util.Locale

class MissionDataResponseHandler(private val  isUpdate : Boolean,private val main : ActivityMain,private val isCancel : Boolean
                                 ,private val bodyDataFromFcm: String,private val  orderId:String) : ApiDelegates.OnWebServicesResponse {
    override fun onSuccess(response : Any) {

        try {
            // Serializing to a tree and back turns whatever object the API layer returned into a
            // ModelMission; a response that is not a JSON object throws and lands in the catch.
            val jsonElement: JsonElement = Gson().toJsonTree(response)
            val jsonObject: JsonObject? = jsonElement.asJsonObject
            val mission = Gson().fromJson(jsonObject.toString(), ModelMission::class.java)

            /* update the mission ids */
            App.db.appDao().deleteMissionIds(mission.orderId)

            val preferences = SharedPreferencesHelper(App.getAppContext())
            var singleAcceptMission = false

            // Single-accept mode applies when multi_mission is off (default false) and at least
            // one active mission is already stored.
            if (!preferences.sharedPreferencesLoad("multi_mission", false) && !App.db.appDao().getAllMissionActive().isNullOrEmpty())
                singleAcceptMission = true

            if (isUpdate) {
                // Only missions already in the database are updated; an unknown order id still
                // shows the dialog below.
                if (App.db.appDao().getMission(mission.orderId) != null) {
                    App.db.appDao().updateMission(mission)
                    main.fragmentMissionList.refreshMissionFromDb()
                }
                // Falls back to the localized update text plus the order id when the mission has
                // no title.
                var description = mission.title
                if(description==null)
                    description= main.getString(R.string.mission_update) + " " + mission.orderId.toString()
                DialogMissionCancel.newInstance(isCancel, mission.orderId.toString(), bodyDataFromFcm, description
                            ,MissionCancelInteraction(isCancel ,main ,mission ,orderId))
                            .show(main.supportFragmentManager, "missionCancel")
            } else {
                // Order states compare case-insensitively, so "Delivered" is rejected just like
                // "DELIVERED".
                if (!singleAcceptMission &&
                                mission.orderState.uppercase(Locale.ROOT) != "DELIVERED" &&
                                        mission.orderState.uppercase(Locale.ROOT) != "FINISHED") {
                    App.db.appDao().insertMission(mission)
                    main.fragmentMissionList.refreshMissionFromDb()
                } else {
                    // The two toasts separate a delivered or finished order from a refusal caused
                    // by an existing active mission.
                    if (!singleAcceptMission) {
                        App.getApp(main.getApplication()).toaster(
                                "بار  ارسالی قابل پردازش نیست."
                                        + mission.orderId.toString() + "-" + mission.orderState)
                    } else
                        App.getApp(main.getApplication()).toaster(
                                " شما امکان دریافت چند بار  را ندارید."
                                        + mission.orderId.toString() + "-" + mission.orderState)
                }
            }

        } catch (e : Exception) {
            // Parses the response again only to attach its JSON to the report; the report is
            // skipped when no user profile is stored.
            val jsonElement: JsonElement = Gson().toJsonTree(response)
            val jsonObject: JsonObject? = jsonElement.asJsonObject
            val userData = SharedPreferencesHelper(App.context.get()!!).getCurrentUserDataFullProfile()

            userData?.let { main.reportMalformedJson(it.vehicleId.toString(),"Exception in getOrderDetail: "+ e.message,jsonObject.toString() ) }

            App.getApp(main.getApplication()).toaster(
                    main.getString(R.string.malformed_data, orderId), main)
        }
    }

    /**
     * Hides the header progress indicator whatever the response code.
     */
    override fun onResult(responseCode : Int) {

        main.binding.headerBar.progressStatus.visibility = View.GONE
    }

    override fun onConflict() {

    }

    override fun onLogOut() {

    }

    override fun onFailed(error : String) {

        App.getApp(main.getApplication()).toaster(error)
    }


}
