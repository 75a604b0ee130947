/*
 * Shows one mission's details in a centered dialog: title, date, pickup and delivery times, stop
 * addresses and description, with a failed marker for canceled orders. newInstance sets the
 * mission field directly and also stores it as Gson JSON under "mission" in the arguments.
 * onCreateView uses the field when it is set and otherwise parses the arguments, which is the only
 * copy left after the system recreates the fragment. onViewCreated then styles the window: full
 * width, content height, transparent background, centered, and not closed by outside touches. Both
 * close controls only call dismiss.
 */
package ir.eldaria.client.view.fragment.history

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import com.google.gson.Gson

import ir.eldaria.client.R
import ir.eldaria.client.dao.model.ModelMission
import ir.eldaria.client.databinding.DialogFactorBinding
import ir.eldaria.client.view.fragment.base.DialogFragmentBase

import java.util.Locale
import java.util.Objects

/**
 * Create only through newInstance. Mission and delegate are set there directly; the mission is
 * also kept in the arguments, so a dialog the system recreates shows it again.
 */
class DialogMissionFactor : DialogFragmentBase() {
    interface Interaction {
        fun onClose()
    }

    private lateinit var binding: DialogFactorBinding
    private lateinit var delegate: Interaction
    private lateinit var mission: ModelMission

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_factor, container, false)
        binding = DialogFactorBinding.bind(view)
        // requireArguments throws if the dialog has no arguments, so a dialog built without
        // newInstance fails here.
        if (!::mission.isInitialized) mission = Gson().fromJson(requireArguments().getString("mission"), ModelMission::class.java)

        binding.imgClose.setOnClickListener { dismiss() }

        // Lowercasing with Locale.ROOT matches "CANCELED" and "canceled" alike on any device
        // locale. For any other state the layout's default done text and icon stay.
        if (mission.orderState.lowercase(Locale.ROOT) == "canceled") {
            binding.tvDone.text = "سفر ناموفق/لغو شده"
            binding.imgDone.setImageResource(R.drawable.failed_icon)
        }
        binding.tvFrom.text = mission.firstStopPoint!!.address.addressText
        binding.tvTo.text = mission.lastStopPoint!!.address.addressText
        binding.btnClose.setOnClickListener {
            dismiss()
        }

        binding.tvTitle.text = mission.titleOfMission
        // In Kotlin, calling toString on a null value gives the text "null", whereas the adapter
        // shows an empty string in that case.
        binding.tvDate.text = mission.requestDate.toString()
        binding.tvHourGet.text = mission.firstPickupTime
        binding.tvHourDeliver.text = mission.lastDeliveryTime
        binding.tvDescription.text = mission.description

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The soft input mode is set again below, and that later HIDDEN value is the one that
        // stays.
        dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        dialog!!.setCancelable(true)
        // The window is sized here and not in the layout, so the dialog spans the full width while
        // its height follows the content.
        Objects.requireNonNull(dialog!!.window)!!
            .setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        Objects.requireNonNull(dialog!!.window)!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        Objects.requireNonNull(dialog!!.window)!!.setGravity(Gravity.CENTER)
        dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        // With cancelable true and outside touches ignored, the dialog closes only through the
        // back key or the two close controls.
        dialog!!.setCanceledOnTouchOutside(false)
    }

    companion object {
        /**
         * The fields are assigned on the new instance before any lifecycle callback runs. This is
         * why onCreateView finds the mission already set and skips parsing.
         */
        fun newInstance(mission: ModelMission, delegate: Interaction): DialogMissionFactor {
            val dialogMissionFactor = DialogMissionFactor()
            val args = Bundle()
            dialogMissionFactor.delegate = delegate
            args.putString("mission", Gson().toJson(mission))
            dialogMissionFactor.arguments = args
            dialogMissionFactor.mission = mission
            return dialogMissionFactor
        }
    }
}
