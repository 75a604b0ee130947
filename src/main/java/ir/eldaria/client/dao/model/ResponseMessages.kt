/*
 * Reply wrapping a list of messages with status text and a success flag.
 */
package ir.eldaria.client.dao.model

import java.util.ArrayList

data class ResponseMessages(
    val result: ArrayList<ModelMessages>,
    val message: String,
    val isSuccess: Boolean
)
