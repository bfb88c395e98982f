/*
 * Holds stateless helpers for ad code. They report a repeated subscription through RxJava's global
 * error handler, pass load failures to an ad listener, log OMID errors, close resources without
 * hiding a primary exception, wrap and unwrap Result failures, convert dp to pixels and rethrow
 * fatal JVM errors.
 */
package app.ads

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.tp.adx.open.AdError
import com.tp.adx.open.TPInnerAdListener
import io.reactivex.exceptions.ProtocolViolationException
import java.io.Closeable
import java.io.IOException
import kotlin.Result
import logging.LogSettings
import io.reactivex.plugins.RxJavaPlugins

object AdHelpers {
    /**
     * An individual consumer may only subscribe to its source once.
     * If a second attempt to subscribe is detected, this method is called with
     * the consumer's class to report an error condition.
     *
     */
    fun reportMultipleSubscription(consumerClass: Class<*>) {
        val observerClazzName: String = consumerClass.getName()
        // The error goes to RxJava's global handler instead of being thrown, so control returns to
        // the caller.
        RxJavaPlugins.onError(ProtocolViolationException("It is not allowed to subscribe with a(n) " + observerClazzName + " multiple times. Please create a fresh instance of " + observerClazzName + " and subscribe that to the target source instead."))
    }

    fun notifyAdLoadFailed(code: Int, msg: String?, listener: TPInnerAdListener) {
        val adError = AdError(code, msg)
        listener.onAdLoadFailed(adError)
    }

    fun logOmidError(msg: String?, throwable: Exception?) {
        if (LogSettings.enabled) {
            TextUtils.isEmpty(msg)
        }
        // Logs at error level under the OMIDLIB tag whether or not LogSettings.enabled is set.
        Log.e("OMIDLIB", msg, throwable)
    }

    @Throws(IOException::class)
    fun closeFinally(closeable: Closeable?, cause: Throwable?) {
        if (closeable != null) {
            // With no pending cause, any exception from close propagates to the caller.
            if (cause == null) {
                closeable.close()
                return
            }
            // With a pending cause, a close failure is attached to it as suppressed, so the first
            // exception is not masked and this method returns normally.
            try {
                closeable.close()
            } catch (closeException: Throwable) {
                cause.addSuppressed(closeException)
            }
        }
    }

    fun failureOf(exception: Throwable): Result<Any?> {
        return Result.failure(exception)
    }

    @JvmStatic
    fun dpToPx(context: Context, dp: Double): Int {
        val scale: Float = context.getResources().getDisplayMetrics().density
        // Adding 0.5 before truncating rounds non-negative values to the nearest pixel, for
        // example 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (dp * scale + 0.5).toInt()
    }

    /**
     * Throws this exception if it is a fatal exception.
     */
    fun rethrowFatal(throwable: Throwable) {
        // Only VirtualMachineError, ThreadDeath and LinkageError are rethrown; every other
        // throwable returns normally.
        if (throwable is VirtualMachineError ||
                throwable is ThreadDeath) {
            throw throwable
        }
        if (throwable is LinkageError) {
            throw throwable
        }
    }

    fun throwIfFailure(result: Result<*>) {
        // A successful result does nothing.
        result.exceptionOrNull()?.let { throw it }
    }
    /**
     * Each sentinel is a distinct object whose only behavior is its toString label; equals is not
     * overridden, so it equals only itself.
     */
    val removedTaskSymbol: Any = object { override fun toString() = "<REMOVED_TASK>" }
    val closedEmptySymbol: Any = object { override fun toString() = "<CLOSED_EMPTY>" }
}
