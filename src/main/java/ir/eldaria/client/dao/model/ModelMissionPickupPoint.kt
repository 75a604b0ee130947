/*
 * Describes one mission stop with its address, contact, timing, price totals and freight codes,
 * and derives two flags from those code lists.
 */
package ir.eldaria.client.dao.model

data class ModelMissionPickupPoint(
    val address: ModelMissionPickupPointAddress,
    val phoneNumber: String,
    val description: String,
    val actualArrivalDateTime: String?,
    val actualDepartureDateTime: String?,
    val totalPrice: Int,
    val totalPayable: Int,
    val id: Int,
    val priority: Int,
    val pickupFreightCodes : ArrayList<String>,
    val deliveryFreightCodes : ArrayList<String>) {
    /**
     * Recomputed on every read, so it follows the list; an empty delivery list gives false.
     */
    val isDeliveryFreight :Boolean
        get() {
            return deliveryFreightCodes.isNotEmpty()
        }
    val isPickupFreight :Boolean
        get() {
            return pickupFreightCodes.isNotEmpty()
        }
}
