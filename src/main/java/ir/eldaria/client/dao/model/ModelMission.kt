/*
 * Holds one delivery order: its freights, ordered stop points, price strings, timing and vehicle
 * fields, plus mutable fields for state, last arrived point, last freight code, a timer counter
 * and a burned flag. Computed getters give a display title and the first or last freight and stop
 * point, returning null on an empty list.
 */
package ir.eldaria.client.dao.model

data class ModelMission(
    val orderId: Int,
    val freights: ArrayList<ModelMissionFreight>,
    val stopPoints: ArrayList<ModelMissionPickupPoint>,
    var orderState: String,
    val description: String,
    val title: String?,
    val totalPrice: String,
    val totalPayable: String,
    val requestDate: String?,
    val firstPickupTime: String?,
    val lastDeliveryTime: String?,
    val vehicleReferenceCode: String?,
    val vehicleId: Int,
    val nextStopPointId: Int,
    var lastArrivedPoint: ModelMissionPickupPoint? = null,
    var lastFreightReferenceCode: String? = null,
    var timerCounter: Int? = 0,
    var isMissionBurned: Boolean? = false
) {
    /**
     * When title is null, falls back to a fixed text ending in '#' plus orderId, e.g. orderId 42
     * gives a text ending "#42".
     */
    val titleOfMission: String
        get() {
            return if (title != null)
                title
            else {
                "مسیر شماره #${this.orderId}"
            }
        }

    val firstFreight: ModelMissionFreight?
        get() {
            // first() throws NoSuchElementException on an empty list, so the isNotEmpty check
            // returns null instead.
            return if (freights.isNotEmpty())
                freights.first()
            else {
                return null
            }
        }

    val lastFreight: ModelMissionFreight?
        get() {
            return if (freights.isNotEmpty())
                freights.last()
            else {
                return null
            }
        }


    val lastStopPoint: ModelMissionPickupPoint?
        get() {
            // Same empty-list guard as the freight getters; "last" means the final element of
            // stopPoints in list order.
            return if (stopPoints.isNotEmpty())
                stopPoints.last()
            else {
                return null
            }
        }

    val firstStopPoint: ModelMissionPickupPoint?
        get() {
            return if (stopPoints.isNotEmpty())
                stopPoints.first()
            else {
                return null
            }
        }
}
