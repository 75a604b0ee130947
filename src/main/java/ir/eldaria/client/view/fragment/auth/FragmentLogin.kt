/*
 * A login screen that takes a mobile number, sends it to the login endpoint and then navigates to
 * the OTP screen with the reply. A button tap checks the length of the number, then login runs the
 * Retrofit call through ApiBase while a loading indicator shows, and all four callbacks hide that
 * indicator. On success the untyped response is converted into ResponseLogin, and its fields go
 * into a Bundle for the next destination together with the entered number. The view binding exists
 * only between onCreateView and onDestroyView.
 */
package ir.eldaria.client.view.fragment.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController
import com.google.gson.Gson

import ir.eldaria.client.R
import ir.eldaria.client.dao.api.ApiBase
import ir.eldaria.client.dao.api.ApiDelegates
import ir.eldaria.client.dao.model.RequestOtpSend
import ir.eldaria.client.dao.model.ResponseLogin
import ir.eldaria.client.databinding.FrgLoginBinding
import ir.eldaria.client.view.fragment.base.FragmentBase

import retrofit2.Call

class FragmentLogin : FragmentBase() {

    private var _binding: FrgLoginBinding? = null
    /**
     * This accessor throws outside the view's lifetime, so the asynchronous failure callback goes
     * through _binding instead.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View {
       _binding = FrgLoginBinding.inflate(inflater,container,false)
        return binding.root
    }
    private fun login(mobile: String){
        hideLoading()
        showLoading()
        val call: Call<Any> = retrofitService.login(RequestOtpSend(mobile))
        ApiBase().execute(call, object : ApiDelegates.OnWebServicesResponseWithHeader {
            override fun onSuccess(response: Any, header: String) {
                hideLoading()
                // The call is typed as Any, so the response is serialized back to JSON and parsed
                // again into the ResponseLogin type.
                val output = Gson().fromJson(Gson().toJson(response), ResponseLogin::class.java)
                // The system code is the first entry's systemCode, or an empty string when
                // systemCodes is null, empty or that code is null.
                moveToOtp(output.newUser, output.message, output.systemCodes?.firstOrNull()?.systemCode ?: "")
            }

            override fun onFailed(error: String) {
                hideLoading()
                // A safe call is used because the view may already be destroyed when the reply
                // arrives.
                _binding?.edtMobile?.error = error
            }

            override fun onLogOut() {
                hideLoading()
            }

            override fun onResult(result: Int) {
                hideLoading()
            }

        })
    }

    /**
     * The mobile number is read from the field again at navigation time, and the server message
     * travels under the "otp" key; these keys must match what the action_Login_Otp destination
     * reads.
     */
    private fun moveToOtp(newUser: Boolean, otp: String,sysCode:String) {
        val bundle = Bundle()
        bundle.putString("user", binding.edtMobile.text.toString())
        bundle.putString("otp", otp)
        bundle.putBoolean(
            "new_user", newUser
        )
        bundle.putString(
            "sys_code", sysCode
        )
        findNavController().navigate(R.id.action_Login_Otp, bundle)
    }

    private fun moveToOtpForSelectSystemCode(newUser: Boolean, otp: String) {
        val bundle = Bundle()
        bundle.putString("user", binding.edtMobile.text.toString())
        bundle.putString("otp", otp)
        bundle.putBoolean(
            "new_user", newUser
        )
        findNavController().navigate(R.id.action_login_select, bundle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnLogin.setOnClickListener {
            // Any earlier error is cleared so that a stale message does not stay after a new
            // attempt.
            binding.edtMobile.error = null
            // Only the length is checked: an 11-character entry proceeds to login, while a
            // 10-character one shows err_validate_user.
            if (binding.edtMobile.text.toString().length >= 11) {
                login(binding.edtMobile.text.toString())
            } else binding.edtMobile.error = getString(R.string.err_validate_user)

        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view references once the view is destroyed, while the
        // fragment itself may live on.
        _binding = null
    }
}
