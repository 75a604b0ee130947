/*
 * Wraps one private SharedPreferences file, named after the app package, with typed load and save
 * calls, keeps the online flag in step with App.appIsOnlineLive, and stores the profile and global
 * setting objects as Gson JSON strings. Typed loads all pass through one helper that picks the
 * getter from the default value's runtime type, so the default must have the same type that was
 * saved under the key.
 */
package ir.eldaria.client.dao.db

import android.content.Context
import com.google.gson.Gson
import ir.eldaria.client.App
import ir.eldaria.client.dao.model.ResponseProfileDetail
import ir.eldaria.client.dao.model.ResponsePublicResult

class SharedPreferencesHelper(private val context: Context) {
    companion object {

        const val KEY_FIRST_RUN = "first_run"
        const val KEY_TOKEN = "token"
        const val KEY_TOKEN_EXPIRE = "token_expire"
        const val KEY_TOKEN_REFRESH = "token_refresh"
        const val KEY_USER_ID = "user_id"
        const val KEY_USER_NAME = "user_name"
        const val KEY_USER_FULL_PROFILE = "user_profile"
        const val KEY_IS_MULTI_MISSION = "multi_mission"
        const val KEY_MAP_PAN = "map_pan"
        const val KEY_STATUS_APP = "app_status"
        const val KEY_CRASH_REPORT_SEND = "crash_send"
        const val KEY_AUTH_FCM = "KEY_AUTH_FCM"
        const val KEY_GLOBAL_SUPPORT_PHONE = "global_support_phone"
        const val KEY_SYSTEM_CODE = "system_code"
        const val KEY_GLOBAL_SETTING = "global_setting"
        const val KEY_LAST_GLOBAL_UPDATE_TIME = "global_update_time"


        const val KEY_SHOW_HELP_PAN_USER = "help_pan_icon"
        const val KEY_SHOW_HELP_RE_CENTER_USER = "help_recenter_icon"
        const val KEY_SHOW_HELP_MESSAGE = "help_message_icon"
        const val KEY_MERGE_PICKUP_STATE = "merge_pickup"
        const val KEY_MERGE_DELIVER_STATE = "merge_deliver"

    }

    /**
     * A default that is not Int, Long or Boolean is cast to String, so a null default throws
     * there; reading a key saved with another type throws ClassCastException from
     * SharedPreferences.
     */
    private fun sharedPreferencesLoadObject(key: String, defValue: Any?): Any? {
        val sharedPref = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        return when (defValue) {
            is Int -> sharedPref.getInt(key, defValue)
            is Long -> sharedPref.getLong(key, defValue)
            is Boolean -> sharedPref.getBoolean(key, defValue)
            else -> sharedPref.getString(key, defValue as String)!!
        }
    }

    fun deleteAll() {
        val sharedPref = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        // Clears every key in the file, token and user entries included.
        sharedPref.edit().clear().apply()
    }

    fun sharedPreferencesLoad(key: String, defValue: String): String {
        return sharedPreferencesLoadObject(key, defValue) as String
    }

    fun sharedPreferencesLoad(key: String, defValue: Int): Int {
        return sharedPreferencesLoadObject(key, defValue) as Int
    }

    fun sharedPreferencesLoad(key: String, defValue: Long): Long {
        return sharedPreferencesLoadObject(key, defValue) as Long
    }

    fun sharedPreferencesLoad(key: String, defValue: Boolean): Boolean {
        return sharedPreferencesLoadObject(key, defValue) as Boolean
    }

    /**
     * Values of other types, such as Float, match no branch and are not stored, though apply still
     * runs.
     */
    fun sharedPreferencesSave(key: String, value: Any) {
        val sharedPref = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        val editor = sharedPref.edit()
        when (value) {
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Boolean -> editor.putBoolean(key, value)
        }
        // apply updates the in-memory map at once and writes to disk asynchronously, so a
        // following load already sees the new value.
        editor.apply()
    }

    fun setAppStatus(isOnline: Boolean) {
        App.appIsOnlineLive.value = isOnline
        this.sharedPreferencesSave(KEY_STATUS_APP, isOnline)
    }

    fun getAppStatus(): Boolean {
        // The live value, or false, is the default, so when nothing is stored the current
        // in-memory status is kept; otherwise the stored flag overwrites it.
        App.appIsOnlineLive.value = sharedPreferencesLoadObject(KEY_STATUS_APP, App.appIsOnlineLive.value?:false) as Boolean
        return App.appIsOnlineLive.value?:false
    }

    fun getCurrentUserDataFullProfile(): ResponseProfileDetail? {
        // A missing key yields the default and so null; otherwise the JSON written by
        // saveUserDataProfile is parsed back.
        val save = sharedPreferencesLoad(KEY_USER_FULL_PROFILE, "")
        return if (save.isEmpty()) null else Gson().fromJson(save, ResponseProfileDetail::class.java)
    }

    fun getCurrentGlobalSetting(): ResponsePublicResult? {
        val save = sharedPreferencesLoad(KEY_GLOBAL_SETTING, "")
        return if (save.isEmpty()) null else Gson().fromJson(save, ResponsePublicResult::class.java)
    }


    fun saveUserDataProfile(userData: ResponseProfileDetail) {
        val save = Gson().toJson(userData)
        sharedPreferencesSave(KEY_USER_FULL_PROFILE, save)
    }

    fun saveGlobalSetting(userData: ResponsePublicResult) {
        val save = Gson().toJson(userData)
        sharedPreferencesSave(KEY_GLOBAL_SETTING, save)
    }


}
