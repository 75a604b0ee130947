/*
 * Returns the single provider implementation, wired to the given listener.
 */
package ir.eldaria.client.helper.tracker

import android.content.Context

object PositionProviderFactory {
    fun create(
        context: Context,
        listener: PositionProvider.PositionListener
    ): PositionProvider {
            return AndroidPositionProvider(context, listener)
    }
}
