/*
 * Shows a bottom sheet offering to fill in the profile: tapping the vehicle info row dismisses it
 * and calls the delegate's onSelectFill, while the close image only dismisses it. The delegate
 * lives only in a field set by newInstance, so a sheet the system recreates finds it unset in
 * onCreate and dismisses itself.
 */
package ir.eldaria.client.view.fragment.profile

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment

import ir.eldaria.client.R
import ir.eldaria.client.databinding.DialogProfileSelectSettingBinding
import ir.eldaria.client.view.fragment.base.BottomSheetFragmentBase

class DialogProfileComplete : BottomSheetFragmentBase(false) {
    private lateinit var binding: DialogProfileSelectSettingBinding
    private lateinit var delegate: Interaction

    companion object {
        /**
         * Create it through this method so that delegate is set before any click. Arguments stay
         * empty, so a recreated sheet is dismissed.
         */
        fun newInstance(delegate: Interaction): DialogProfileComplete {
            val complete = DialogProfileComplete()
            val result = Bundle()
            complete.delegate = delegate
            complete.arguments = result
            return complete
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // A sheet recreated by the system has no delegate to tell, so it closes itself.
        if (!::delegate.isInitialized) dismissAllowingStateLoss()

        // The style is set in onCreate, before the dialog is built, so the dialog uses the custom
        // bottom sheet theme.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)


    }


    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val v = inflater.inflate(R.layout.dialog_profile_select_setting, container, false)
        binding = DialogProfileSelectSettingBinding.bind(v)

        binding.relVehicleInfo.setOnClickListener {
            dismiss()
            delegate.onSelectFill()
        }
        binding.imgClose.setOnClickListener {
            dismiss()
        }


        return v
    }

    interface Interaction {
        fun onSelectFill()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        dialog!!.setCancelable(true)


        // Full width and height plus a transparent background leave the inflated layout to draw
        // the visible sheet.
        dialog!!.window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )

        val color = ColorDrawable(Color.TRANSPARENT)
        dialog!!.window!!.setBackgroundDrawable(color)
        dialog!!.window!!.setGravity(Gravity.CENTER)

        // This later call replaces the visible mode set at the top, so the keyboard stays hidden.
        dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        // The back key can still cancel the sheet, since it is cancelable, but taps outside it do
        // not.
        dialog!!.setCanceledOnTouchOutside(false)
    }


}
