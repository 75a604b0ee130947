package ir.eldaria.client.view.fragment.mission

import ir.eldaria.client.App
import ir.eldaria.client.R
import ir.eldaria.client.dao.db.SharedPreferencesHelper
import ir.eldaria.client.view.fragment.base.FragmentBase

/**
 * Callbacks for updateOrder after an accept or reject conflict on the mission detail screen.
 * Loading, refresh, errors and bad data are all shown on that screen.
 */
class MissionConflictListener(private val detail: FragmentMissionDetail) : FragmentBase.OnUpdateOrder {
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
            SharedPreferencesHelper(App.context.get()!!).getCurrentUserDataFullProfile()?.vehicleId?.toString() ?: "unknown",
            "Exception in getMyLastUnDoMission: $err",
            json
        )
        // The toast names only the order id; the raw error goes to the report.
        detail.showToast(detail.getString(R.string.malformed_data, detail.mission.orderId.toString()),detail)
    }
}
