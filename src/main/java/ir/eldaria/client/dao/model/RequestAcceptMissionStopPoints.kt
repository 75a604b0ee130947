/*
 * Per-stop priority, id, arrival estimate and distance from origin, with both estimates kept as
 * strings.
 */
package ir.eldaria.client.dao.model

data class RequestAcceptMissionStopPoints(
    val priority:Int,
    val id:Int,
    val estimateArrival:String,
    val estimateDistanceFromOrigin:String
)
