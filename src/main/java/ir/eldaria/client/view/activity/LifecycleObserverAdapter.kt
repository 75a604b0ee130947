/*
 * Wraps a Kotlin function as a LiveData Observer. Equality and hashing go through the wrapped
 * function, so two adapters around the same function compare equal, which lets removeObserver
 * match an observer registered through another wrapper.
 */
package ir.eldaria.client.view.activity

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

@Suppress("DEPRECATED_CALLABLE_ADDITION")
internal class LifecycleObserverAdapter<T>(private val function : (t : T) -> Unit) : androidx.lifecycle.Observer<T>, FunctionAdapter {
    override fun onChanged(t : T) {
        function.invoke(t)
    }
    override fun equals(other : Any?) : Boolean {
        if (other is androidx.lifecycle.Observer<*> && other is FunctionAdapter)
            return getFunctionDelegate() == other.getFunctionDelegate()
        return false
    }
    override fun hashCode() : Int {
        return function.hashCode()
    }
    override fun getFunctionDelegate() : Function<*> {
        return function
    }
}
