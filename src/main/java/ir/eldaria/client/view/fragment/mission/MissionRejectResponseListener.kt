package ir.eldaria.client.view.fragment.mission

import ir.eldaria.client.dao.api.ApiDelegates

/**
 * The caller supplies onDone and onError. A failure runs onError without passing the error text
 * on.
 */
class MissionRejectResponseListener(
    private val onDone: Runnable,
    private val detail: FragmentMissionDetail,
    private val onError: Runnable
) : ApiDelegates.OnWebServicesResponse {
    override fun onSuccess(response: Any) {
        onDone.run()


    }

    /**
     * On a conflict the order is fetched again and its result is handled by the conflict listener.
     */
    override fun onConflict() {
        detail.updateOrder(detail.mission.orderId.toString(), MissionConflictListener(detail))
    }

    override fun onFailed(error: String) {
        onError.run()

    }

    override fun onLogOut() {
        detail.logOut()
    }

    /**
     * Loading is hidden whatever the result code.
     */
    override fun onResult(code: Int) {
        detail.hideLoading()
    }


}
