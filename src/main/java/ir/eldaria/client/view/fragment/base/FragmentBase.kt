/*
 * A base fragment that other screens extend. It provides a shared loading dialog, toast and logout
 * helpers, a connectivity check, and wrappers around several web service calls. onCreate must run
 * first, because it builds the loading dialog and the retrofitService that setLog, getProfileData,
 * reportMalformedJson and updateOrder all use. Each request goes through ApiBase().execute with an
 * ApiDelegates.OnWebServicesResponse callback, and results are stored through
 * SharedPreferencesHelper or the App.db DAO. Progress is signalled either through this fragment's
 * dialog or through Runnables or an OnUpdateOrder delegate that the caller supplies.
 */
package ir.eldaria.client.view.fragment.base

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson

import ir.eldaria.client.App
import ir.eldaria.client.dao.api.ApiBase
import ir.eldaria.client.dao.api.ApiDelegates
import ir.eldaria.client.dao.api.WebServiceFactory
import ir.eldaria.client.dao.db.SharedPreferencesHelper
import ir.eldaria.client.dao.model.ModelMission
import ir.eldaria.client.dao.model.RequestLog
import ir.eldaria.client.dao.model.RequestOrderError
import ir.eldaria.client.dao.model.ResponseProfile
import ir.eldaria.client.view.dialog.DialogLoading

open class FragmentBase : Fragment() {
    /**
     * Built once and reused, because createDialogs only creates it while it is still null.
     */
    private var loadingDF: DialogLoading? = null
    /**
     * Set by showLoading and cleared by hideLoading and changeLoadingText, so that a second
     * showLoading is refused even before the dialog reports isAdded.
     */
    private var isShowLoading = false
    /**
     * Assigned in onCreate, so calling any request method before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var retrofitService: WebServiceFactory


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createDialogs()
        retrofitService = WebServiceFactory.create(requireActivity(), true)
    }

    private fun createDialogs() {
        if (loadingDF == null) {
            // Cancelling goes through hideLoading so isShowLoading is reset; otherwise showLoading
            // would refuse to show the dialog again.
            loadingDF = DialogLoading.newInstance(object : DialogLoading.Interaction{
                override fun onCancel() {
                    hideLoading()
                }

            })
        }
    }

    /**
     * Sends a log entry tied to the stored user's vehicleId and the mission's orderId. The !!
     * below throws NullPointerException when no full profile is stored.
     */
    fun setLog(mission:ModelMission,title:String,message:String,errorDetail:String){
        var resProfile =
            SharedPreferencesHelper(context = App.getAppContext()).getCurrentUserDataFullProfile()

        ApiBase().execute(retrofitService.setLog(
            RequestLog(title,message,errorDetail,resProfile!!.vehicleId,mission.orderId)
        ), object : ApiDelegates.OnWebServicesResponse {
            override fun onResult(s: Int) {
            }

            override fun onSuccess(response: Any) {
                showToast("\u0644\u0627\u06af \u0633\u0631\u0648\u0631 \u062b\u0628\u062a \u0634\u062f..",this@FragmentBase)
            }

            override fun onFailed(err: String) {
                showToast(err,this@FragmentBase)
            }

            override fun onConflict() {

            }

            override fun onLogOut() {
               logOut()

            }
        })

    }

    /**
     * onStartLoad runs synchronously before the request and onEndLoad runs from onResult. onDone
     * runs only after the profile is parsed and saved, so code inside onDone can read the saved
     * profile. The user id falls back to "0" when none is stored.
     */
    fun getProfileData(onDone: Runnable,  onStartLoad: Runnable,
                       onEndLoad: Runnable){
        onStartLoad.run()
        ApiBase().execute(retrofitService.profile(
            SharedPreferencesHelper(context = App.context.get()!!).sharedPreferencesLoad("user_id","0")
        ), object : ApiDelegates.OnWebServicesResponse {
            override fun onResult(s: Int) {
                onEndLoad.run()
            }

            override fun onSuccess(response: Any) {
                   // Round-trips the untyped response through a Gson tree to get a
                   // ResponseProfile; asJsonObject throws when the response is not a JSON object.
                   var resProfile = Gson().fromJson(
                    Gson().toJsonTree(response).asJsonObject.toString(),
                    ResponseProfile::class.java
                )

                SharedPreferencesHelper(context = App.context.get()!!).saveUserDataProfile(resProfile.result)
                onDone.run()
            }

            override fun onFailed(err: String) {
                showToast(err,this@FragmentBase)
            }

            override fun onConflict() {

            }

            override fun onLogOut() {

            }
        })
    }

    /**
     * Toasts only while the given fragment is attached, since requireActivity throws on a detached
     * fragment.
     */
    fun showToast(txt: String,fragment:Fragment) {
        if (fragment.isAdded) {
            App.getApp(requireActivity()).toaster(txt, requireActivity())
        }
    }

    fun logOut() {
        App.getApp(requireActivity()).logout(requireActivity())
    }

    /**
     * Returns true only when an active network exists and reports isConnected.
     */
    fun isNetworkConnected(isShowErrorDialog: Boolean = false): Boolean {
        var connectivityManager = requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE)
        as ConnectivityManager
        var activeNetwork = connectivityManager.activeNetworkInfo
        return activeNetwork != null && activeNetwork.isConnected
    }

    fun showLoading() {
        createDialogs()
        // Both checks are needed: isShowLoading covers the time between show and the dialog
        // becoming added, and isAdded covers a dialog that is already attached.
        if (!loadingDF!!.isAdded && !isShowLoading) {
            loadingDF!!.show(childFragmentManager, "loading")
            isShowLoading = true
        }
    }

    fun hideLoading() {

        // dismiss may throw, so the exception is printed and the flag is still reset, which lets a
        // later showLoading work.
        try {
            loadingDF?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        isShowLoading = false
    }

    fun changeLoadingText(message: String) {
        if (loadingDF?.isVisible == true) {
            loadingDF?.setTextLoading(message)
        }
        isShowLoading = false
    }

    fun showFragment(frg: BottomSheetDialogFragment, tag: String) {
        frg.show(childFragmentManager, tag)
    }

    /**
     * Callbacks for updateOrder: startLoading before the request, endLoading from onResult,
     * onError on failure, and on success either onMissionUpdated or onMalformedJson.
     */
    interface OnUpdateOrder {
        fun startLoading()
        fun endLoading()
        fun onError(err: String)

        fun onMissionUpdated()

        fun onMalformedJson(vehicleId:String, json: String, err: String)
    }

    /**
     * Posts the error text and raw JSON for vehicleId to setOrderError and shows this fragment's
     * own loading dialog until onResult. A failed post produces no message.
     */
    fun reportMalformedJson(vehicleId: String, error: String, jsonText: String) {
        showLoading()

        ApiBase().execute(retrofitService.setOrderError(
            vehicleId,
            RequestOrderError(error, jsonText)
        ), object : ApiDelegates.OnWebServicesResponse {
            override fun onResult(s: Int) {
                hideLoading()
            }

            override fun onSuccess(response: Any) {
                showToast("\u062e\u0637\u0627 \u0628\u0631\u0627\u06cc \u0628\u0631\u0631\u0633\u06cc \u0628\u06cc\u0634\u062a\u0631 \u0628\u0647 \u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc \u0633\u0631\u0648\u0631 \u0627\u0631\u0633\u0627\u0644 \u0634\u062f.", this@FragmentBase)
            }

            override fun onFailed(err: String) {
            }

            override fun onConflict() {

            }

            override fun onLogOut() {

            }
        })
    }

    /**
     * Fetches the order, parses it as a ModelMission and updates the stored mission.
     * onMissionUpdated is called only when getMission finds a row for its orderId. Any exception
     * during parsing or database work is passed to onMalformedJson together with the raw response.
     */
    fun updateOrder(orderId:String,delegate: OnUpdateOrder){
        delegate.startLoading()

        ApiBase().execute(retrofitService.getOrderDetail(orderId), object : ApiDelegates.OnWebServicesResponse {
            override fun onResult(s: Int) {
                delegate.endLoading()
            }

            override fun onSuccess(response: Any) {
                try {
                    // asJsonObject throws IllegalStateException when the response is not a JSON
                    // object, which sends control to the catch below.
                    val rawJson = Gson().toJsonTree(response).asJsonObject.toString()
                    var updatedMission =Gson().fromJson(rawJson, ModelMission::class.java)

                    App.db.appDao().deleteMissionIds(updatedMission.orderId)

                    var isMulti = SharedPreferencesHelper(context = App.getAppContext()).sharedPreferencesLoad("multi_mission",false)
                    if (!isMulti){

                        if (App.db.appDao().getAllMissionActive().isNullOrEmpty()){
                        }

                    }

                    if (App.db.appDao().getMission(updatedMission.orderId)==null){

                    }else{
                        App.db.appDao().updateMission(updatedMission)
                        delegate.onMissionUpdated()
                    }
                } catch (e: Exception) {
                    // Hand the raw response to the delegate so it can be reported

                    // Any response serializes, also one that is not a JSON object
                    val rawJsonResponse = Gson().toJsonTree(response).toString()


                    // When no profile is stored, onMalformedJson is never called, so the delegate
                    // hears nothing about the parse failure.
                    val user = SharedPreferencesHelper(context = App.context.get()!!).getCurrentUserDataFullProfile()
                    user?.let {
                        delegate.onMalformedJson(
                            it.vehicleId.toString(),
                            rawJsonResponse,"Exception in getOrderDetail Again: ${e.message}"
                        )
                    }


                }
            }

            // Request failures go to onError, never to onMalformedJson.
            override fun onFailed(err: String) {
                delegate.onError(err)
            }

            override fun onConflict() {

            }

            override fun onLogOut() {


            }
        })
    }
}
