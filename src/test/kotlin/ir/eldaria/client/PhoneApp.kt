package ir.eldaria.client

import android.content.Context
import android.provider.Settings

/** App on the host's phone: a phone has an ANDROID_ID before any app starts, the host has none. */
class PhoneApp : App() {
    override fun attachBaseContext(base: Context) {
        Settings.Secure.putString(base.contentResolver, Settings.Secure.ANDROID_ID, "e1da71a0c11e4700")
        super.attachBaseContext(base)
    }
}
