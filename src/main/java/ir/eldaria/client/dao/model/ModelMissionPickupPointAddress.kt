/*
 * Address of a stop, with reference code, text, position and an approval flag that may be null.
 */
package ir.eldaria.client.dao.model

data class ModelMissionPickupPointAddress(
    val refrenceCode: String,
    val addressText: String,
    val position: ModelMissionPickupPointAddressPosition,
    val description: String,
    val isPositionApproved: Boolean?
)
