/*
 * Fetches the vehicle's orders in the two statuses page by page. Each mission's payable is added
 * to a running total, and the screen shows one row per mission plus the sum. getPayments calls
 * itself for the next page only from onSuccess of the current one, so pages arrive in order and
 * payments and total build up across calls; page 1 resets both. Loading is shown and hidden for
 * each page through the host activity.
 */
package ir.eldaria.client.view.fragment.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson

import ir.eldaria.client.App
import ir.eldaria.client.R
import ir.eldaria.client.dao.api.ApiBase
import ir.eldaria.client.dao.api.ApiDelegates
import ir.eldaria.client.dao.db.SharedPreferencesHelper
import ir.eldaria.client.dao.model.ModelListWithArrow
import ir.eldaria.client.dao.model.ResponseMissionHistory
import ir.eldaria.client.databinding.FrgPaymentHistoryBinding
import ir.eldaria.client.helper.HelperPrice
import ir.eldaria.client.view.dialog.AdapterListWithArrow
import ir.eldaria.client.view.fragment.base.DialogFragmentBase

/**
 * The vehicle's delivered and finished orders, page after page, with their payable amounts and the sum.
 */
class FragmentPaymentHistory : DialogFragmentBase() {
    private lateinit var binding: FrgPaymentHistoryBinding
    private val payments = ArrayList<ModelListWithArrow>()
    /**
     * Running sum across pages; it is reset only when page 1 comes back.
     */
    private var total = 0.0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.frg_payment_history, container, false)
        binding = FrgPaymentHistoryBinding.bind(view)
        binding.imgBack.setOnClickListener { dismiss() }
        binding.recyclerPayments.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerPayments.adapter = AdapterListWithArrow(requireContext(), payments,
            object : AdapterListWithArrow.Interaction {
                override fun onClick(item: ModelListWithArrow, position: Int) {
                }
            })
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog!!.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        // Shows zero before the first page arrives and stays at zero if there is no profile.
        showTotal(0.0)
        getPayments()
    }

    private fun getPayments(page: Int = 1) {
        // With no stored profile nothing is requested and the list stays empty.
        val user = SharedPreferencesHelper(App.getAppContext()).getCurrentUserDataFullProfile() ?: return
        showLoading()
        // Both statuses go in one request; pages count from 1 and App.PAGE_SIZE sets their length.
        ApiBase().execute(getRetrofitService().getHistory(
            user.vehicleId.toString(), "DELIVERED", "FINISHED", page, App.PAGE_SIZE
        ), object : ApiDelegates.OnWebServicesResponse {
            override fun onSuccess(response: Any) {
                // A round trip through a JSON tree turns the untyped response into
                // ResponseMissionHistory.
                val history = Gson().fromJson(
                    Gson().toJsonTree(response).asJsonObject.toString(),
                    ResponseMissionHistory::class.java
                )
                // Only page 1 resets, so a fresh load starts clean while later pages append.
                if (page == 1) {
                    payments.clear()
                    total = 0.0
                }
                for (mission in history.result) {
                    // Rows with payables of 1200 and 800 give a total of 2000.
                    total += mission.totalPayable.toDouble()
                    payments.add(ModelListWithArrow(mission.orderId.toString(),
                        mission.titleOfMission + ": " + HelperPrice.getFormattedPrice(mission.totalPayable) + " ریال", true))
                }
                binding.recyclerPayments.adapter?.notifyDataSetChanged()
                showTotal(total)
                // A full page may mean there are more: if PAGE_SIZE were 10, pages of 10, 10 and 4
                // make three calls. If the last page is exactly full, one more call comes back
                // short and the chain stops.
                if (history.result.size == App.PAGE_SIZE) getPayments(page + 1)
            }

            override fun onFailed(error: String) {
                // A failed page ends the chain; rows and the total from earlier pages stay on
                // screen.
                showToast(error, this@FragmentPaymentHistory)
            }

            override fun onLogOut() {
                logOut()
            }

            override fun onConflict() {}

            override fun onResult(code: Int) {
                // Runs once per page, so with several pages the overlay is shown and hidden again
                // for each one.
                hideLoading()
            }
        })
    }

    private fun showTotal(total: Double) {
        // The Double is passed in its string form, so 2000.0 goes in as "2000.0".
        binding.tvTotalPayments.text = HelperPrice.getFormattedPrice(total.toString()) + " ریال"
    }
}
