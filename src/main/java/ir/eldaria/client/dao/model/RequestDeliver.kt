/*
 * Describes a delivery at a stop point: order, stop, time string and current position, plus
 * freight and receipt code lists.
 */
package ir.eldaria.client.dao.model

/**
 * The code lists are ArrayList, so their contents can still change after construction even though
 * the properties are val.
 */
data class RequestDeliver(
    val orderId: Int,

    val activityTime: String,

    val currentLatitude: Double,

    val currentLongitude: Double,

    val stopPointId: Int,

    //مقادیر الزامی است
    val freightCodes: ArrayList<String>,

    //مقادیر الزامی است
    val receiptCodes: ArrayList<String>
)
