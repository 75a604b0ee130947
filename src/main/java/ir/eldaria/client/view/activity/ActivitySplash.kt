/*
 * Runs the launch screen: it records data from any notification extras, starts analytics, shows
 * the app version, animates the title, then either refreshes the login token or moves on. Control
 * always ends in goNext, reached directly or from a refreshToken callback. After App.splashTimer
 * it opens the login or main screen. Token state is shared through the preference keys token,
 * token_refresh, token_expire and user_name, which refreshToken writes and goNext reads after the
 * delay.
 */
package ir.eldaria.client.view.activity

import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.WindowCompat
import com.google.gson.Gson
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.analytics.Analytics
import com.microsoft.appcenter.crashes.Crashes
import com.yariksoffice.lingver.Lingver
import ir.eldaria.client.App
import ir.eldaria.client.R
import ir.eldaria.client.dao.api.ApiBase
import ir.eldaria.client.dao.api.ApiDelegates
import ir.eldaria.client.dao.db.SharedPreferencesHelper
import ir.eldaria.client.dao.model.ModelMissionIds
import ir.eldaria.client.dao.model.RequestAuthRefresh
import ir.eldaria.client.dao.model.ResponseOtp
import ir.eldaria.client.databinding.ActivitySplashBinding
import ir.eldaria.client.helper.Constant
import java.util.Locale
import retrofit2.Call

class ActivitySplash : ActivityBase() {

    private lateinit var binding: ActivitySplashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Lets content draw behind the system bars instead of being inset by them.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)
        if (!App.isDark) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
        // Forces English (US) regardless of the device language.
        Lingver.getInstance().setLocale(this, "en", "US")
        if (intent.extras != null) {

            // Missing keys fall back to an empty string, so the branches below see "" rather than
            // null.
            val orderId=intent.extras!!.getString("OrderId", "")
            val type=intent.extras!!.getString("Type", "")
            val body=intent.extras!!.getString("Body", "")

            // Lowercasing with Locale.ROOT makes the match case-insensitive under any device
            // locale; for example Update_Order matches update_order.
            when (type.lowercase(Locale.ROOT)) {
                "update_order", "cancel_order" -> {

                    // orderId must parse as an integer here, otherwise toInt throws; the row holds
                    // the id, the current time in milliseconds as text, the lowercased type and
                    // the body.
                    App.db.appDao().insertMissionIdsReplace(
                        ModelMissionIds(
                            orderId.toInt(),
                            System.currentTimeMillis().toString(),
                            type.lowercase(Locale.ROOT),
                            body
                        )
                    )

                }

                "new_message" -> {
                    App.isShowMessage = true

                }

                "info" -> {

                }

                else -> {
                    // For any other type, a row is stored only when an order id came with it.
                    if (orderId.isNotEmpty()) {

                        App.db.appDao().insertMissionIds(
                            ModelMissionIds(
                                orderId.toInt(),
                                System.currentTimeMillis().toString(),
                                type.lowercase(Locale.ROOT),
                                body
                            )
                        )

                    }

                }
            }



            // push silent
            Constant.log("silentPush" + intent.extras!!.getString("OrderId", ""))
        }

        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        SharedPreferencesHelper(App.getAppContext()).getAppStatus()

        AppCenter.start(
            application, "<APP_CENTER_SECRET>",
            Analytics::class.java, Crashes::class.java
        )



        val pInfo: PackageInfo = this.packageManager.getPackageInfo(this.packageName, 0)
        // Takes the third dot-separated part of the version before any dash: "1.4.12-beta" gives
        // "1.4.12", then 12. A version with fewer than three parts throws.
        App.buildVersionPatchNumber = pInfo.versionName.split("-")[0].split(".")[2].trim().toInt()
        // Drops the dots from the same part, so "1.4.12" becomes 412; this number is what the
        // version label shows.
        App.currentVersion = pInfo.versionName.split("-")[0].replace(".", "").trim().toInt()
        binding.tvVersion.text = getString(R.string.version_code, App.currentVersion.toString())
        // Fades the title from opaque to clear in 150 ms, restarting at full opacity each time;
        // repeatCount 3 means four runs, about 600 ms.
        val anim = AlphaAnimation(1.0f, 0.0f)
        anim.duration = 150
        anim.interpolator = LinearInterpolator()
        anim.repeatCount = 3
        anim.repeatMode = Animation.RESTART
        binding.tvAppName.startAnimation(anim)

        val tokenExpire = SharedPreferencesHelper(App.getAppContext()).sharedPreferencesLoad("token_expire", "")
        // With no stored expiry no refresh is tried; goNext then decides by whether a token is
        // stored.
        if (tokenExpire.isNotEmpty()) {
            val expire = Constant.getEpochDateFromServerDateLaravel(tokenExpire)
            // Refreshes when the token has expired or expires within the next three hours
            // (3 × 3,600,000 = 10,800,000 ms). A token valid for longer goes straight on.
            if (expire < (System.currentTimeMillis() + (3600000 * 3))) {
                refreshToken()
            } else {
                goNext()
            }
        } else {
            goNext()
        }
    }

    /**
     * Exchanges the stored access and refresh tokens for new ones; the success, failure and logout
     * callbacks each end in goNext.
     */
    private fun refreshToken() {
        val token = SharedPreferencesHelper(App.getAppContext()).sharedPreferencesLoad("token", "")
        val tokenRefresh =
            SharedPreferencesHelper(App.getAppContext()).sharedPreferencesLoad("token_refresh", "")
        val call: Call<Any> = retrofitService.refreshAuthToken(RequestAuthRefresh(token, tokenRefresh))
        ApiBase().execute(call, object : ApiDelegates.OnWebServicesResponse {
            override fun onSuccess(response: Any) {
                // The response arrives untyped, so it is serialized to a JSON tree and parsed
                // again into ResponseOtp.
                val json = Gson().toJsonTree(response).asJsonObject.toString()
                val output = Gson().fromJson(json, ResponseOtp::class.java)

                SharedPreferencesHelper(App.context.get()!!).sharedPreferencesSave(
                    "token",
                    output.accessToken
                )
                SharedPreferencesHelper(App.context.get()!!).sharedPreferencesSave(
                    "token_refresh",
                    output.refreshToken
                )
                SharedPreferencesHelper(App.context.get()!!).sharedPreferencesSave(
                    "user_name",
                    output.fullName
                )

                // Saving the new expiry lets later launches skip the refresh until the token is
                // within three hours of expiring.
                SharedPreferencesHelper(App.context.get()!!).sharedPreferencesSave(
                    "token_expire",
                    output.tokenExpireTime
                )
                goNext()
            }

            override fun onFailed(error: String) {
                // A failed refresh shows the error but still continues, so goNext uses whatever
                // token is already stored.
                App.getApp(application).toaster(error)
                goNext()
            }

            override fun onResult(code: Int) {
            }

            override fun onConflict() {

            }

            override fun onLogOut() {
                // goLogin true sends the user to the login screen even if a token is still stored.
                goNext(true)
            }
        })
    }

    /**
     * Waits App.splashTimer milliseconds on the main thread and only then reads the token, so
     * tokens saved by refreshToken are seen.
     */
    private fun goNext(goLogin: Boolean = false) {
        Handler(Looper.getMainLooper()).postDelayed({
            val token = SharedPreferencesHelper(this@ActivitySplash).sharedPreferencesLoad("token", "")
            if (token.isEmpty() || goLogin) {
                startActivity(Intent(this@ActivitySplash, ActivityAuth::class.java))
                // finish removes the splash from the back stack so Back does not return to it.
                finish()
            } else {
                startActivity(Intent(this@ActivitySplash, ActivityMain::class.java))
                finish()
            }
        }, App.splashTimer)
    }

}
