package app.errors

import java.lang.reflect.Method
import kotlin.random.Random

open class SuppressionBridge {

    /**
     * Adds [exception] to the given [cause]'s suppressed exceptions through
     * [Throwable.addSuppressed] when that method is found; otherwise does nothing.
     */
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        AddSuppressedHolder.addSuppressedMethod?.invoke(cause, exception)
    }


    /**
     * Creates new [Random] instance.
     */
    open fun newRandom(): Random {
        return Random.Default
    }

    /**
     * Looks up the reflective methods of [Throwable] once.
     */
    object AddSuppressedHolder {
        val addSuppressedMethod: Method?

        init {
            // Runs once, on the holder's first access.
            val throwableMethods = Throwable::class.java.methods
            addSuppressedMethod = throwableMethods.firstOrNull {
                // Matching the single Throwable parameter selects that exact signature. If none
                // matches, addSuppressedMethod stays null.
                it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java
            }
            throwableMethods.firstOrNull { it.name == "getSuppressed" }
        }
    }
}
