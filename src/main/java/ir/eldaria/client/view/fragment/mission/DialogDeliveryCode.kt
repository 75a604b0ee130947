/*
 * Lists each freight's delivery code and, on btnLogin, checks every typed code against its
 * expected one before letting the caller go on. newInstance swaps in the caller's list, and that
 * same field is given to the adapter and read by the check. A wrong code leaves the dialog open
 * with a toast, and the typed codes stay in place.
 */
package ir.eldaria.client.view.fragment.mission

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.recyclerview.widget.LinearLayoutManager

import ir.eldaria.client.R
import ir.eldaria.client.dao.model.ModelDeliveryCode
import ir.eldaria.client.databinding.DialogDeliveryCodeBinding
import ir.eldaria.client.view.dialog.AdapterDeliveryCode
import ir.eldaria.client.view.fragment.base.DialogFragmentBase

/**
 * One row per freight; the adapter writes each typed code into its item. The delegate is told only
 * when every typed code matches its expected one (a freight with no receipt code matches empty).
 */
class DialogDeliveryCode : DialogFragmentBase() {
    interface Interaction {
        fun onCodeEnter()
    }

    private lateinit var binding: DialogDeliveryCodeBinding
    private lateinit var delegate: Interaction
    /**
     * Starts empty; all() on an empty list is true, so with no freights btnLogin passes at once.
     */
    private var deliveryCodes = arrayListOf<ModelDeliveryCode>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_delivery_code, container, false)
        binding = DialogDeliveryCodeBinding.bind(view)

        binding.recyclerMission.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerMission.adapter = AdapterDeliveryCode(requireContext(), deliveryCodes,
            object : AdapterDeliveryCode.Interaction {
                // Rows take typed text, not taps, so the click callback does nothing.
                override fun onClick(item: ModelDeliveryCode, position: Int) {
                }
            })
        binding.imgClose.setOnClickListener { dismiss() }
        binding.btnLogin.setOnClickListener {
            // One mismatching freight among three fails the whole check, even if the other two
            // match.
            if (deliveryCodes.all { it.userCode == it.code }) {
                // Closed before the delegate runs, so the caller's next step does not appear under
                // this dialog.
                dismiss()
                delegate.onCodeEnter()
            } else {
                // The dialog stays open on a mismatch so the driver can correct any row.
                showToast("کد تحویل وارد شده صحیح نیست.", this)
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog!!.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        // Only outside taps are blocked here; back press still closes the dialog without telling
        // the delegate.
        dialog!!.setCanceledOnTouchOutside(false)
    }

    companion object {
        /**
         * The empty Bundle carries nothing; the codes and the delegate live only in fields set
         * here, before the view is created.
         */
        fun newInstance(deliveryCodes: ArrayList<ModelDeliveryCode>, delegate: Interaction): DialogDeliveryCode {
            val dialogDeliveryCode = DialogDeliveryCode()
            dialogDeliveryCode.arguments = Bundle()
            dialogDeliveryCode.deliveryCodes = deliveryCodes
            dialogDeliveryCode.delegate = delegate
            return dialogDeliveryCode
        }
    }
}
