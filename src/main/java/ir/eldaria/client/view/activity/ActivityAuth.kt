/*
 * Hosts the authentication screens. Before the base onCreate it picks the night mode and lets
 * content draw behind the system bars, then inflates the layout and gets the navigation controller
 * for its nav host.
 */
package ir.eldaria.client.view.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.WindowCompat
import androidx.navigation.NavController
import androidx.navigation.findNavController
import ir.eldaria.client.App
import ir.eldaria.client.R
import ir.eldaria.client.databinding.ActivityAuthBinding

class ActivityAuth : AppCompatActivity() {
    private lateinit var controller : NavController
    private lateinit var binding : ActivityAuthBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // The default night mode is process-wide, so later activities get it too. It is set before
        // super.onCreate so this activity is created in light mode when the app's dark flag is
        // off.
        if (!App.isDark) AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)
        binding = ActivityAuthBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // This lookup searches the view hierarchy for the host id, so it only works after
        // setContentView.
        controller = this.findNavController(R.id.nav_host_fragment_activity_auth)
    }

}
