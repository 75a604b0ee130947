/*
 * Describes a new shipment: origin and destination as address text plus coordinates, and the
 * cargo's type, weight, volume and value.
 */
package ir.eldaria.client.dao.model

/**
 * Only vehicle_type has a default, so callers may omit it and it stays null.
 */
data class RequestCreateOrder(
    val origin_address: String,
    val origin_lat: Double,
    val origin_lng: Double,
    val destination_address: String,
    val destination_lat: Double,
    val destination_lng: Double,
    val cargo_type: String,
    val weight: Double,
    val volume: Double,
    val value: Double,
    val vehicle_type: String? = null
)
