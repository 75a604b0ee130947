/*
 * Holds one profile record that pairs an account's mobile number with its vehicle's registration,
 * model and technical details.
 */
package ir.eldaria.client.dao.model

/**
 * Only the two ids, vehicleStatusCode and mobileNumber are non-null; any other field may be
 * absent.
 */
data class ResponseProfileDetail(
    val id: Int,
    val vehicleId: Int,
    val vehicleStatusCode: String,
    val mobileNumber: String,
    val nationalCode: String?,
    val vehicleTypeCode: String?,
    val vehicleRegCode: String?,
    val vehicleRegCode5Digit: String?,
    val vehicleRegCode3Digit: String?,
    val vehicleModel: String?,
    val vehicleColor: String?,
    val vehicleVinCode: String?,
    val vehicleEngineVolume: String?,
    val vehicleCapacity: String?,
    val description: String?,
    val vehicleEngineCode: String?,
    val vehicleChassisCode: String?
)
