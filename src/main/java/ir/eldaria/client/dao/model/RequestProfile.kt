/*
 * Flat data record of a mobile number and national code, plus vehicle registration, model, color,
 * VIN, engine, capacity, chassis and description strings, and an integer id.
 */
package ir.eldaria.client.dao.model

data class RequestProfile(
    // پروفایل عمومی
    val mobileNumber: String,
    val nationalCode: String,

    val vehicleTypeCode: String,
    val vehicleRegCode: String,
    val vehicleRegCode5Digit: String,
    val vehicleRegCode3Digit: String,
    val vehicleModel: String,

    val vehicleColor: String,
    val vehicleVinCode: String,
    val vehicleEngineVolume: String,
    val vehicleCapacity: String,

    val vehicleEngineCode: String,
    val vehicleChassisCode: String,
    val description: String,
    val id: Int,
)
