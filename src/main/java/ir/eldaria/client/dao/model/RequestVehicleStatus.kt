/*
 * Carries a single status string, with constants for the on and off values.
 */
package ir.eldaria.client.dao.model

data class RequestVehicleStatus(
    val status: String
) {
    companion object {
        /**
         * The status field is a plain String, so nothing enforces these two values.
         */
        const val STATUS_ON = "ON"
        const val STATUS_OFF = "OFF"
    }
}
