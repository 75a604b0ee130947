// Stand-in for XRecyclerView (com.jcodecraeer:xrecyclerview), which no registry here serves.
// A RecyclerView that asks for the next page when scrolled near its end. Pull to refresh is left
// to the SwipeRefreshLayout around it, so no header or footer spinner is drawn here.
package com.jcodecraeer.xrecyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class XRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    interface LoadingListener {
        fun onRefresh()
        fun onLoadMore()
    }

    private var loadingListener: LoadingListener? = null
    private var loadingMoreEnabled = true
    private var loadingMore = false
    private var limitNumberToCallLoadMore = 1

    // New rows end a load as loadMoreComplete does.
    private val dataObserver = object : AdapterDataObserver() {
        override fun onChanged() {
            loadingMore = false
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            loadingMore = false
        }
    }

    fun setLoadingListener(listener: LoadingListener) {
        loadingListener = listener
    }

    fun setLoadingMoreEnabled(enabled: Boolean) {
        loadingMoreEnabled = enabled
        if (!enabled) loadingMore = false
    }

    fun setLimitNumberToCallLoadMore(limit: Int) {
        limitNumberToCallLoadMore = limit
    }

    fun loadMoreComplete() {
        loadingMore = false
    }

    fun refreshComplete() {}

    fun setPullRefreshEnabled(enabled: Boolean) {}

    fun setRefreshProgressStyle(style: Int) {}

    fun setLoadingMoreProgressStyle(style: Int) {}

    override fun setAdapter(adapter: Adapter<*>?) {
        this.adapter?.unregisterAdapterDataObserver(dataObserver)
        super.setAdapter(adapter)
        adapter?.registerAdapterDataObserver(dataObserver)
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        val manager = layoutManager as? LinearLayoutManager ?: return
        val listener = loadingListener ?: return
        if (dy <= 0 || !loadingMoreEnabled || loadingMore) return
        if (manager.findLastVisibleItemPosition() >= manager.itemCount - 1 - limitNumberToCallLoadMore) {
            loadingMore = true
            listener.onLoadMore()
        }
    }
}
