/*
 * Shows a list of text rows whose look depends on each item's isGood flag, and reports taps on
 * either the row or its close icon to the Interaction delegate. Both click targets send the same
 * item and position, so the receiver cannot tell them apart.
 */
package ir.eldaria.client.view.dialog

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ir.eldaria.client.R
import ir.eldaria.client.dao.model.ModelListWithArrow
import ir.eldaria.client.databinding.AdapterListWithArrowBinding

class AdapterListWithArrow(
    private val context: Context,
    private val items: ArrayList<ModelListWithArrow>,
    private val delegate: Interaction
) : RecyclerView.Adapter<AdapterListWithArrow.MainHolder>() {


    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(mainHolder: MainHolder, position: Int) {
        val model = items[position]
        mainHolder.binding.text.text = model.txt

        mainHolder.binding.apply {
            layoutRoot.setOnClickListener {
                delegate.onClick(model, position)
            }
            // The close icon is not a separate action: tapping it selects the item just like
            // tapping the row.
            imgClose.setOnClickListener {
                delegate.onClick(model, position)
            }
            // Every bind sets the background, text colour and icon tint in both branches, so a
            // recycled row never keeps styling from its previous item. When isGood is true the row
            // gets a blue box, white text and a primary-tinted icon; otherwise the box, text and
            // icon are all red.
            if (model.isGood) {
                layoutRoot.setBackgroundResource(R.drawable.box_blue)
                text.setTextColor(ContextCompat.getColor(context, R.color.white))
                imgClose.setColorFilter(ContextCompat.getColor(context, R.color.primary), PorterDuff.Mode.MULTIPLY)
            } else {
                layoutRoot.setBackgroundResource(R.drawable.box_red_tint)
                text.setTextColor(ContextCompat.getColor(context, R.color.red))
                imgClose.setColorFilter(ContextCompat.getColor(context, R.color.red), PorterDuff.Mode.MULTIPLY)
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): MainHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.adapter_list_with_arrow, viewGroup, false)
        return MainHolder(view)
    }

    class MainHolder(v: View) : RecyclerView.ViewHolder(v) {
        val binding: AdapterListWithArrowBinding = AdapterListWithArrowBinding.bind(v)
    }

    interface Interaction {
        fun onClick(item: ModelListWithArrow, position: Int)
    }
}
