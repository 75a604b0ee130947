/*
 * Binds a list of missions to history rows in a RecyclerView, one row per entry in items. Each row
 * shows the title, request date, first and last stop addresses and a status badge.
 * onCreateViewHolder inflates the row layout and MainHolder binds it once. onBindViewHolder then
 * fills that binding from the item at the position and routes the more-info button to the
 * Interaction delegate.
 */
package ir.eldaria.client.view.fragment.history

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ir.eldaria.client.R
import ir.eldaria.client.dao.model.ModelMission
import ir.eldaria.client.databinding.AdapterMissionHistoryBinding

class AdapterMissionHistory(
    private val context: Context,
    private val items: ArrayList<ModelMission>,
    private val delegate: Interaction
) : RecyclerView.Adapter<AdapterMissionHistory.MainHolder>() {
    interface Interaction {
        fun onClick(item: ModelMission, position: Int)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(mainHolder: MainHolder, position: Int) {
        val item = items[position]
        mainHolder.binding.tvReqNumber.text = item.titleOfMission
        val requestDate = item.requestDate
        // A null date and an empty date both take the else branch; clearing the text there keeps a
        // recycled row from showing the previous mission's date.
        if ((requestDate ?: "") != "") {
            mainHolder.binding.tvDateOfMission.text = item.requestDate
        } else {
            mainHolder.binding.tvDateOfMission.text = ""
        }
        // Both stop points must be non-null here, or binding the row throws.
        mainHolder.binding.tvFrom.text = item.firstStopPoint!!.address.addressText
        mainHolder.binding.tvTo.text = item.lastStopPoint!!.address.addressText
        // The listener is replaced on every bind, so a recycled row reports the current item and
        // the position it was bound at.
        mainHolder.binding.btnMissionMoreInfo.setOnClickListener { delegate.onClick(item, position) }
        // This is an exact, case-sensitive match; any other state value gets the success badge.
        if (item.orderState == "CANCELED") {
            mainHolder.binding.missionStatus.text = context.getString(R.string.un_success)
            mainHolder.binding.missionStatus.setBackgroundResource(R.drawable.box_error)
        } else { // success
            mainHolder.binding.missionStatus.text = context.getString(R.string.success_item)
            mainHolder.binding.missionStatus.setBackgroundResource(R.drawable.box_green)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MainHolder {
        val v =
            LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.adapter_mission_history, viewGroup, false)
        return MainHolder(v)
    }

    /**
     * The binding is created once per holder, so rebinding does not look up the views again.
     */
    class MainHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: AdapterMissionHistoryBinding =
            AdapterMissionHistoryBinding.bind(view)
    }
}
