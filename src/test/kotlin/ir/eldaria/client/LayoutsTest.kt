package ir.eldaria.client

import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric

@RunWith(RobolectricTestRunner::class)
class LayoutsTest {
    /** Every layout inflates, through its binding class where it has one (a missing or mistyped view fails it). */
    @Test
    fun everyLayoutInflatesThroughItsBinding() {
        // A fragment activity's inflater, for the nav host <fragment> of activity_auth
        val inflater = Robolectric.buildActivity(FragmentActivity::class.java).setup().get().layoutInflater
        val failed = ArrayList<String>()
        for (field in R.layout::class.java.fields) {
            val binding = field.name.split("_").joinToString("") { it.replaceFirstChar(Char::uppercase) } + "Binding"
            try {
                val cls = runCatching { Class.forName("ir.eldaria.client.databinding.$binding") }.getOrNull()
                if (cls != null) cls.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater)
                else inflater.inflate(field.getInt(null), null)
            } catch (e: Throwable) {
                failed.add("${field.name}: ${(e.cause ?: e).message}")
            }
        }
        assertEquals(emptyList<String>(), failed)
    }
}
