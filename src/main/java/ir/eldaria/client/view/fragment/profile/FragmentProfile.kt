/*
 * Shows the signed-in user's profile screen from the full profile stored through
 * SharedPreferencesHelper, and refetches it with getProfileData on resume and after the edit
 * dialog saves. Rows open child dialogs, the phone dialer or a text-input dialog. The avatar menu
 * either picks an image with ImagePicker or deletes the current one on the server. A picked image
 * comes back through onActivityResult, is shown at once and is then uploaded; after an upload or
 * delete the avatar is reloaded from the server and delegate is told. _binding is non-null only
 * between onCreateView and onDestroyView, and late network callbacks check it.
 */
package ir.eldaria.client.view.fragment.profile

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.github.dhaval2404.imagepicker.ImagePicker
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import ir.eldaria.client.App
import ir.eldaria.client.R
import ir.eldaria.client.dao.api.ApiBase
import ir.eldaria.client.dao.api.ApiDelegates
import ir.eldaria.client.dao.db.SharedPreferencesHelper
import ir.eldaria.client.dao.model.ResponseProfileDetail
import ir.eldaria.client.databinding.FrgProfileBinding
import ir.eldaria.client.helper.Constant
import ir.eldaria.client.view.fragment.base.FragmentBase

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class FragmentProfile : FragmentBase() {

    /**
     * Callbacks for the host: onChangeAvatar after an avatar upload or delete and on each profile
     * redraw, and onExitAccount from the exit row.
     */
    interface OnProfileDelegate {
        fun onChangeAvatar()
        fun onExitAccount()
    }

    private var _binding: FrgProfileBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so code that can run after the
     * view is gone checks _binding instead.
     */
    private val binding get() = _binding!!
    /**
     * Set only in onActivityResult, just before updateProfileImage reads it; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var currentSelectedProfile: Uri

    /**
     * Every call goes through ?., so nothing happens while no host has set it.
     */
    var delegate: OnProfileDelegate? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself.
        _binding = FrgProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.linExit.setOnClickListener { delegate?.onExitAccount() }

        binding.relProfileEdit.setOnClickListener {
            // When the edit dialog saves, the profile is fetched again and redrawn, with the
            // progress spinner shown while the request runs.
            DialogProfileVehicleEdit.newInstance(object : DialogProfileVehicleEdit.Interaction {
                override fun onSave() {
                    getProfileData(
                        ::showProfileInUi,
                        { binding.progressProfile.visibility = View.VISIBLE },
                        { binding.progressProfile.visibility = View.GONE })
                }
            }).show(childFragmentManager, "DialogProfileVehicleEdit")
        }

        binding.relPaymentHistory.setOnClickListener {
            FragmentPaymentHistory().show(childFragmentManager, "payment_history")
        }

        binding.relFavoriteAddresses.setOnClickListener {
            FragmentFavoriteAddresses().show(childFragmentManager, "favorite_addresses")
        }

        binding.relContactSupport.setOnClickListener {
            // ACTION_DIAL only fills in the number from a tel: URI; the user still presses call,
            // so no call permission is involved.
            val phoneNumber = getString(R.string.support_number)
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:$phoneNumber")
            startActivity(intent)
        }

        binding.relRegisterComplaint.setOnClickListener {
            showMockFormDialog(getString(R.string.register_complaint))
        }

        binding.imgMenuProfile.setOnClickListener {
            val alertDialog = MaterialAlertDialogBuilder(requireActivity())
            alertDialog.setTitle(getString(R.string.global_profile_avatar_detail))
            alertDialog.setMessage(getString(R.string.global_profile_avatar))
            // Request code 1234 must match the check in onActivityResult, and compress(1024) caps
            // the picked image at about 1024 KB after cropping.
            alertDialog.setPositiveButton(getString(R.string.avatar_change)) { _, _ ->
                ImagePicker.with(this@FragmentProfile)
                    .crop()
                    .compress(1024)
                    .start(1234)
            }
            alertDialog.setNegativeButton(getString(R.string.avatar_delete)) { dialog, _ ->
                dialog.dismiss()
                // The user id is read from preferences and falls back to "0" when none is saved,
                // while the upload path uses the stored profile id instead.
                val userId = SharedPreferencesHelper(App.context.get()!!)
                    .sharedPreferencesLoad("user_id", "0")
                retrofitService.deleteProfileImage(userId)
                    .also {
                        showLoading()
                        // The loading indicator is shown before the request and hidden in
                        // onResult; onSuccess reloads the avatar only if the view still exists but
                        // always notifies delegate.
                        ApiBase().execute(it,
                            object : ApiDelegates.OnWebServicesResponse {
                                override fun onSuccess(response: Any) {
                                    if (_binding != null) loadImageAvatar()
                                    delegate?.onChangeAvatar()
                                }
                                override fun onFailed(error: String) = showToast(error, this@FragmentProfile)
                                override fun onResult(code: Int) = hideLoading()
                                override fun onLogOut() = logOut()
                                override fun onConflict() {}
                            })
                    }
            }
            alertDialog.show()
        }

        // When no full profile is saved yet, a fixed ResponseProfileDetail and user_name are saved
        // first so showProfileInUi has data to draw; an existing profile is left as it is.
        val savedProfile = SharedPreferencesHelper(App.context.get()!!).getCurrentUserDataFullProfile()
        if (savedProfile == null) {
            val mockProfile = ResponseProfileDetail(
                1,
                100,
                "ACTIVE",
                "09123456789",
                "1234567890",
                "VAN",
                "12",
                "345",
                "67",
                "1402",
                "سفید",
                "ABC123XYZ",
                "1600",
                "1000",
                "کاربر تستی",
                "ENG123",
                "CHS456"
            )
            SharedPreferencesHelper(App.context.get()!!).saveUserDataProfile(mockProfile)
            SharedPreferencesHelper(App.context.get()!!).sharedPreferencesSave("user_name", "کاربر تستی")
        }
        showProfileInUi()
    }

    /**
     * RESULT_ERROR is handled for any request code, while the success path needs both RESULT_OK
     * and 1234; data!! throws if the picker reports OK without a URI.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == ImagePicker.RESULT_ERROR)
            showToast(ImagePicker.getError(data), this)
        else if (resultCode == Activity.RESULT_OK && requestCode == 1234) {
            currentSelectedProfile = data?.data!!
            Glide.with(requireActivity().applicationContext)
                .load(currentSelectedProfile)
                .into(binding.imgMenuProfile)
            updateProfileImage()
        }
    }

    private fun showProfileInUi() {
        // Draws nothing unless the fragment is added, not hidden and its view is attached to a
        // window, and also returns when no profile is stored.
        if (!isVisible) return
        val data = SharedPreferencesHelper(App.context.get()!!).getCurrentUserDataFullProfile() ?: return
        SharedPreferencesHelper(App.getAppContext()).sharedPreferencesLoad("user_name", "")
        val description = data.description
        // The name line is the description followed by the vehicle id in brackets, so description
        // "A" with vehicleId 12 shows "A (12)".
        binding.tvName.setText("$description (${data.vehicleId})")

        // A tap copies the value saved under KEY_AUTH_FCM to the clipboard, or an empty string
        // when nothing is saved there.
        binding.tvName.setOnClickListener {
            val fcmId = SharedPreferencesHelper(App.getAppContext())
                .sharedPreferencesLoad("KEY_AUTH_FCM", "")
            val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("fcm", fcmId)
            clipboard.setPrimaryClip(clip)
            showToast("شناسه گوگل در حافظه کپی شد.", this)
        }

        binding.tvMobile.setText(data.mobileNumber)
        loadImageAvatar()
        // The host is notified on every redraw, not only after the avatar actually changes.
        delegate?.onChangeAvatar()
    }

    /**
     * The literal texts "string" and "null" count as missing: "null" becomes "" in
     * checkIfNotNullAndInvalidData, while any other value, including "", is returned as is.
     */
    private fun isValidString(value: String) = value != "string" && value != "null"

    private fun checkIfNotNullAndInvalidData(data: String): String {
        if (!isValidString(data)) return ""
        return data
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view be collected while the fragment itself lives on.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Refreshes on every resume while a view exists; the spinner lambdas check _binding again
        // because the reply can arrive after onDestroyView.
        if (_binding != null)
            getProfileData(
                { showProfileInUi() },
                { if (_binding != null) binding.progressProfile.visibility = View.VISIBLE },
                { if (_binding != null) binding.progressProfile.visibility = View.GONE })
        Constant.log("onResume: PROFILE")
    }

    private fun updateProfileImage() {
        binding.progressProfile.visibility = View.VISIBLE
        // The whole image is read into memory and use closes the stream; the !! throws if the
        // resolver returns no stream for the URI.
        val inputStream =
            requireActivity().contentResolver.openInputStream(currentSelectedProfile)
        val byteArray: ByteArray = inputStream!!.use { it.readBytes() }
        val multipartImage = MultipartBody.Part.createFormData(
            "file",
            "profile.jpg",
            RequestBody.create("image/*".toMediaTypeOrNull(), byteArray)
        )
        // The upload is keyed by the stored profile id, so nothing is sent when no profile is
        // saved.
        val data = SharedPreferencesHelper(App.getAppContext())
            .getCurrentUserDataFullProfile() ?: return
        retrofitService.uploadProfileImage(data.id.toString(), multipartImage)
            .also {
                ApiBase().execute(it, object : ApiDelegates.OnWebServicesResponse {
                    override fun onSuccess(response: Any) {
                        showToast("تصویر پروفایل شما با موفقیت تغییر یافت.", this@FragmentProfile)
                        // The screen may have been left while the upload ran
                        if (_binding != null) loadImageAvatar()
                        delegate?.onChangeAvatar()
                    }
                    override fun onFailed(error: String) = showToast(error, this@FragmentProfile)
                    override fun onLogOut() = logOut()
                    // onResult runs on every outcome, so the spinner is hidden on both success and
                    // failure, if the screen is still there.
                    override fun onResult(code: Int) { _binding?.progressProfile?.visibility = View.GONE }
                    override fun onConflict() {}
                })
            }
    }

    /**
     * With showAddButton an extra entry is appended at index items.size: for 3 items, tapping
     * index 3 shows the add toast and indexes 0 to 2 show the chosen text.
     */
    private fun showMockListDialog(title: String, items: List<String>, showAddButton: Boolean = false) {
        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setTitle(title)
        val allItems = if (showAddButton) items + "+ افزودن آدرس جدید" else items
        builder.setItems(allItems.toTypedArray()) { _, which ->
            if (showAddButton && which == items.size) {
                Toast.makeText(requireContext(), "قابلیت افزودن آدرس جدید (تستی)", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(requireContext(), "انتخاب شد: ${allItems[which]}", Toast.LENGTH_SHORT).show()
            }
        }
        builder.setPositiveButton("بستن", null)
        builder.show()
    }

    /**
     * Shows a dialog with a single EditText as its view; the negative button has a null listener,
     * so it only dismisses the dialog.
     */
    private fun showMockFormDialog(title: String) {
        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setTitle(title)
        builder.setMessage("لطفا متن خود را اینجا بنویسید (فرم تستی)")
        val input = EditText(requireContext())
        builder.setView(input)
        builder.setPositiveButton("ارسال") { _, _ ->
            Toast.makeText(requireContext(), "با موفقیت ارسال شد (تست)", Toast.LENGTH_SHORT).show()
        }
        builder.setNegativeButton("انصراف", null)
        builder.show()
    }

    private fun loadImageAvatar() {
        // The !! throws when no profile is stored; callers reach here after showProfileInUi found
        // one or after a server success.
        val data = SharedPreferencesHelper(App.context.get()!!)
            .getCurrentUserDataFullProfile()!!
        // The base comes from WebServiceFactory.otherServer when it is set, otherwise from the
        // fixed fallback, so profile id 7 ends the URL with "profile/image/7".
        val url =
            (ir.eldaria.client.dao.api.WebServiceFactory.otherServer ?: "https://api.example/public/api/") + "profile/image/" + data.id
        // The saved token goes into a Bearer Authorization header for the image request, and a
        // missing token leaves just "Bearer ".
        val glideUrl = GlideUrl(
            url, LazyHeaders.Builder().addHeader(
                "Authorization",
                "Bearer ${SharedPreferencesHelper(App.getAppContext()).sharedPreferencesLoad(
                    "token",
                    ""
                )}"
            ).build()
        )
        // Memory and disk caches are both off, so after an upload or delete the same URL is
        // fetched fresh, and thumbnail(0.05f) first shows a copy at 5 percent size.
        Glide.with(requireActivity().applicationContext)
            .load(glideUrl)
            .placeholder(R.drawable.loading_image_white)
            .thumbnail(0.05f)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .error(R.drawable.no_image)
            .into(binding.imgMenuProfile)
    }

}
