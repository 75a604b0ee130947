/*
 * Checks the one-time code the user types in. verify sends the number, the code, the push id and
 * the system code to the server, stores the returned tokens, user data and system settings, and
 * then loads the profile before opening ActivityMain and closing this activity. sendAgain asks for
 * a new code and restarts the two-minute countdown shown in tvTimer. The binding exists only
 * between onCreateView and onDestroyView, so callbacks that may arrive later reach the views
 * through _binding with safe calls.
 */
package ir.eldaria.client.view.fragment.auth

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController
import com.google.gson.Gson

import ir.eldaria.client.App
import ir.eldaria.client.R
import ir.eldaria.client.dao.api.ApiBase
import ir.eldaria.client.dao.api.ApiDelegates
import ir.eldaria.client.dao.db.SharedPreferencesHelper
import ir.eldaria.client.dao.model.RequestOtpSend
import ir.eldaria.client.dao.model.RequestOtpVerify
import ir.eldaria.client.dao.model.ResponseLogin
import ir.eldaria.client.dao.model.ResponseOtp
import ir.eldaria.client.dao.model.ResponseOtpMain
import ir.eldaria.client.databinding.FrgOtpBinding
import ir.eldaria.client.view.activity.ActivityMain
import ir.eldaria.client.view.fragment.base.FragmentBase

/**
 * The code screen. FragmentLogin hands over the number ("user") and the system code ("sys_code").
 */
class FragmentOtp : FragmentBase() {

    /**
     * Null outside the view's lifetime, when binding would throw, so code that may run after
     * onDestroyView uses _binding instead.
     */
    private var _binding: FrgOtpBinding? = null
    private val binding get() = _binding!!
    /**
     * Only one countdown runs, because startTimer cancels the old one before creating another and
     * onDestroyView cancels it too.
     */
    private var timer: CountDownTimer? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FrgOtpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The empty default keeps mobile non-null when the argument is missing.
        val mobile = requireArguments().getString("user", "")
        binding.tvHintUser.text = mobile
        binding.tvBackToEdit.setOnClickListener { findNavController().popBackStack() }
        binding.btnSendCode.setOnClickListener { sendAgain(mobile) }
        startTimer()
        binding.btnLogin.setOnClickListener {
            binding.edtOtp.error = null
            // Only emptiness is checked here; the server decides whether the code is right.
            if (binding.edtOtp.text.toString().isNotEmpty()) {
                verify(mobile, binding.edtOtp.text.toString())
            } else binding.edtOtp.error = getString(R.string.err_otp)
        }
    }

    private fun verify(mobile: String, otp: String) {
        showLoading()
        val sysCode = requireArguments().getString("sys_code", "")
        // The same sysCode fills two fields of the request.
        val call = retrofitService.otpVerify(RequestOtpVerify(mobile, otp, App.fcmId, sysCode, sysCode))
        ApiBase().execute(call, object : ApiDelegates.OnWebServicesResponse {
            override fun onSuccess(response: Any) {
                // The response arrives as an untyped object, so it is written back to JSON and
                // read again as ResponseOtpMain to get typed fields.
                val output = Gson().fromJson(Gson().toJson(response), ResponseOtpMain::class.java)
                saveLogin(output.result)
                // The main screen reads the stored profile, so it opens once the profile is saved
                getProfileData({ openMain() }, { showLoading() }, { hideLoading() })
            }

            override fun onFailed(error: String) {
                // The error is shown on the code field, and the safe calls skip it when the view
                // is already gone.
                _binding?.edtOtp?.error = error
            }

            override fun onLogOut() {}
            override fun onConflict() {}
            override fun onResult(code: Int) {
                hideLoading()
            }
        })
    }

    // Saved as ActivitySplash's refresh saves them; token_expire keeps the server's date'T'time text
    private fun saveLogin(output: ResponseOtp) {
        // get()!! throws a NullPointerException when App.context no longer returns a context.
        val prefs = SharedPreferencesHelper(App.context.get()!!)
        prefs.sharedPreferencesSave(SharedPreferencesHelper.KEY_TOKEN, output.accessToken)
        prefs.sharedPreferencesSave(SharedPreferencesHelper.KEY_TOKEN_REFRESH, output.refreshToken)
        prefs.sharedPreferencesSave(SharedPreferencesHelper.KEY_TOKEN_EXPIRE, output.tokenExpireTime)
        prefs.sharedPreferencesSave(SharedPreferencesHelper.KEY_USER_NAME, output.fullName)
        // Gson reads a number in userId as a Double
        val userId = output.userId
        // Example: a userId that Gson read as 1234.0 is stored as "1234"; any other value is
        // stored as its text, and null as "0".
        prefs.sharedPreferencesSave(
            SharedPreferencesHelper.KEY_USER_ID,
            if (userId is Double) userId.toLong().toString() else userId?.toString() ?: "0"
        )
        // A missing system code leaves any value stored earlier in place.
        output.systemCode?.let { prefs.sharedPreferencesSave(SharedPreferencesHelper.KEY_SYSTEM_CODE, it) }
        prefs.sharedPreferencesSave(SharedPreferencesHelper.KEY_MERGE_PICKUP_STATE, output.systemConfig.mergePickupState)
        prefs.sharedPreferencesSave(SharedPreferencesHelper.KEY_MERGE_DELIVER_STATE, output.systemConfig.mergeDeliveryState)
        // A null multiOrderState is stored as false.
        prefs.sharedPreferencesSave(SharedPreferencesHelper.KEY_IS_MULTI_MISSION, output.systemConfig.multiOrderState ?: false)
        prefs.sharedPreferencesSave(SharedPreferencesHelper.KEY_GLOBAL_SUPPORT_PHONE, output.systemConfig.supportPhoneNumber)
    }

    private fun openMain() {
        // The profile callback can arrive after the fragment has left its activity, where
        // requireActivity would throw, so it returns early.
        if (!isAdded) return
        startActivity(Intent(requireActivity(), ActivityMain::class.java))
        requireActivity().finish()
    }

    private fun sendAgain(mobile: String) {
        showLoading()
        ApiBase().execute(retrofitService.login(RequestOtpSend(mobile)), object : ApiDelegates.OnWebServicesResponse {
            override fun onSuccess(response: Any) {
                // Shows the server's message and restarts the countdown from two minutes,
                // cancelling the one still running.
                showToast(Gson().fromJson(Gson().toJson(response), ResponseLogin::class.java).message, this@FragmentOtp)
                startTimer()
            }

            override fun onFailed(error: String) {
                showToast(error, this@FragmentOtp)
            }

            override fun onLogOut() {}
            override fun onConflict() {}
            override fun onResult(code: Int) {
                hideLoading()
            }
        })
    }

    /** The time left of the code sent last: two minutes from its sending, counted down in tvTimer. */
    private fun startTimer() {
        timer?.cancel()
        // onTick runs on the main thread that created the timer. Example: with 95,000 ms left it
        // shows 01:35, since 95,000 / 60,000 = 1 and 95,000 / 1,000 % 60 = 35.
        timer = object : CountDownTimer(120_000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                _binding?.tvTimer?.text = String.format("%02d:%02d", millisUntilFinished / 60_000, millisUntilFinished / 1000 % 60)
            }

            override fun onFinish() {
                // Ticks stop before the remaining time reaches zero, so the final text comes from
                // the zero_time string.
                _binding?.tvTimer?.setText(R.string.zero_time)
            }
        }.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling here stops further ticks for a view that is gone; the safe calls in the timer
        // cover a tick that was already queued.
        timer?.cancel()
        _binding = null
    }
}
