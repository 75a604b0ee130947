package ir.eldaria.client.view.fragment.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

import com.google.android.material.button.MaterialButton

import ir.eldaria.client.App
import ir.eldaria.client.R
import ir.eldaria.client.dao.api.ApiBase
import ir.eldaria.client.dao.api.ApiDelegates
import ir.eldaria.client.dao.db.SharedPreferencesHelper
import ir.eldaria.client.dao.model.RequestProfile
import ir.eldaria.client.view.fragment.base.DialogFragmentBase

/**
 * Edits the vehicle fields of the stored profile and saves them with updateProfile. No layout of
 * the app holds these fields, so the form is built here, one field a row, each labelled by its hint.
 */
class DialogProfileVehicleEdit : DialogFragmentBase() {
    interface Interaction {
        fun onSave()
    }

    private lateinit var delegate: Interaction
    private val fields = ArrayList<AppCompatEditText>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val form = LinearLayout(context)
        form.orientation = LinearLayout.VERTICAL
        form.setPadding(48, 48, 48, 48)
        form.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        val title = TextView(context)
        title.text = getString(R.string.vehicle_info)
        form.addView(title)

        val profile = SharedPreferencesHelper(App.context_2).getCurrentUserDataFullProfile()
        // In RequestProfile's order; the engine fields have no string of their own.
        val values = listOf(
            getString(R.string.national_code) to profile?.nationalCode,
            getString(R.string.vehicle_type) to profile?.vehicleTypeCode,
            getString(R.string.pelak_number) to profile?.vehicleRegCode,
            getString(R.string.five_num_pelaque) to profile?.vehicleRegCode5Digit,
            getString(R.string.three_num_pelaque) to profile?.vehicleRegCode3Digit,
            getString(R.string.vehicle_model) to profile?.vehicleModel,
            getString(R.string.color_title) to profile?.vehicleColor,
            getString(R.string.vin) to profile?.vehicleVinCode,
            "حجم موتور" to profile?.vehicleEngineVolume,
            getString(R.string.capacity) to profile?.vehicleCapacity,
            "شماره موتور" to profile?.vehicleEngineCode,
            getString(R.string.shasee_num) to profile?.vehicleChassisCode,
            getString(R.string.name_title) to profile?.description
        )
        fields.clear()
        for ((label, value) in values) {
            val field = AppCompatEditText(context)
            field.hint = label
            field.setText(value ?: "")
            fields.add(field)
            form.addView(field)
        }

        val save = MaterialButton(context)
        save.text = getString(R.string.insert_data)
        save.setOnClickListener { saveProfile() }
        form.addView(save)

        val scroll = ScrollView(context)
        scroll.addView(form)
        return scroll
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog!!.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog!!.setCanceledOnTouchOutside(false)
    }

    private fun saveProfile() {
        val profile = SharedPreferencesHelper(App.context_2).getCurrentUserDataFullProfile() ?: return
        val v = fields.map { it.text.toString() }
        val request = RequestProfile(
            profile.mobileNumber, v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12], profile.id
        )
        showLoading()
        ApiBase().execute(getRetrofitService().updateProfile(profile.vehicleId.toString(), request),
            object : ApiDelegates.OnWebServicesResponse {
                override fun onSuccess(response: Any) {
                    dismiss()
                    delegate.onSave()
                }

                override fun onFailed(error: String) {
                    showToast(error, this@DialogProfileVehicleEdit)
                }

                override fun onLogOut() {
                    logOut()
                }

                override fun onConflict() {}

                override fun onResult(code: Int) {
                    hideLoading()
                }
            })
    }

    companion object {
        fun newInstance(delegate: Interaction): DialogProfileVehicleEdit {
            val dialogProfileVehicleEdit = DialogProfileVehicleEdit()
            dialogProfileVehicleEdit.arguments = Bundle()
            dialogProfileVehicleEdit.delegate = delegate
            return dialogProfileVehicleEdit
        }
    }
}
