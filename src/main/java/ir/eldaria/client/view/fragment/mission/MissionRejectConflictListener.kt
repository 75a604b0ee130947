package ir.eldaria.client.view.fragment.mission

import ir.eldaria.client.App
import ir.eldaria.client.R
import ir.eldaria.client.dao.db.SharedPreferencesHelper
import ir.eldaria.client.view.fragment.base.FragmentBase

/**
 * Callbacks for updateOrder after a reject conflict. Each callback is routed to the same screen
 * methods as after an accept conflict.
 */
class MissionRejectConflictListener(private val detail: FragmentMissionDetail) : FragmentBase.OnUpdateOrder {
    override fun startLoading() {
        detail.showLoading()
    }

    override fun endLoading() {
        detail.hideLoading()
    }

    override fun onMissionUpdated() {
        detail.delegate.refreshMissionList()
    }

    override fun onError(err: String) {
        detail.showToast(err,detail)
    }

    override fun onMalformedJson(vehicleId: String, json: String, err: String) {
        // The report carries the stored profile's vehicle id, or "unknown" when no profile or id
        // is stored.
        detail.reportMalformedJson(
            SharedPreferencesHelper(App.context.get()!!).currentUserDataFullProfile?.vehicleId?.toString() ?: "unknown",
            "Exception in getMyLastUnDoMission: $err",
            json
        )
        // The toast names only the order id; the raw error goes to the report.
        val string = detail.getString(R.string.malformed_data, detail.mission.orderId.toString())
        detail.showToast(string,detail)
    }
}
