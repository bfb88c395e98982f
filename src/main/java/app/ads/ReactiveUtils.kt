/*
 * Groups precondition checks for a tracked ad session and for arguments, small coroutine and
 * collection helpers, and three functions that serialize onNext, onError and onComplete to one
 * Observer. The emit functions share the caller's wip counter and AtomicThrowable. A signal is
 * delivered only by the caller that moves wip up from 0. A terminal event that arrives while
 * onNext is running is left for emitNext, which delivers it after its decrement.
 */
package app.ads

import android.text.TextUtils
import com.iab.omid.library.tradplus.adsession.Owner
import io.reactivex.internal.util.AtomicThrowable
import java.io.IOException
import java.util.Collections
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.EmptyCoroutineContext
import io.reactivex.Observer
import io.reactivex.plugins.RxJavaPlugins
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.Response
import session.TrackedAdSession

object ReactiveUtils {
    fun a(response: Response) {
        
    }

    /**
     * With default start the coroutine is scheduled at once in the scope's context; the returned
     * Job can cancel it.
     */
    fun launchIn(scope: CoroutineScope, action: suspend CoroutineScope.() -> Unit): Job {
        return scope.launch(EmptyCoroutineContext, CoroutineStart.DEFAULT,
            action)
    }


    fun checkNotFinished(session: TrackedAdSession) {
        if (session.finished) {
            throw IllegalStateException("AdSession is finished")
        }
    }
    
    fun checkNativeImpression(session: TrackedAdSession) {
        if (Owner.NATIVE != session.configuration.impressionOwner) {
            throw IllegalStateException("Impression event is not expected from the Native AdSession")
        }
    }
    /**
     * A session must be started and not finished, and the started check runs first, so a
     * never-started session reports that message.
     */
    fun checkStarted(session: TrackedAdSession) {
        if (!session.started) {
            throw IllegalStateException("AdSession is not started")
        }
        checkNotFinished(session)
    }


    fun checkNotNull(reference: Any?, errorMessage: String) {
        if (reference == null) {
            throw IllegalArgumentException(errorMessage)
        }
    }


    /**
     * TextUtils.isEmpty treats both null and "" as empty.
     */
    fun checkNotEmpty(string: String?, errorMessage: String) {
        if (TextUtils.isEmpty(string)) {
            throw IllegalArgumentException(errorMessage)
        }

    }

    @Throws(IOException::class)
    fun appendElement(builder: StringBuilder, element: Any?, transform: ((Any?) -> Any?)?) {
        when {
            // The transform must return a CharSequence or null, because its result is cast before
            // appending.
            transform != null -> builder.append(transform.invoke(element) as CharSequence?)
            // A null element matches this nullable branch, so StringBuilder appends the text
            // "null".
            element is CharSequence? -> builder.append(element)
            element is Char -> builder.append(element)
            else -> builder.append(element.toString())
        }
    }


    fun checkFrame(frame: Continuation<*>) {
    }

    fun checkToIndex(toIndex: Int, size: Int) {
        // toIndex equal to size is accepted as an exclusive end.
        if (toIndex > size) throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
    }

    /**
     * Collections.singletonList returns an immutable list of exactly one element.
     */
    fun <T> listOfOne(element: T): List<T> = Collections.singletonList(element)


    /**
     * Negative input is returned unchanged; 0 to 2 grow by one; below 2^30 the result is old /
     * 0.75 + 1, for example 12 gives 17; larger values give Int.MAX_VALUE.
     */
    fun newCapacity(oldCapacity: Int): Int{
        var newCapacity = oldCapacity;
        if (newCapacity >= 0) {
            newCapacity = when {
                oldCapacity < 3 -> oldCapacity + 1
                oldCapacity < 1 shl 30 -> (oldCapacity / 0.75f + 1).toInt()
                else -> Int.MAX_VALUE
            }
        }
        return newCapacity
    }

    fun emitTerminal(
        downstream: Observer<Any?>,
        wip: AtomicInteger,
        errors: AtomicThrowable
    ) {
        // A zero from getAndIncrement means no onNext is in progress. Otherwise the increment
        // makes emitNext's decrementAndGet non-zero, and emitNext emits the terminal event.
        if (wip.getAndIncrement() == 0) {
            val ex = errors.terminate()
            if (ex != null) {
                downstream.onError(ex)
            } else {
                downstream.onComplete()
            }
        }
    }

    fun emitError(
        downstream: Observer<Any?>,
        ex: Throwable,
        wip: AtomicInteger,
        errors: AtomicThrowable
    ) {
        val e: Throwable
        // addThrowable returns false once the errors holder is terminated, so a late error goes to
        // the global handler instead of the downstream.
        if (errors.addThrowable(ex)) {
            if (wip.getAndIncrement() == 0) {
                e = errors.terminate()
                downstream.onError(e)
            }
        } else {
            RxJavaPlugins.onError(ex)
        }
    }

    fun emitNext(
        downstream: Observer<Any?>, t: Any, wip: AtomicInteger,
        errors: AtomicThrowable
    ) {
        // The plain read skips the CAS when another signal holds wip; in that case the item is not
        // delivered.
        if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
            downstream.onNext(t)
            // A non-zero count means a terminal signal arrived during onNext, so it is delivered
            // here after the item.
            if (wip.decrementAndGet() != 0) {
                val ex = errors.terminate()
                if (ex != null) {
                    downstream.onError(ex)
                } else {
                    downstream.onComplete()
                }
            }
        }
    }

}
