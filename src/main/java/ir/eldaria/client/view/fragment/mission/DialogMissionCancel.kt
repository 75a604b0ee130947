/*
 * Builds a notice about an order's cancellation or update from values set by newInstance. The
 * status line joins the cancel or update string with the order id, the title shows description,
 * and the body shows body. newInstance turns cancelling off, which blocks back press and outside
 * taps, so the dialog waits for btnDone.
 */
package ir.eldaria.client.view.fragment.mission

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import ir.eldaria.client.R
import ir.eldaria.client.databinding.DialogMissionCancelBinding
import ir.eldaria.client.view.fragment.base.DialogFragmentBase

/**
 * Tells the driver an order was cancelled or updated. It closes only through btnDone, so the
 * delegate always hears of it.
 */
class DialogMissionCancel : DialogFragmentBase() {
    interface Interaction {
        fun onDone()
    }

    private lateinit var binding: DialogMissionCancelBinding
    private lateinit var delegate: Interaction
    /**
     * These defaults show only if the fragment is built without newInstance.
     */
    private var isCancel = false
    private var orderId = ""
    private var body = ""
    private var description = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_mission_cancel, container, false)
        binding = DialogMissionCancelBinding.bind(view)

        // isCancel true picks the cancel string and false the update one; with orderId "1052" the
        // line reads the chosen string, then " #1052".
        val status = if (isCancel) R.string.mission_update_cancel else R.string.mission_update_update
        binding.tvStatus.text = getString(status) + " #" + orderId
        // description fills the title and body fills the body text, in that pairing.
        binding.tvTitle.text = description
        binding.tvBody.text = body
        binding.btnDone.setOnClickListener {
            // Dismiss comes first so that onDone can open another screen or dialog without this
            // one on top.
            dismiss()
            delegate.onDone()
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the size is set here; isCancelable = false from newInstance already keeps outside
        // taps and back press from closing it.
        dialog!!.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    companion object {
        fun newInstance(isCancel: Boolean, orderId: String, body: String, description: String, delegate: Interaction): DialogMissionCancel {
            val dialogMissionCancel = DialogMissionCancel()
            dialogMissionCancel.arguments = Bundle()
            dialogMissionCancel.isCancel = isCancel
            dialogMissionCancel.orderId = orderId
            dialogMissionCancel.body = body
            dialogMissionCancel.description = description
            dialogMissionCancel.delegate = delegate
            dialogMissionCancel.isCancelable = false
            return dialogMissionCancel
        }
    }
}
