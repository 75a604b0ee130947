/*
 * Passes each received mission-id entry to the activity for fetching. cancel_order and
 * update_order entries are fetched as updates, with the last flag marking a cancellation. Any
 * other status is fetched as a new order.
 */
package ir.eldaria.client.view.activity

import ir.eldaria.client.dao.model.ModelMissionIds

@Suppress("DEPRECATED_CALLABLE_ADDITION")
internal class MissionIdsHandler(private  val main :ActivityMain) : (List<ModelMissionIds>) -> Unit
{
    override fun invoke(missionIdsList : List<ModelMissionIds>) {

        val cancelMissionIds: MutableList<ModelMissionIds> = ArrayList()
        val updatedMissionIds: MutableList<ModelMissionIds> = ArrayList()

        for (missionIds in missionIdsList) {

            // Status matching is exact and case-sensitive; an unknown status falls through to the
            // new-order call.
            if (missionIds.status =="cancel_order") {
                cancelMissionIds.add(missionIds)
                main.getMissionDataAndHandleIt(missionIds.orderId.toString(), missionIds.description, true,true)
            }
            else if (missionIds.status =="update_order") {
                updatedMissionIds.add(missionIds)
                main.getMissionDataAndHandleIt(missionIds.orderId.toString(), missionIds.description, true, false)
            }
            else
                main.getMissionDataAndHandleIt(missionIds.orderId.toString(), missionIds.description, false)
        }
    }
}
