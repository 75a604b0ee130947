package ir.eldaria.client.view.fragment.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.jcodecraeer.xrecyclerview.XRecyclerView

import ir.eldaria.client.dao.model.ModelMission
import ir.eldaria.client.dao.model.ModelMissionFreight
import ir.eldaria.client.dao.model.ModelMissionPickupPoint
import ir.eldaria.client.dao.model.ModelMissionPickupPointAddress
import ir.eldaria.client.dao.model.ModelMissionPickupPointAddressPosition
import ir.eldaria.client.databinding.FrgHistoryBinding
import ir.eldaria.client.view.fragment.base.FragmentBase

class FragmentHistory : FragmentBase() {
    private var _binding: FrgHistoryBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private lateinit var adapterMissionHistory: AdapterMissionHistory

    private var missionErrorCount = 0
    private var missionSuccessCount = 0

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

        adapterMissionHistory = AdapterMissionHistory(requireContext(),
            missionHistoryList, object : AdapterMissionHistory.Interaction {
                override fun onClick(item: ModelMission, position: Int) {
                }

            })
        binding.recyclerMission.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerMission.setRefreshProgressStyle(22)
        binding.recyclerMission.setLoadingMoreProgressStyle(25)
        binding.recyclerMission.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {
                getDataFromServer()
            }

            override fun onLoadMore() {
                // Ends the footer at once; with load-more disabled below, no further pages are
                // fetched.
                binding.recyclerMission.loadMoreComplete()
            }
        })
        binding.recyclerMission.adapter = adapterMissionHistory
        binding.recyclerMission.setLoadingMoreEnabled(false)
        binding.swipe.setOnRefreshListener {
            getDataFromServer()
        }
        getDataFromServer()
    }

    private fun getDataFromServer() {
        // Returns before touching binding or the list while the fragment is not visible, so no
        // spinner is started and the list keeps its contents.
        if (!isVisible)
            return

        binding.swipe.isRefreshing = true
        // Clearing first makes every refresh replace the list instead of appending a second copy.
        missionHistoryList.clear()
        addMockHistoryData()
    }

    // Fills the list with sample missions and updates the success/error headers
    private fun addMockHistoryData() {
        val mockList = arrayListOf(
            createMockHistoryMission(8001, "بار  تهران - کرج", "FINISHED", "تحویل موفق"),
            createMockHistoryMission(8002, "بار  تهران - شهریار", "CANCELED", "کنسل شده توسط مشتری"),
            createMockHistoryMission(8003, "بار  تهران - ری", "FINISHED", "تحویل موفق"),
            createMockHistoryMission(8004, "بار  تهران - ورامین", "FINISHED", "تحویل موفق"),
            createMockHistoryMission(8005, "بار  تهران - قم", "CANCELED", "مشکل در آدرس"),
            createMockHistoryMission(8006, "بار  تهران - اشتهارد", "FINISHED", "تحویل موفق"),
            createMockHistoryMission(8007, "بار  تهران - پردیس", "CANCELED", "عدم پاسخگویی مشتری"),
            createMockHistoryMission(8008, "بار  تهران - شهرجدید", "FINISHED", "تحویل موفق")
        )
        missionHistoryList.addAll(mockList)

        // Guards against notifying before onViewCreated has built the adapter.
        if (this::adapterMissionHistory.isInitialized) {
            adapterMissionHistory.notifyDataSetChanged()
        }

        // Counts come from mockList, which matches the whole list after the clear. States other
        // than FINISHED or CANCELED count in neither total.
        missionSuccessCount = mockList.count { it.orderState == "FINISHED" }
        missionErrorCount = mockList.count { it.orderState == "CANCELED" }
        
        binding.crdSuccess.visibility = if (missionSuccessCount == 0) View.GONE else View.VISIBLE
        binding.tvMissionCount.text = "$missionSuccessCount مورد"
        binding.linError.visibility = if (missionErrorCount == 0) View.GONE else View.VISIBLE
        binding.tvErrorCount.text = "$missionErrorCount مورد"

        updateEmptyState()
        // Both refresh paths end here, so both the XRecyclerView header and the swipe spinner are
        // stopped.
        binding.recyclerMission.refreshComplete()
        binding.swipe.isRefreshing = false
    }

    private fun updateEmptyState() {
        if (missionHistoryList.isEmpty()) {
            binding.tvNoItem.visibility = View.VISIBLE
            binding.recyclerMission.visibility = View.GONE
        } else {
            binding.tvNoItem.visibility = View.GONE
            binding.recyclerMission.visibility = View.VISIBLE
        }
    }

    private fun createMockHistoryMission(
        orderId: Int,
        title: String,
        state: String,
        description: String
    ): ModelMission {
        // Only FINISHED maps to DELIVERED; every other state becomes CANCELED.
        val paymentState = if (state == "FINISHED") "DELIVERED" else "CANCELED"
        
        val freight = ModelMissionFreight(
            paymentState,
            "HIST-$orderId",
            "RCP-$orderId",
            (50000..150000).random().toDouble(),
            (50000..150000).random().toDouble(),
            description
        )
        val missionFreightList = arrayListOf(freight)
        
        val origin = ModelMissionPickupPoint(
            address = ModelMissionPickupPointAddress(
                refrenceCode = "ADDR-H-$orderId-1",
                addressText = "تهران، ${listOf("میدان آزادی", "میدان ونک", "پل ستارخان", "اکباتان").random()}",
                position = ModelMissionPickupPointAddressPosition(
                    latitude = 35.7 + Math.random() * 0.1,
                    longitude = 51.3 + Math.random() * 0.1
                ),
                description = "مبدا",
                isPositionApproved = true
            ),
            phoneNumber = "091212345${orderId % 100}",
            description = "نقطه شروع",
            actualArrivalDateTime = System.currentTimeMillis().toString(),
            actualDepartureDateTime = System.currentTimeMillis().toString(),
            totalPrice = 50000,
            totalPayable = 50000,
            id = orderId * 10 + 1,
            priority = 1,
            pickupFreightCodes = arrayListOf("HIST-$orderId"),
            deliveryFreightCodes = ArrayList()
        )
        
        val destination = ModelMissionPickupPoint(
            address = ModelMissionPickupPointAddress(
                refrenceCode = "ADDR-H-$orderId-2",
                addressText = "${listOf("کرج", "شهریار", "ری", "ورامین", "قم", "اشتهارد", "پردیس").random()}",
                position = ModelMissionPickupPointAddressPosition(
                    latitude = 35.7 + Math.random() * 0.2,
                    longitude = 51.3 + Math.random() * 0.2
                ),
                description = "مقصد",
                isPositionApproved = true
            ),
            phoneNumber = "091298765${orderId % 100}",
            description = "نقطه پایان",
            actualArrivalDateTime = if (state == "FINISHED") System.currentTimeMillis().toString() else null,
            actualDepartureDateTime = if (state == "FINISHED") System.currentTimeMillis().toString() else null,
            totalPrice = 50000,
            totalPayable = 50000,
            id = orderId * 10 + 2,
            priority = 2,
            pickupFreightCodes = ArrayList(),
            deliveryFreightCodes = arrayListOf("HIST-$orderId")
        )
        
        val missionPickupPointList = arrayListOf(origin, destination)
        
        return ModelMission(
            orderId,
            missionFreightList,
            missionPickupPointList,
            state,
            description,
            title,
            "${(50000..150000).random()}",
            "${(50000..150000).random()}",
            (System.currentTimeMillis() - (orderId * 86400000L)).toString(),
            (System.currentTimeMillis() - (orderId * 86400000L)).toString(),
            if (state == "FINISHED") (System.currentTimeMillis() - ((orderId - 1) * 86400000L)).toString() else null,
            "VEH-$orderId",
            100,
            orderId * 10 + 2,
            null,
            "HIST-$orderId",
            0,
            false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the fragment does not hold the destroyed layout.
        _binding = null
    }

}
