/*
 * Describes one route leg as its steps plus a distance and a duration, which default to zero.
 */
package ir.eldaria.client.helper.map

data class RouteLeg(
    val directionSteps: List<DirectionStep> = emptyList(),
    val distance: Double = 0.0,
    val duration: Double = 0.0
)
