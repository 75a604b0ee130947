package ir.eldaria.client.dao.model

/**
 * One coded entry of the base settings (a predefined message or a vehicle type): code is its id,
 * description the text shown.
 */
data class ResponseCoding(
    val code: String,
    val description: String
)
