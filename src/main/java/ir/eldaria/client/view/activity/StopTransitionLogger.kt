/*
 * A function object taking a nullable Void that only logs that transitions were unregistered.
 */
package ir.eldaria.client.view.activity

import ir.eldaria.client.helper.Constant

object StopTransitionLogger : (Void?) -> Unit {
        override fun invoke(p1: Void?) {
            Constant.log("Transitions successfully unregistered.")
        }
}
