/*
 * When the recenter help target is tapped, saves "view_" plus the current user's id under
 * help_recenter_icon; without a stored profile the id is 0.
 */
package ir.eldaria.client.view.activity

import com.getkeepsafe.taptargetview.TapTargetView
import ir.eldaria.client.App
import ir.eldaria.client.dao.db.SharedPreferencesHelper

class HelpReCenterListener : TapTargetView.Listener() {
    override fun onTargetClick(view: TapTargetView) {
        super.onTargetClick(view)

        val user = SharedPreferencesHelper(App.getAppContext()).getCurrentUserDataFullProfile()
        val id = user?.id ?: 0

        SharedPreferencesHelper(App.context.get()!!).sharedPreferencesSave("help_recenter_icon","view_$id")
    }
}
