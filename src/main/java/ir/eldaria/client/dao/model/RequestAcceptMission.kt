/*
 * Payload for accepting an order, with activity time, current coordinates and one estimate entry
 * per stop.
 */
package ir.eldaria.client.dao.model

data class RequestAcceptMission(
        val orderId:Int,
        val activityTime:String,
        val currentLatitude:Double,
        val currentLongitude:Double,
        val stopPoints:ArrayList<RequestAcceptMissionStopPoints>
)
