/*
 * Lists the current user's messages in pages. onViewCreated builds the adapter over the messages
 * list and sends pull-to-refresh, swipe refresh and load-more to the two fetch methods.
 * getDataFromServerFirstTime resets to page 1 and empties the list. getDataFromServer then asks
 * for currentPageOfData with the saved profile's vehicle id, appends the rows and takes the page
 * count from the pagination JSON. onResult ends every loading state whatever the outcome, and the
 * close button only calls delegate.onBack.
 */
package ir.eldaria.client.view.fragment.messages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.Gson
import com.jcodecraeer.xrecyclerview.XRecyclerView
import ir.eldaria.client.App
import ir.eldaria.client.dao.api.ApiBase
import ir.eldaria.client.dao.api.ApiDelegates
import ir.eldaria.client.dao.db.SharedPreferencesHelper
import ir.eldaria.client.dao.model.ModelMessages
import ir.eldaria.client.dao.model.ResponseMessages
import ir.eldaria.client.dao.model.ResponsePagination
import ir.eldaria.client.dao.model.ResponseProfileDetail
import ir.eldaria.client.databinding.FrgMessagesBinding
import ir.eldaria.client.view.fragment.base.FragmentBase
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FragmentMessages : FragmentBase() {

    private var _binding: FrgMessagesBinding? = null
    private val binding get() = _binding!!
    private val messages = ArrayList<ModelMessages>()
    private lateinit var adapterMessages: AdapterMessages
    /**
     * Starts at Int.MAX_VALUE so load-more is not blocked before the first answer sets it from
     * TotalPages.
     */
    private var lastPageOfData = Int.MAX_VALUE
    /**
     * Holds the page of the latest request. It is 0 until a fetch runs, and
     * getDataFromServerFirstTime sets it to 1.
     */
    private var currentPageOfData = 0
    /**
     * Set by the host; while it is null the close button does nothing.
     */
    var delegate: OnMessagesListener? = null

    interface OnMessagesListener {
        fun onBack()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View? {
        _binding = FrgMessagesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        adapterMessages = AdapterMessages(App.getAppContext(), messages, object : AdapterMessages.Interaction {
            override fun onClick(item: ModelMessages, position: Int) {
            }
        })

        binding.recyclerMessages.setLoadingMoreProgressStyle(8)
        binding.recyclerMessages.setPullRefreshEnabled(true)
        binding.recyclerMessages.adapter = adapterMessages
        // The threshold follows the page size: a PAGE_SIZE of 20 gives 15.
        binding.recyclerMessages.setLimitNumberToCallLoadMore(App.PAGE_SIZE - 5)
        binding.recyclerMessages.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {
                getDataFromServerFirstTime()
            }

            override fun onLoadMore() {
                // With lastPageOfData 3 and the counter at 2, the counter becomes 3 before the
                // call. At 3, no request is made and the footer is ended at once.
                if (currentPageOfData < lastPageOfData) {
                    currentPageOfData++
                    getDataFromServer()
                } else {
                    binding.recyclerMessages.loadMoreComplete()
                }
            }
        })

        binding.imgClose.setOnClickListener {
            if (delegate != null)
                delegate!!.onBack()
        }

        // Both refresh paths, the list's own pull and the swipe layout, restart from page 1.
        binding.swipe.setOnRefreshListener {
            getDataFromServerFirstTime()
        }
    }

    /**
     * Needs onViewCreated to have run, since adapterMessages is lateinit. Emptying the list first
     * keeps the indices used by notifyItemRangeInserted in line with the adapter.
     */
    fun getDataFromServerFirstTime() {
        currentPageOfData = 1
        messages.clear()
        adapterMessages.notifyDataSetChanged()
        getDataFromServer()
    }

    private fun getDataFromServer() {

        // Turned off again either in onResult or by the early return below.
        binding.swipe.isRefreshing = true

        val sharedPreferencesHelper = SharedPreferencesHelper(App.context.get()!!)
        val user: ResponseProfileDetail? = sharedPreferencesHelper.getCurrentUserDataFullProfile()

        // Without a saved profile there is no vehicle id, so no request is sent.
        if (user == null) {
            binding.swipe.isRefreshing = false
            return
        }

        val call = retrofitService.getMessages(
                user.vehicleId.toString(),
                currentPageOfData,
                App.PAGE_SIZE)

        ApiBase().execute(call, object : ApiDelegates.OnWebServicesResponseWithHeader {

            override fun onSuccess(response: Any, paginationJson: String) {

                // The response comes untyped, so it is turned into a JSON tree and parsed again as
                // ResponseMessages. The pagination JSON is parsed on its own.
                val result = Gson().toJsonTree(response).asJsonObject.toString()
                val responseMessages = Gson().fromJson(result, ResponseMessages::class.java)
                val responsePagination = Gson().fromJson(paginationJson, ResponsePagination::class.java)

                // Refreshed on every answer, so onLoadMore's guard follows the server's latest
                // page count.
                lastPageOfData = responsePagination.TotalPages

                if (responseMessages.result.isNotEmpty()) {
                    // The index is the size before adding: 20 rows plus 20 new ones inserts the
                    // range starting at 20 with a count of 20.
                    val insertIndex: Int = messages.size
                    messages.addAll(responseMessages.result)
                    adapterMessages.notifyItemRangeInserted(insertIndex, responseMessages.result.size)
                }

                // fake data
                if (currentPageOfData == 1) {
                    messages.add(0, ModelMessages(1, SimpleDateFormat("yyyy-MM-dd'T'12:00:00", Locale.US).format(Date()), null, null, "راننده", "در مسیر هستم","INBOX"))
                    messages.add(0, ModelMessages(2, SimpleDateFormat("yyyy-MM-dd'T'12:30:00", Locale.US).format(Date()), null, null, "راننده", "منتظر پاسخ گیرنده هستم که بار رو تخلیه کنم", "INBOX"))
                    adapterMessages.notifyDataSetChanged()
                }

                // The rows are kept for when the view is made again, if it is gone by now
                if (_binding == null) return

                // With no rows, the empty-state text replaces the list.
                if (messages.isEmpty()) {
                    binding.tvNoItem.visibility = View.VISIBLE
                    binding.recyclerMessages.visibility = View.GONE
                } else {
                    binding.tvNoItem.visibility = View.GONE
                    binding.recyclerMessages.visibility = View.VISIBLE
                }

                // Once the list holds as many rows as TotalCount, the load-more footer is ended.
                if (messages.size == responsePagination.TotalCount) {
                    binding.recyclerMessages.loadMoreComplete()
                }

            }

            override fun onFailed(error: String) {
                // The page that failed is asked for again by the next load-more
                currentPageOfData--
                showToast(error, this@FragmentMessages)
            }

            override fun onResult(code: Int) {
                // Clears the spinner that getDataFromServer turned on, and ends the list's pull and
                // load-more states. The view may be gone by the time the answer comes.
                _binding?.swipe?.isRefreshing = false
                _binding?.recyclerMessages?.refreshComplete()
                _binding?.recyclerMessages?.loadMoreComplete()
            }

            override fun onLogOut() {
            }
        })
    }


    /**
     * Callbacks that arrive after this read _binding and skip the view work.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


}
