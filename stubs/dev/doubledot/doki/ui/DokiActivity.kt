// Stand-in for Doki's DokiActivity (dev.doubledot.doki), which no registry here serves.
// Instead of the maker-specific guide, start opens the system's battery optimisation settings.
package dev.doubledot.doki.ui

import android.content.Context
import android.content.Intent
import android.provider.Settings

object DokiActivity {
    @JvmStatic
    fun start(context: Context) {
        context.startActivity(Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS))
    }
}
