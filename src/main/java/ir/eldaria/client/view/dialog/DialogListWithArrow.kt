/*
 * A centred dialog that shows a header and a list of ModelListWithArrow rows, and hands the chosen
 * row back through its Interaction. It must be built with newInstance, which fills header,
 * itemList and delegate directly on the instance. onCreateView then binds these into the layout,
 * and onViewCreated sizes and styles the window. Picking a row, or its close icon, calls
 * onItemSelected and then dismisses the dialog.
 */
package ir.eldaria.client.view.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import dev.doubledot.doki.ui.DokiActivity
import ir.eldaria.client.App
import ir.eldaria.client.R
import ir.eldaria.client.dao.model.ModelListWithArrow
import ir.eldaria.client.databinding.DialogListWithArrowBinding
import ir.eldaria.client.view.fragment.base.DialogFragmentBase

class DialogListWithArrow : DialogFragmentBase() {

    private lateinit var binding: DialogListWithArrowBinding
    private lateinit var adapterListWithArrow: AdapterListWithArrow
    /**
     * header and itemList live only in fields set by newInstance, and arguments stays empty. A
     * fragment recreated by the system has neither, nor a delegate, so it closes itself.
     */
    private var itemList = arrayListOf<ModelListWithArrow>()
    private var header = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val v = inflater.inflate(R.layout.dialog_list_with_arrow, container, false)
        // The view is still built and returned after this call, since onCreateView has to return a
        // View.
        if (!::delegate.isInitialized) dismissAllowingStateLoss()

        binding = DialogListWithArrowBinding.bind(v)
        binding.apply {

            tvHeader.text = header
            tvHeader.setOnClickListener {
                // Tapping the header opens DokiActivity from the doki library rather than acting
                // on the list.
                DokiActivity.start(requireContext())

            }

            adapterListWithArrow =
                AdapterListWithArrow(App.getAppContext(), itemList, object : AdapterListWithArrow.Interaction {
                    override fun onClick(item: ModelListWithArrow, position: Int) {
                        // The item goes to the delegate before dismiss is called, so the callback
                        // runs while this dialog is still showing.
                        delegate.onItemSelected(item)
                        dismiss()
                    }
                })
            recyclerview.adapter = adapterListWithArrow


            binding.imgClose.setOnClickListener {
                dismiss()
            }

        }

        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        // Back press can close the dialog, but setCanceledOnTouchOutside(false) below stops taps
        // outside it from doing so.
        dialog!!.setCancelable(true)
        dialog!!.window!!.setLayout(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )

        // A transparent window background means only the inflated layout draws anything, and
        // WRAP_CONTENT keeps the window the size of that layout.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.window!!.setGravity(Gravity.CENTER)
        dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        dialog!!.setCanceledOnTouchOutside(false)

    }

    companion object {
        fun newInstance(
            header: String,
            itemList: ArrayList<ModelListWithArrow>,
            delegate: Interaction
        ): DialogListWithArrow {
            val f = DialogListWithArrow()
            val args = Bundle()
            f.delegate = delegate
            f.arguments = args
            f.header = header
            f.itemList = itemList
            return f
        }


    }

    /**
     * Set only through newInstance; an instance without it is dismissed before any tap.
     */
    private lateinit var delegate: Interaction

    interface Interaction {
        fun onItemSelected(modelListWithArrow: ModelListWithArrow)
    }
}
