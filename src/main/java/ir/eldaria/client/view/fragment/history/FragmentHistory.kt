/*
 * Shows the finished and canceled missions of the current user's vehicle, with per-state totals.
 * onViewCreated builds the adapter over missionHistoryList and routes both refresh gestures to
 * getDataFromServer, then loads once. Each load requests the first page and replaces the list's
 * contents in place. showHistory then redraws the list, the two counters and the empty state. The
 * binding is only valid between onCreateView and onDestroyView.
 */
package ir.eldaria.client.view.fragment.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.jcodecraeer.xrecyclerview.XRecyclerView

import ir.eldaria.client.App
import ir.eldaria.client.dao.api.ApiBase
import ir.eldaria.client.dao.api.ApiDelegates
import ir.eldaria.client.dao.db.SharedPreferencesHelper
import ir.eldaria.client.dao.model.ModelMission
import ir.eldaria.client.dao.model.ResponseMissionHistory
import ir.eldaria.client.dao.model.ResponsePagination
import ir.eldaria.client.dao.model.ResponsePaginationGroupCount
import ir.eldaria.client.databinding.FrgHistoryBinding
import ir.eldaria.client.view.fragment.base.FragmentBase

class FragmentHistory : FragmentBase() {
    private var _binding: FrgHistoryBinding? = null
    /**
     * Throws if read before inflation or after onDestroyView has cleared _binding.
     */
    private val binding get() = _binding!!

    private lateinit var adapterMissionHistory: AdapterMissionHistory

    private var missionErrorCount = 0
    private var missionSuccessCount = 0

    /**
     * This same instance is passed to the adapter and is only cleared and refilled, never
     * reassigned, so notifyDataSetChanged is enough to redraw it.
     */
    private val missionHistoryList = ArrayList<ModelMission>()
    private var lastPageOfData = Int.MAX_VALUE

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FrgHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tapping an item opens DialogMissionFactor as a child dialog tagged "factor"; its close
        // callback does nothing.
        adapterMissionHistory = AdapterMissionHistory(requireContext(),
            missionHistoryList, object : AdapterMissionHistory.Interaction {
                override fun onClick(item: ModelMission, position: Int) {
                    DialogMissionFactor.newInstance(item, object : DialogMissionFactor.Interaction {
                        override fun onClose() {}
                    }).show(childFragmentManager, "factor")
                }

            })
        binding.recyclerMission.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerMission.setRefreshProgressStyle(22)
        binding.recyclerMission.setLoadingMoreProgressStyle(25)
        // The list's own pull gesture reloads the first page. onLoadMore only ends its indicator,
        // since loading more is turned off below.
        binding.recyclerMission.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {
                getDataFromServer()
            }

            override fun onLoadMore() {
                binding.recyclerMission.loadMoreComplete()
            }
        })
        binding.recyclerMission.adapter = adapterMissionHistory
        binding.recyclerMission.setLoadingMoreEnabled(false)
        // The swipe layout is a second refresh path into the same loader.
        binding.swipe.setOnRefreshListener {
            getDataFromServer()
        }
        getDataFromServer()
    }

    private fun getDataFromServer() {
        // When the fragment is not visible, the load is skipped and no spinner is started.
        if (!isVisible)
            return

        binding.swipe.isRefreshing = true
        val user = SharedPreferencesHelper(App.getAppContext()).getCurrentUserDataFullProfile()
        // Without a stored profile there is no vehicle id to query, so the spinner stops and the
        // current list stays.
        if (user == null) {
            binding.swipe.isRefreshing = false
            return
        }
        // Always asks for page 1 with App.PAGE_SIZE items, filtered to the FINISHED and CANCELED
        // states for this vehicle.
        val call = retrofitService.getHistory(user.vehicleId.toString(), "FINISHED", "CANCELED", 1, App.PAGE_SIZE)
        ApiBase().execute(call, object : ApiDelegates.OnWebServicesResponseWithHeader {
            override fun onSuccess(response: Any, paginationJson: String) {
                // The response body is turned back into JSON and parsed as ResponseMissionHistory.
                // The pagination header JSON is parsed on its own to get the group counts.
                val result = Gson().toJsonTree(response).asJsonObject.toString()
                val pagination = Gson().fromJson(paginationJson, ResponsePagination::class.java)
                // Clearing first makes a refresh replace the rows rather than append. A failed
                // call leaves the previous rows shown.
                missionHistoryList.clear()
                missionHistoryList.addAll(Gson().fromJson(result, ResponseMissionHistory::class.java).result)
                showHistory(pagination.GroupCounts)
            }

            override fun onFailed(error: String) {
                showToast(error, this@FragmentHistory)
            }

            // Both refresh indicators are stopped here, whichever gesture started the load.
            override fun onResult(code: Int) {
                binding.recyclerMission.refreshComplete()
                binding.swipe.isRefreshing = false
            }

            override fun onLogOut() {
            }
        })
    }

    // Shows the loaded list and updates the success/error headers
    private fun showHistory(counts: List<ResponsePaginationGroupCount>) {
        // Checked because the adapter is lateinit.
        if (this::adapterMissionHistory.isInitialized) {
            adapterMissionHistory.notifyDataSetChanged()
        }

        // Counts come from the server's per-state totals over every page.
        missionSuccessCount = counts.find { it.Key == "FINISHED" }?.Count ?: 0
        // A missing key counts as 0. For example, counts of only FINISHED=3 give a success count
        // of 3 and an error count of 0.
        missionErrorCount = counts.find { it.Key == "CANCELED" }?.Count ?: 0
        
        // With the counts 3 and 0, the success card shows "3 مورد" and the error row is hidden.
        binding.crdSuccess.visibility = if (missionSuccessCount == 0) View.GONE else View.VISIBLE
        binding.tvMissionCount.text = "$missionSuccessCount مورد"
        binding.linError.visibility = if (missionErrorCount == 0) View.GONE else View.VISIBLE
        binding.tvErrorCount.text = "$missionErrorCount مورد"

        updateEmptyState()
    }

    /**
     * Driven by the list alone, so a page with no rows shows tvNoItem even when the counters are
     * non-zero.
     */
    private fun updateEmptyState() {
        if (missionHistoryList.isEmpty()) {
            binding.tvNoItem.visibility = View.VISIBLE
            binding.recyclerMission.visibility = View.GONE
        } else {
            binding.tvNoItem.visibility = View.GONE
            binding.recyclerMission.visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here lets the destroyed view hierarchy be released while the
        // fragment itself lives on.
        _binding = null
    }

}
