/*
 * Passes each position update to detail.routing, and either of its two callbacks accepts the
 * mission and then runs handleMissionFlow, giving accept an empty second callback.
 */
package ir.eldaria.client.view.fragment.mission

import android.widget.Toast

import ir.eldaria.client.App
import ir.eldaria.client.helper.tracker.Position
import ir.eldaria.client.helper.tracker.PositionProvider

class MissionStartPositionListener(private val detail: FragmentMissionDetail) :
    PositionProvider.PositionListener {
    override fun onPositionUpdate(position: Position) {
        detail.routing(
            position,
            {
                detail.accept({
                    detail.handleMissionFlow()
                }, {})
            },
            {
                detail.accept({
                    detail.handleMissionFlow()
                }, {})

            },
        )
    }

    override fun onLocation(position: Position) {
        //NOP
    }

    override fun onPositionError(error: Throwable) {
        // An error only toasts its message through the application context, and nothing is
        // accepted.
        Toast.makeText(App.getAppContext(), error.message, Toast.LENGTH_LONG).show()

    }
}
