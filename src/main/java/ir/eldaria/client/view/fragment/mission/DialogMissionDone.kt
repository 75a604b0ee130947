/*
 * Shows one mission's number, its first and last stop addresses and its last delivery time, then
 * hands the driver's note to the delegate when btnDone is pressed. The mission and the delegate
 * are set by newInstance and read in onCreateView, so the view can only be built after newInstance
 * has filled them.
 */
package ir.eldaria.client.view.fragment.mission

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import ir.eldaria.client.R
import ir.eldaria.client.dao.model.ModelMission
import ir.eldaria.client.databinding.DialogMissionDoneBinding
import ir.eldaria.client.view.fragment.base.DialogFragmentBase

/**
 * Shows the mission's route and takes the closing note; btnDone hands the note to the delegate.
 */
class DialogMissionDone : DialogFragmentBase() {
    interface Interaction {
        fun onDone(description: String)
    }

    private lateinit var binding: DialogMissionDoneBinding
    private lateinit var delegate: Interaction
    /**
     * Reading this before newInstance sets it throws UninitializedPropertyAccessException.
     */
    private lateinit var mission: ModelMission

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_mission_done, container, false)
        binding = DialogMissionDoneBinding.bind(view)

        binding.tvReqNumberDetail.text = mission.titleOfMission
        // A missing stop or address yields null, which leaves the TextView blank.
        binding.tvFromDetail.text = mission.firstStopPoint?.address?.addressText
        binding.tvDestDetail.text = mission.lastStopPoint?.address?.addressText
        binding.tvDestTime.text = mission.lastDeliveryTime
        // The label comes first, then the last stop's address description.
        binding.tvRecieverTitle.text = "تحویل گیرنده: " + mission.lastStopPoint?.address?.description
        binding.btnDone.setOnClickListener {
            dismiss()
            // The note goes out as typed, untrimmed and possibly empty.
            delegate.onDone(binding.edtDescription.text.toString())
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog!!.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        // Outside taps are ignored; back press still closes the dialog without a delegate call.
        dialog!!.setCanceledOnTouchOutside(false)
    }

    companion object {
        fun newInstance(mission: ModelMission, delegate: Interaction): DialogMissionDone {
            val dialogMissionDone = DialogMissionDone()
            dialogMissionDone.arguments = Bundle()
            dialogMissionDone.mission = mission
            dialogMissionDone.delegate = delegate
            return dialogMissionDone
        }
    }
}
