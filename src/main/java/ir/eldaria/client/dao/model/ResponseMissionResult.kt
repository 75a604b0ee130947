/*
 * Reply carrying a single mission with status text and a success flag.
 */
package ir.eldaria.client.dao.model

data class ResponseMissionResult(
    val result: ModelMission,
    val message: String,
    val isSuccess: Boolean
)
