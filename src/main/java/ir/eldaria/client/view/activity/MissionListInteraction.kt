/*
 * Connects the mission list fragment to the main activity. Changes in list state toggle the
 * activity's panels, and routing or marker requests go to the home fragment's map.
 */
package ir.eldaria.client.view.activity

import android.view.View

import ir.eldaria.client.helper.map.Route
import ir.eldaria.client.view.fragment.mission.FragmentMissionList

import org.osmdroid.util.GeoPoint

class MissionListInteraction(private val main : ActivityMain) : FragmentMissionList.Interaction
{

    override fun onMissionEmpty() {

        main.binding.frmContainer.visibility = View.GONE
    }

    override fun onMissionActive() {
        main.binding.linPleaseOnline.visibility = View.GONE
        main.binding.crdNoOrder.visibility = View.GONE
        main.binding.crdConnection.visibility = View.GONE
        main.binding.frmContainer.visibility = View.VISIBLE
        // Switches to the home menu and the first pager page only when another menu is active, so
        // changeMenu runs only on an actual switch.
        if (main.currentMenu != ActivityMain.MainMenus.MENU_HOME) {
            main.currentMenu = ActivityMain.MainMenus.MENU_HOME
            main.changeMenu()
            main.binding.linHeader.visibility = View.VISIBLE
            main.binding.viewPagerMain.setCurrentItem(0, false)
        }

    }

    override fun onClearMap() {
        main.frgHome.clearMap()
    }

    // Clears the map first so the new route replaces any earlier one.
    override fun addRouting(start : GeoPoint, end : GeoPoint) {
        main.frgHome.clearMap()
        main.frgHome.routing(start, end)
    }

    override fun addOfflineRouting(route: Route, start: GeoPoint, end: GeoPoint) {
        main.frgHome.offlineRouting(start, end)
    }

    // The argument order differs here: the marker number moves to the end of addMarker's
    // parameters.
    override fun addMarkerToMap(point : GeoPoint, title : String, detail : String,numberOfMarker : Int, isStart : Boolean, isApproved : Boolean) {
        main.frgHome.addMarker(point, title, detail, isStart, isApproved,numberOfMarker)
    }
}
