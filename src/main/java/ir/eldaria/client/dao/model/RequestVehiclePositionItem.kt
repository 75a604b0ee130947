/*
 * One position sample with coordinates, course, speed, accuracy, battery and activity, stamped
 * with a string sample time.
 */
package ir.eldaria.client.dao.model

data class RequestVehiclePositionItem(
    val id: Long,
    val latitude: Double,
    val longitude: Double,
    val altitude: Double,
    val course: Double,
    val accuracy: Double,
    val battery: Double,
    val activity: String,
    val speed: Double,
    val sampleTime: String
)
