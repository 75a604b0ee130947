/*
 * Turns vertical swipes on the mission detail binding into clicks: up clicks imgMaximize and down
 * clicks imgMinimize, so gestures run the same handlers as those buttons.
 */
package ir.eldaria.client.view.fragment.mission

import android.content.Context

import ir.eldaria.client.databinding.DialogMissionDetailBinding
import ir.eldaria.client.helper.OnSwipeTouchListener

class MissionDetailSwipeListener(private val binding:DialogMissionDetailBinding,context: Context) :
    OnSwipeTouchListener(context) {
    override fun onSwipeTop() {
        super.onSwipeTop()
        binding.imgMaximize.callOnClick()
    }

    override fun onSwipeBottom() {
        super.onSwipeBottom()
        binding.imgMinimize.callOnClick()
    }
}
