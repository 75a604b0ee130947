/*
 * Holds customer profile fields; name and phone are required, while the company and identifier
 * fields are nullable.
 */
package ir.eldaria.client.dao.model

data class RequestCustomerProfile(
    val name: String,
    val company_name: String?,
    val national_id: String?,
    val company_id: String?,
    val phone: String
)
