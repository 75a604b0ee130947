// Stand-in for Lingver (com.yariksoffice:lingver), which no registry here serves.
// Sets the app's locale and keeps the one last set.
package com.yariksoffice.lingver

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import java.util.Locale

class Lingver private constructor() {

    var locale: Locale = Locale.getDefault()
        private set

    fun setLocale(context: Context, language: String, country: String = "") {
        locale = Locale(language, country)
        Locale.setDefault(locale)
        update(context)
        if (context.applicationContext !== context) update(context.applicationContext)
    }

    @Suppress("DEPRECATION")
    private fun update(context: Context) {
        val res = context.resources
        val config = Configuration(res.configuration)
        config.setLocale(locale)
        res.updateConfiguration(config, res.displayMetrics)
    }

    companion object {
        private var instance: Lingver? = null

        /**
         * The stub's init always applies the given language and stores nothing, unlike Lingver,
         * which saves the chosen locale and restores it at init.
         */
        @JvmStatic
        fun init(application: Application, language: String): Lingver {
            val lingver = Lingver()
            instance = lingver
            lingver.setLocale(application, language)
            return lingver
        }

        @JvmStatic
        fun getInstance(): Lingver = checkNotNull(instance) { "Lingver.init was not called" }
    }
}
