// Stand-in for ImagePicker (com.github.dhaval2404:imagepicker), which no registry here serves.
// Opens the platform's image picker; the chosen image's Uri comes back as the result's data.
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment

object ImagePicker {
    const val RESULT_ERROR = Activity.RESULT_FIRST_USER + 63
    const val EXTRA_ERROR = "extra.error"

    @JvmStatic
    fun with(fragment: Fragment) = Builder(fragment)

    @JvmStatic
    fun getError(data: Intent?): String = data?.getStringExtra(EXTRA_ERROR) ?: "Unknown Error!"

    class Builder(private val fragment: Fragment) {
        // The platform picker returns the image as chosen: it is neither cropped nor compressed.
        fun crop() = this

        fun compress(maxSizeKb: Int) = this

        @Suppress("DEPRECATION")
        fun start(requestCode: Int) {
            val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
            fragment.startActivityForResult(intent, requestCode)
        }
    }
}
