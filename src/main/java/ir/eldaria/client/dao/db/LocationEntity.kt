package ir.eldaria.client.dao.db

/**
 * Column names and limits of the stored tracker points (the location table).
 */
object LocationEntity {
    const val PARAMETER_IS_SEND = "send"
    const val PARAMETER_MAX_GPS_POINTS = 500
}
