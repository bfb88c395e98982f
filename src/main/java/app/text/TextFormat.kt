/*
 * Collects small helpers used across the app. The class resolves host names for OkHttp. Its
 * companion holds identity-only marker objects and saturating request-count arithmetic on an
 * AtomicLong, where Long.MAX_VALUE means unbounded. It also converts Chinese text through one
 * lazily created, shared ConverterRegistry, bridges RxJava and coroutine primitives, and reads OPF
 * and Dublin Core values from a DOM document. addRequested and produced are used together: one
 * raises the counter when demand arrives and the other lowers it after items are emitted.
 */
package app.text

import android.text.TextUtils
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.BlockingObserver
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.internal.util.NotificationLite
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.Locale
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith
import okhttp3.Dns
import org.w3c.dom.Document
import org.w3c.dom.Element
import org.w3c.dom.Node
import org.w3c.dom.Text

/**
 * Implements okhttp3.Dns by delegating to the platform resolver, and can be subclassed to change
 * that behaviour.
 */
open class TextFormat : Dns {

    @Throws(UnknownHostException::class)
    override fun lookup(hostname: String): List<InetAddress> {
        try {
            val addresses = InetAddress.getAllByName(hostname)
            // Zero results give the shared empty list, one result gives a single-element list, and
            // more results are copied into an ArrayList.
            return when (addresses.size) {
                0 -> emptyList()
                1 -> listOf(addresses[0])
                else -> ArrayList(addresses.asList())
            }
        } catch (e: NullPointerException) {
            // A NullPointerException from the resolver is rethrown as the declared
            // UnknownHostException, with the original kept as its cause, so callers only need to
            // handle the one exception type.
            val unknownHostException = UnknownHostException("Broken system behaviour for dns lookup of $hostname")
            unknownHostException.initCause(e)
            throw unknownHostException
        }
    }

    companion object {

        /**
         * Each marker is compared by identity only, and its toString gives a readable label.
         */
        @JvmField
        val UNDEFINED: Any = object { override fun toString() = "<UNDEFINED>" }

        @JvmField
        val REUSABLE_CLAIMED: Any = object { override fun toString() = "<REUSABLE_CLAIMED>" }

        /**
         * Adds the two values and saturates on overflow. Long.MAX_VALUE + 1 wraps to a negative
         * number, so the result becomes Long.MAX_VALUE, while 5 + 3 simply returns 8.
         */
        @JvmStatic
        fun addCapped(a: Long, b: Long): Long {
            val result = a + b
            if (result < 0) {
                return Long.MAX_VALUE
            }
            return result
        }

        @JvmStatic
        fun emptyRangeMessage(from: Number, until: Number) = "Random range is empty: [${from}, ${until})."

        /**
         * Uses a compare-and-set loop, retrying whenever another thread changed the value between
         * get and compareAndSet. An unbounded (MAX_VALUE) counter is never touched. For example, r
         * = 10 and n = 5 stores 15.
         */
        @JvmStatic
        fun addRequested(requested: AtomicLong, n: Long) {
            while (true) {
                val r = requested.get()
                if (r == Long.MAX_VALUE) {
                    return
                }
                val u = addCapped(r, n)
                if (requested.compareAndSet(r, u)) {
                    return
                }
            }
        }

        /**
         * Lowers the counter after n items were emitted, leaving an unbounded counter as it is.
         * With current = 3 and n = 5 the update is -2, which is reported to RxJavaPlugins.onError
         * and stored as 0.
         */
        @JvmStatic
        fun produced(requested: AtomicLong, n: Long) {
            while (true) {
                val current = requested.get()
                if (current == Long.MAX_VALUE) {
                    return
                }
                var update = current - n
                if (update < 0) {
                    RxJavaPlugins.onError(IllegalStateException("More produced than requested: $update"))
                    update = 0
                }
                if (requested.compareAndSet(current, update)) {
                    return
                }
            }
        }

        @JvmStatic
        fun checkParallelism(parallelism: Int) {
            // Zero and negative levels fail with IllegalArgumentException.
            require(parallelism >= 1) { "Expected positive parallelism level, but got $parallelism" }
        }

        @JvmStatic
        fun toSimplifiedChinese(str: String?): String? {
            // Uses double-checked lazy creation under the class lock, so concurrent first calls
            // build only one registry. toSimplifiedChinese and localizeChinese share that
            // registry.
            if (ConverterRegistry.instance == null) {
                synchronized(ConverterRegistry::class.java) {
                    if (ConverterRegistry.instance == null) {
                        ConverterRegistry.instance = ConverterRegistry()
                    }
                }
            }
            return ConverterRegistry.instance!!.forLocale("zh_cn").convert(str)
        }

        @JvmStatic
        fun localizeChinese(str: String?): String {
            // Null and empty input both return an empty string before any converter is created.
            if (TextUtils.isEmpty(str)) {
                return ""
            }
            if (LocaleChecker.isTraditional()) {
                if (ConverterRegistry.instance == null) {
                    synchronized(ConverterRegistry::class.java) {
                        if (ConverterRegistry.instance == null) {
                            ConverterRegistry.instance = ConverterRegistry()
                        }
                    }
                }
                return ConverterRegistry.instance!!.forLocale("zh_tw").convert(str)
            }
            // The !! throws if the converter returns null for non-empty input.
            return toSimplifiedChinese(str)!!
        }

        @JvmStatic
        fun toLowerCaseOrEmpty(s: String?): String {
            // Locale.ENGLISH keeps lowercasing independent of the device locale, which matters for
            // letters such as the Turkish dotted I. Null input becomes an empty string.
            return s?.lowercase(Locale.ENGLISH) ?: ""
        }

        @JvmStatic
        fun normalizeString(s: String?): String {
            // The trim predicate drops leading and trailing spaces and control characters, so "
            // Ab\n" becomes "ab".
            return toLowerCaseOrEmpty(s).trim { it <= ' ' }
        }

        /**
         * The opt-in is required because resumeCancellableWith belongs to the coroutines library's
         * internal API.
         */
        @OptIn(InternalCoroutinesApi::class)
        @JvmStatic
        fun dispatchResume(delegate: Continuation<Any?>, result: Result<Any?>, onCancellation: Function1<Throwable, Unit>?) {
            // Dispatches through the delegate's dispatcher when it is a dispatched continuation,
            // otherwise resumes it directly.
            delegate.resumeCancellableWith(result, onCancellation)
        }

        @JvmStatic
        fun subscribeLambda(source: ObservableSource<Any>, onNext: Consumer<Any>?, onError: Consumer<Throwable>?, onComplete: Action?) {
            // Every callback is checked before anything is subscribed, so a missing callback
            // leaves the source untouched.
            if (onNext == null) throw NullPointerException("onNext is null")
            if (onError == null) throw NullPointerException("onError is null")
            if (onComplete == null) throw NullPointerException("onComplete is null")
            // LambdaObserver receives an empty onSubscribe consumer. The call then blocks the
            // current thread until the source terminates or the observer is disposed.
            val lambdaObserver = LambdaObserver(onNext, onError, onComplete, Functions.emptyConsumer())
            blockingSubscribe(lambdaObserver, source)
        }

        @JvmStatic
        fun blockingSubscribe(downstream: Observer<Any>, observable: ObservableSource<Any>) {
            val queue = LinkedBlockingQueue<Any>()
            val observer: BlockingObserver<Any> = BlockingObserver<Any>(queue)
            // downstream gets the BlockingObserver as its disposable before the source starts, so
            // disposing it from downstream ends the loop below.
            downstream.onSubscribe(observer)
            observable.subscribe(observer)
            while (!observer.isDisposed()) {
                // poll avoids blocking when an item is already queued, and take waits only when
                // the queue is empty.
                var o = queue.poll()
                if (o == null) {
                    try {
                        o = queue.take()
                    } catch (ex: InterruptedException) {
                        // An interrupt disposes the upstream and reports the InterruptedException
                        // to downstream.
                        observer.dispose()
                        downstream.onError(ex)
                        return
                    }
                }
                // The loop ends on disposal, on the TERMINATED marker, or when acceptFull returns
                // true. acceptFull returns true after it delivers onError or onComplete, and false
                // after onNext.
                if (observer.isDisposed() ||
                    o === BlockingObserver.TERMINATED ||
                    NotificationLite.acceptFull<Any>(o, downstream)) {
                    break
                }
            }
        }

        @JvmStatic
        fun getCoroutineSuspended(): Any {
            // Suspending code returns this marker to signal that it suspended and will resume
            // later.
            return COROUTINE_SUSPENDED
        }

        @JvmStatic
        fun createUninterceptedFromSuspend(type: suspend () -> Any?, completion: Continuation<Any?>): Continuation<Unit> {
            // The coroutine is created but not started, and bypasses any interceptor. The caller
            // must resume it with Unit to run it, or first wrap it with interceptContinuation to
            // run it on its dispatcher.
            return type.createCoroutineUnintercepted(completion)
        }

        @JvmStatic
        fun createUninterceptedFromSuspendWith(type: suspend Any?.() -> Any?, x: Any?, completion: Continuation<Any?>): Continuation<Unit> {
            // The receiver x is bound to the suspend lambda, and the coroutine starts only when it
            // is resumed.
            return type.createCoroutineUnintercepted(x, completion)
        }

        @JvmStatic
        fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> {
            // Returns a continuation that resumes through the ContinuationInterceptor in the
            // context. If the context has no interceptor, the continuation itself is returned.
            return continuation.intercepted()
        }

        /**
         * Namespace URIs passed to getElementsByTagNameNS must match the document's declarations
         * exactly.
         */
        const val NS_OPF = "http://www.idpf.org/2007/opf"
        const val NS_DC = "http://purl.org/dc/elements/1.1/" // Dublin Core

        @JvmStatic
        fun getElementText(element: Element?): String? {
            if (element == null) {
                return null
            }
            val builder = StringBuilder()
            val childNodes = element.childNodes
            for (i in 0 until childNodes.length) {
                val node = childNodes.item(i)
                if (node != null && node.nodeType == Node.TEXT_NODE) {
                    builder.append((node as Text).data)
                }
            }
            return builder.toString().trim { it <= ' ' }
        }


        @JvmStatic
        fun getAttributeNs(element: Element, ns: String, attr: String): String {
            val v = element.getAttributeNS(ns, attr)
            // When isNullOrEmpty accepts the namespaced value, the attribute of the same name without a
            // namespace is read instead.
            return if (v.isNullOrEmpty()) element.getAttribute(attr) else v
        }

        @JvmStatic
        fun getFirstChildElement(element: Element, ns: String, tag: String): Element? {
            // getElementsByTagNameNS searches every descendant in document order, not just direct
            // children, so the returned element may be nested deeper.
            val list = element.getElementsByTagNameNS(ns, tag)
            if (list.length == 0) {
                return null
            }
            return list.item(0) as Element
        }

        @JvmStatic
        fun getDublinCoreValues(parent: Element, tag: String): ArrayList<String?> {
            // Every descendant in the Dublin Core namespace with this tag is reduced to its direct
            // text, in document order, and no matches give an empty list.
            val list = parent.getElementsByTagNameNS(NS_DC, tag)
            val result = ArrayList<String?>(list.length)
            for (i in 0 until list.length) {
                result.add(getElementText(list.item(i) as Element))
            }
            return result
        }

        @JvmStatic
        fun findOpfAttribute(document: Document, tag: String, attr: String, matchValue: String, findAttr: String): String? {
            // Scans every OPF-namespace element named tag in the whole document.
            val list = document.getElementsByTagNameNS(NS_OPF, tag)
            for (i in 0 until list.length) {
                val element = list.item(i) as Element
                // The value match ignores case. The first element in document order whose findAttr
                // value passes isNotBlank wins, and null means none matched.
                if (matchValue.equals(element.getAttribute(attr), ignoreCase = true) &&
                    !element.getAttribute(findAttr).isNullOrBlank()) {
                    return element.getAttribute(findAttr)
                }
            }
            return null
        }
    }
}
