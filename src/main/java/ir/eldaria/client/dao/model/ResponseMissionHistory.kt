/*
 * Reply carrying a list of missions with status text and a success flag.
 */
package ir.eldaria.client.dao.model

import java.util.ArrayList

data class ResponseMissionHistory(
    val result: ArrayList<ModelMission>,
    val message: String,
    val isSuccess: Boolean
)
