/*
 * Binds a list of delivery-code entries to rows, each with a label built from the item's title, an
 * input field hinted with the expected code, and a tap callback. Text typed into a row is written
 * back into that row's ModelDeliveryCode, so the caller's list holds what the user entered. The
 * field turns the secondary colour once its text equals the expected code. Each bind swaps the
 * row's text watcher for a new one kept in the field's tag.
 */
package ir.eldaria.client.view.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ir.eldaria.client.R
import ir.eldaria.client.dao.model.ModelDeliveryCode
import ir.eldaria.client.databinding.AdapterDeliveryCodeBinding

class AdapterDeliveryCode(
    val context: Context,
    private val items: ArrayList<ModelDeliveryCode>,
    private val delegate: Interaction
) : RecyclerView.Adapter<AdapterDeliveryCode.MainHolder>() {


    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(mainHolder: MainHolder, position: Int) {
        val model = items[position]

        mainHolder.binding.apply {

            tvHintUser.text = "کد تحویل ${model.title} *:"
            // The position passed to the delegate is the one this row was bound with.
            layoutRoot.setOnClickListener {
                delegate.onClick(model, position)
            }
            // The expected code appears only as a hint, so an empty field still shows it.
            edtCode.hint=model.code
            // A recycled row drops the watcher of the item it showed before, so typing only
            // reaches this item.
            (edtCode.tag as? TextWatcher)?.let { edtCode.removeTextChangedListener(it) }
            edtCode.tag = object :TextWatcher{
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Highlights the field once the entered code matches the expected one
                override fun afterTextChanged(s: Editable?) {
                    // Writes into the same object held in items, so whoever owns that list sees
                    // the typed value without any extra callback.
                    model.userCode=s.toString()
                    if(model.userCode==model.code)
                        edtCode.setTextColor(ContextCompat.getColor(context,R.color.secondary))
                    else
                        edtCode.setTextColor(ContextCompat.getColor(context,R.color.black))
                }

            }
            // Registered before the setText below, so that call runs afterTextChanged and the
            // colour matches the restored text.
            edtCode.addTextChangedListener(edtCode.tag as TextWatcher)
            // The field shows this item's own code, which also sets its colour
            edtCode.setText(model.userCode)


        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): MainHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.adapter_delivery_code, viewGroup, false)
        return MainHolder(view)
    }

    class MainHolder(v: View) : RecyclerView.ViewHolder(v) {
        val binding: AdapterDeliveryCodeBinding = AdapterDeliveryCodeBinding.bind(v)
    }

    interface Interaction {
        fun onClick(item: ModelDeliveryCode, position: Int)
    }
}
