/*
 * Bundles a batch of position samples with one current-time string.
 */
package ir.eldaria.client.dao.model

import java.util.ArrayList

data class RequestVehiclePosition(
    val items: ArrayList<RequestVehiclePositionItem>,
    val currentTime: String
)
