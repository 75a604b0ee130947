/*
 * Holds one vehicle status as a plain, non-null string.
 */
package ir.eldaria.client.dao.model

data class ResponseVehicleStatus(
    val status: String
)
