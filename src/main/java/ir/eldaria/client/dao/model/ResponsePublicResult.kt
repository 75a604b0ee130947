/*
 * Groups the support phone number with the predefined-message and vehicle-type coding lists.
 */
package ir.eldaria.client.dao.model

import java.util.ArrayList

data class ResponsePublicResult(

    val supportPhoneNumber: String,

    val allPredefinedMessages: ArrayList<ResponseCoding>,

    val allVehicleTypes: ArrayList<ResponseCoding>

)
