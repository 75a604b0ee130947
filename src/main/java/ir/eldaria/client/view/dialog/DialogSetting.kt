/*
 * A bottom-sheet fragment that shows the dialog_setting layout: tapping the header starts
 * DokiActivity, and tapping the close icon dismisses the sheet. onCreate applies the theme first.
 * onCreateView then inflates the layout and wires the listeners. Last, onViewCreated adjusts the
 * window of the dialog that already exists, so it wraps its content, sits centered and has a
 * transparent background. Callers build instances through newInstance, which stores the
 * Interaction delegate on the fragment.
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

import androidx.fragment.app.DialogFragment

import dev.doubledot.doki.ui.DokiActivity

import ir.eldaria.client.R
import ir.eldaria.client.databinding.DialogSettingBinding
import ir.eldaria.client.view.fragment.base.BottomSheetFragmentBase

class DialogSetting : BottomSheetFragmentBase(false) {
    private lateinit var binding: DialogSettingBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment reads the style when it builds its dialog, so setStyle has to run here in
        // onCreate, before that dialog exists.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_setting, container, false)
        // bind wraps the view that was just inflated, so the binding and the returned view refer
        // to the same hierarchy.
        binding = DialogSettingBinding.bind(view)
        binding.tvHeader.setOnClickListener {
            DokiActivity.start(requireContext())
        }
        binding.imgClose.setOnClickListener {
            dismiss()
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Soft-input mode is set again below with SOFT_INPUT_STATE_HIDDEN, and the later call is
        // the one that stays in effect.
        dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        dialog!!.setCancelable(true)
        dialog!!.window!!.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.window!!.setGravity(Gravity.CENTER)
        dialog!!.window!!
            .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        // The dialog stays cancelable by back press, but taps outside it no longer dismiss it, so
        // the close icon is the only way to dismiss it from the sheet itself.
        dialog!!.setCanceledOnTouchOutside(false)
    }

    companion object {
        fun newInstance(
            delegate: Interaction
        ): DialogSetting {
            val fragment = DialogSetting()
            val args = Bundle()
            // The delegate is set as a plain field, not through arguments, so it is not part of
            // what the system restores on recreation.
            fragment.delegate = delegate
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var delegate: Interaction
    private var token:String=""

    interface Interaction {
        fun onCaptchaEntry(captchaCode: String, token: String)

    }

}
