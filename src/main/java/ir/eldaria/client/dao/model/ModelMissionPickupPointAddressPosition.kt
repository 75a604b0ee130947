/*
 * A pickup point address's position, held as a latitude and longitude pair.
 */
package ir.eldaria.client.dao.model

data class ModelMissionPickupPointAddressPosition(
    val latitude: Double,
    val longitude: Double
)
