/*
 * Carries a battery level and a charging flag, which the Location constructor of Position copies.
 */
package ir.eldaria.client.helper.tracker

data class BatteryStatus(
    val level: Double = 0.0,
    val charging: Boolean = false,
)
