/*
 * Fills thirteen edit texts from the stored full profile. On submit it rebuilds a RequestProfile
 * from them and sends it through updateProfile for the profile's vehicle. fields is the shared
 * index for three lists: values in onCreateView, v in saveProfile and RequestProfile's arguments
 * all go by position, so adding or moving a field means changing all three together. On success
 * the dialog closes and tells the delegate; the loading overlay belongs to the host activity and
 * is hidden in onResult.
 */
package ir.eldaria.client.view.fragment.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.appcompat.widget.AppCompatEditText

import ir.eldaria.client.App
import ir.eldaria.client.dao.api.ApiBase
import ir.eldaria.client.dao.api.ApiDelegates
import ir.eldaria.client.dao.db.SharedPreferencesHelper
import ir.eldaria.client.dao.model.RequestProfile
import ir.eldaria.client.databinding.DialogProfileVehicleEditBinding
import ir.eldaria.client.view.fragment.base.DialogFragmentBase

/**
 * Edits the vehicle fields of the stored profile and saves them with updateProfile.
 */
class DialogProfileVehicleEdit : DialogFragmentBase() {
    interface Interaction {
        fun onSave()
    }

    private lateinit var binding: DialogProfileVehicleEditBinding
    private lateinit var delegate: Interaction
    /**
     * Empty until onCreateView fills it; saveProfile reads it, so it needs the view to exist.
     */
    private var fields = listOf<AppCompatEditText>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogProfileVehicleEditBinding.inflate(inflater, container, false)
        // In RequestProfile's order
        fields = with(binding) {
            listOf(edtNationalCode, edtVehicleType, edtRegCode, edtRegCode5, edtRegCode3, edtVehicleModel, edtVehicleColor,
                edtVinCode, edtEngineVolume, edtCapacity, edtEngineCode, edtChassisCode, edtDescription)
        }
        // With no stored profile, every value is null and all fields start empty.
        val profile = SharedPreferencesHelper(App.getAppContext()).getCurrentUserDataFullProfile()
        val values = listOf(
            profile?.nationalCode, profile?.vehicleTypeCode, profile?.vehicleRegCode, profile?.vehicleRegCode5Digit,
            profile?.vehicleRegCode3Digit, profile?.vehicleModel, profile?.vehicleColor, profile?.vehicleVinCode,
            profile?.vehicleEngineVolume, profile?.vehicleCapacity, profile?.vehicleEngineCode,
            profile?.vehicleChassisCode, profile?.description
        )
        // values must have the same length and order as fields; a null value becomes empty text.
        fields.forEachIndexed { i, field -> field.setText(values[i] ?: "") }
        binding.imgClose.setOnClickListener { dismiss() }
        binding.btnSubmit.setOnClickListener { saveProfile() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog!!.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog!!.setCanceledOnTouchOutside(false)
    }

    private fun saveProfile() {
        // With no stored profile there is nothing to update, so the tap does nothing and shows no
        // message.
        val profile = SharedPreferencesHelper(App.getAppContext()).getCurrentUserDataFullProfile() ?: return
        // Every field is needed: the first empty one is marked and nothing is sent
        val empty = fields.firstOrNull { it.text.isNullOrBlank() }
        if (empty != null) {
            empty.error = "این بخش را پر کنید."
            // Only the first empty field gets the error and focus; later empty fields are flagged
            // on the next taps, one at a time.
            empty.requestFocus()
            return
        }
        // Trimming comes after the blank check, so " 12 " is sent as "12".
        val v = fields.map { it.text.toString().trim() }
        // The mobile number and the id come from the stored profile, not the form; v[0] is the
        // national code and v[12] the description, following the order of fields.
        val request = RequestProfile(
            profile.mobileNumber, v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12], profile.id
        )
        // Hidden in onResult, which ApiBase calls before the outcome callback, as ApiBaseTest
        // expects.
        showLoading()
        // The vehicle id, as a string, picks the target, while the body carries profile.id.
        ApiBase().execute(getRetrofitService().updateProfile(profile.vehicleId.toString(), request),
            object : ApiDelegates.OnWebServicesResponse {
                override fun onSuccess(response: Any) {
                    dismiss()
                    delegate.onSave()
                }

                override fun onFailed(error: String) {
                    // On failure the dialog stays open with the typed values, so the user can send
                    // again.
                    showToast(error, this@DialogProfileVehicleEdit)
                }

                override fun onLogOut() {
                    logOut()
                }

                // A conflict leaves the dialog as it is, with no message.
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
