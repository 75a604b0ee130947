package ir.eldaria.client.dao.model

/**
 * The device position sent with a message; 0.0 for both when no fix is known yet.
 */
data class RequestMessageLocation(
    val latitude: Double,
    val longitude: Double
)
