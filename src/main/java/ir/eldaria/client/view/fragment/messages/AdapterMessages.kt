/*
 * Shows messages in a RecyclerView, one inflated row per entry of the list passed in, with its
 * title, body and a short date made from sentTime. Each row's more-info button reports the item
 * and its row position to the delegate. The adapter works on the caller's list itself, so the
 * owner must call the notify methods after changing it.
 */
package ir.eldaria.client.view.fragment.messages

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ir.eldaria.client.R
import ir.eldaria.client.dao.model.ModelMessages
import ir.eldaria.client.databinding.AdapterMessagesBinding
import ir.eldaria.client.helper.Constant

class AdapterMessages(private val context: Context, private val items: ArrayList<ModelMessages>, private val delegate: Interaction)
    : RecyclerView.Adapter<AdapterMessages.MainHolder>() {

    interface Interaction {
        fun onClick(item: ModelMessages, position: Int)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(mainHolder: MainHolder, position: Int) {
        val modelMessages = items[position]

        mainHolder.binding.tvTitle.text = modelMessages.title
        mainHolder.binding.tvDetail.text = modelMessages.body
        // The raw sentTime string is formatted by the Constant helper, not by the adapter.
        mainHolder.binding.tvDateOfMessage.text = Constant.getPersianTinyDateFromServerDateLaravel(modelMessages.sentTime)

        mainHolder.binding.btnMoreMessageInfo.setOnClickListener{ delegate.onClick(modelMessages, position) }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MainHolder {
        val view: View = LayoutInflater.from(viewGroup.context).inflate(R.layout.adapter_messages, viewGroup, false)
        return MainHolder(view)
    }

    class MainHolder(v: View) : RecyclerView.ViewHolder(v) {
        /**
         * The binding is made once per holder, so each rebind of a recycled row reuses the same
         * views.
         */
        val binding = AdapterMessagesBinding.bind(v)
    }
}
