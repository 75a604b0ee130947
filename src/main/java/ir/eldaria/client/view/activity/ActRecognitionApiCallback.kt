package ir.eldaria.client.view.activity

import ir.eldaria.client.helper.Constant

@Suppress("DEPRECATED_CALLABLE_ADDITION")
/**
 * A very simple listener that is triggered when the Transition API is successfully registered.
 */
internal class ActRecognitionApiCallback : (Void?) -> Unit {
    /**
     * The Void argument carries nothing and only matches the success callback's signature.
     */
    override fun invoke(vo : Void?) {
        // This is a non-user-facing message.
        Constant.log("Transitions Api was successfully registered.")
    }
}
