/*
 * Holds configuration flags and a support phone number; only multiOrderState may be null.
 */
package ir.eldaria.client.dao.model

data class ResponseSystemConfig(

    val mergePickupState: Boolean,
    val supportPhoneNumber: String,
    val mergeDeliveryState: Boolean,
    val multiOrderState: Boolean?
)
