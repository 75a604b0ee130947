/*
 * Holds five string values: mobile number, full name, otp, vehicle type and vehicle model.
 */
package ir.eldaria.client.dao.model

data class RequestNewVehicle(
    val mobileNumber: String,
    val fullName: String,
    val otp: String,
    val vehicleType: String,
    val vehicleModel: String
)
