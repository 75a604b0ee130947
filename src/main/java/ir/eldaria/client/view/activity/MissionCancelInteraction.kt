/*
 * Reacts to the mission-cancel dialog's done action. For a cancellation it logs the event, marks
 * the mission burned and clears the map at once, then deletes the order and refreshes the list.
 */
package ir.eldaria.client.view.activity

import android.os.Handler
import android.os.Looper

import ir.eldaria.client.App
import ir.eldaria.client.dao.model.ModelMission
import ir.eldaria.client.view.fragment.mission.DialogMissionCancel

internal class MissionCancelInteraction(private val isCancel : Boolean , private val main : ActivityMain
                                        , private val mission : ModelMission
                                        , private val orderId : String) : DialogMissionCancel.Interaction
{
    override fun onDone() {

        // Updates (isCancel false) leave all state untouched.
        if (isCancel) {
            // The deletion waits 1200 ms on the main thread.
            Handler(Looper.getMainLooper()).postDelayed({
                App.db.appDao().deleteMission(orderId.toInt())
                main.fragmentMissionList.refreshMissionFromDb()
            }, 1200)
            main.fragmentMissionList.setLog(mission, "cancel", "canceled order", mission.toString())

            mission.isMissionBurned = true
            main.frgHome.clearMap()
        }
    }

}
