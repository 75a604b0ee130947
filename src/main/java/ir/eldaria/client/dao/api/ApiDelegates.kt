/*
 * Callback interfaces for web-service outcomes: OnFailed holds the failure, logout and status-code
 * calls that ApiBase makes on every delegate, and each subtype adds its own success calls.
 */
package ir.eldaria.client.dao.api

class ApiDelegates {
    interface OnFailed {
        fun onFailed(error: String)
        fun onLogOut()
        fun onResult(code: Int)
    }

    interface OnWebServicesResponse : OnFailed {
        fun onSuccess(response: Any)
        fun onConflict()
    }

    interface OnWebServicesResponseWithHeader : OnFailed {
        fun onSuccess(response: Any, paginationJson: String)
    }

    interface OnWebServicesResponseWith404 : OnFailed {
        fun onSuccess(response: Any)
        fun onNotFound()
    }
}
