/*
 * Callback that receives the raw OrderId text of negative-id pushes.
 */
package ir.eldaria.client.helper

interface MissionTestHandler {
    fun onNewMission(orderId: String)
}
