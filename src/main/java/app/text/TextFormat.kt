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
import kotlinx.coroutines.a0_2
import kotlinx.coroutines.b0_2
import kotlinx.coroutines.internal.Symbol
import kotlinx.coroutines.internal.ThreadContextKt
import kotlinx.coroutines.internal.g_2
import kotlinx.coroutines.j1_2
import kotlinx.coroutines.l1_2
import kotlinx.coroutines.n_2
import kotlinx.coroutines.t_2
import kotlinx.coroutines.x0_2
import o1.ObservableSource
import o1.Observer
import okhttp3.Dns
import org.w3c.dom.Document
import org.w3c.dom.Element
import org.w3c.dom.Node
import org.w3c.dom.Text
import plugins.ErrorHandler
import util.functions.ThrowingAction
import util.functions.ThrowingConsumer

open class TextFormat : Dns {

    @Throws(UnknownHostException::class)
    override fun lookup(hostname: String): List<InetAddress> {
        try {
            val addresses = InetAddress.getAllByName(hostname)
            return when (addresses.size) {
                0 -> emptyList()
                1 -> listOf(addresses[0])
                else -> ArrayList(addresses.asList())
            }
        } catch (e: NullPointerException) {
            val unknownHostException = UnknownHostException("Broken system behaviour for dns lookup of $hostname")
            unknownHostException.initCause(e)
            throw unknownHostException
        }
    }

    companion object {

        @JvmField
        val UNDEFINED = Symbol("UNDEFINED")

        @JvmField
        val REUSABLE_CLAIMED = Symbol("REUSABLE_CLAIMED")

        @JvmStatic
        fun addCapped(a: Long, b: Long): Long {
            val result = a + b
            // When both inputs are non-negative, overflow shows up as a negative sum. For example,
            // Long.MAX_VALUE + 1 is clamped to Long.MAX_VALUE.
            if (result < 0) {
                return Long.MAX_VALUE
            }
            return result
        }

        @JvmStatic
        fun emptyRangeMessage(from: Number, until: Number) = "Random range is empty: [${from}, ${until})."

        @JvmStatic
        fun addRequested(requested: AtomicLong, n: Long) {
            while (true) {
                val r = requested.get()
                // Long.MAX_VALUE marks an unbounded request and is never changed.
                if (r == Long.MAX_VALUE) {
                    return
                }
                val u = addCapped(r, n)
                // If another thread changed the value between get and compareAndSet, the loop
                // retries with the fresh value.
                if (requested.compareAndSet(r, u)) {
                    return
                }
            }
        }

        @JvmStatic
        fun produced(requested: AtomicLong, n: Long) {
            while (true) {
                val current = requested.get()
                // An unbounded request is never decremented.
                if (current == Long.MAX_VALUE) {
                    return
                }
                var update = current - n
                // Producing more than was requested is reported, and the count is clamped to 0
                // rather than going negative.
                if (update < 0) {
                    ErrorHandler.onError(IllegalStateException("More produced than requested: $update"))
                    update = 0
                }
                if (requested.compareAndSet(current, update)) {
                    return
                }
            }
        }

        @JvmStatic
        fun checkParallelism(parallelism: Int) {
            require(parallelism >= 1) { "Expected positive parallelism level, but got $parallelism" }
        }

        @JvmStatic
        fun toSimplifiedChinese(str: String?): String {
            // The registry is created lazily. The second check inside the lock stops two threads
            // that both saw null from each creating one.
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
            // Null or empty input returns "" before any converter is created.
            if (TextUtils.isEmpty(str)) {
                return ""
            }
            // Traditional-Chinese locales convert with the zh_tw key. All other locales fall
            // through to simplified conversion.
            if (ChineseLocale.isTraditionChinese()) {
                if (ConverterRegistry.instance == null) {
                    synchronized(ConverterRegistry::class.java) {
                        if (ConverterRegistry.instance == null) {
                            ConverterRegistry.instance = ConverterRegistry()
                        }
                    }
                }
                return ConverterRegistry.instance!!.forLocale("zh_tw").convert(str)
            }
            return toSimplifiedChinese(str)
        }

        @JvmStatic
        fun toLowerCaseOrEmpty(s: String?): String {
            // Locale.ENGLISH keeps the result independent of the device locale, so Turkish dotted
            // and dotless i are not mapped differently.
            return s?.lowercase(Locale.ENGLISH) ?: ""
        }

        @JvmStatic
        fun normalizeString(s: String?): String {
            // The trim removes every character up to and including the space, control characters
            // included.
            return toLowerCaseOrEmpty(s).trim { it <= ' ' }
        }

        @JvmStatic
        fun dispatchResume(delegate: Continuation<Any?>, result: Result<Any?>, onCancellation: Function1<Throwable, Unit>?) {
            // Delegates that are not g_2 are resumed directly, with no dispatch logic.
            if (delegate !is g_2<*>) return delegate.resumeWith(result)
            val exception = result.exceptionOrNull()
            val state = if (exception == null) {
                onCancellation?.let { kotlinx.coroutines.o(result.getOrNull(), it) } ?: result.getOrNull()
            } else {
                n_2(false, exception)
            }
            @Suppress("UNCHECKED_CAST")
            val dkt = delegate as g_2<Any?>
            val continuation = dkt.e
            val context = continuation.context
            val coroutineContext = dkt.g
            val dispatcher = dkt.d
            // When dispatcher.p() is true, the state is stored and the resume goes through the
            // dispatcher rather than running inline.
            if (dispatcher.p()) {
                dkt.f = state
                dkt.c = 1
                dispatcher.dispatch(dkt.context, dkt)
            } else {
                val k = a0_2.a
                val eventLoop = j1_2.a()
                if (eventLoop.c >= 4294967296L) {
                    dkt.f = state
                    dkt.c = 1
                    var queue = eventLoop.e
                    if (queue == null) {
                        queue = ArrayDeque()
                        eventLoop.e = queue
                    }
                    // The queue is created on first use, and the continuation is appended for
                    // later processing.
                    queue.addLast(dkt)
                } else {
                    eventLoop.r(true)
                    try {
                        val job = dkt.context[x0_2.b_2.a]
                        if (job != null && !job.isActive()) {
                            val cancellationException = job.d()
                            dkt.a(state, cancellationException)
                            dkt.resumeWith(Result.failure(cancellationException))
                        } else {
                            val completionContext = context
                            val oldValue = ThreadContextKt.b(completionContext, coroutineContext)
                            val updateState: l1_2? = if (oldValue !== ThreadContextKt.a) {
                                t_2.a(continuation, completionContext, oldValue)
                            } else null
                            try {
                                continuation.resumeWith(result)
                            } finally {
                                if (updateState != null) {
                                    throw NullPointerException()
                                }
                                ThreadContextKt.a(completionContext, oldValue)
                            }
                        }
                        // The loop runs until eventLoop.s() returns false.
                        while (eventLoop.s()) {
                        }
                    } catch (e: Throwable) {
                        dkt.e(e, null)
                    } finally {
                        // eventLoop.q() always runs, pairing with eventLoop.r(true) before the
                        // try, even after a failure.
                        eventLoop.q()
                    }
                }
            }
        }

        @JvmStatic
        fun subscribeLambda(source: ObservableSource<Any>, onNext: ThrowingConsumer<Any>?, onError: ThrowingConsumer<Throwable>?, onComplete: ThrowingAction?) {
            // Every handler is checked before anything is subscribed, so a null leaves the source
            // untouched.
            if (onNext == null) throw NullPointerException("onNext is null")
            if (onError == null) throw NullPointerException("onError is null")
            if (onComplete == null) throw NullPointerException("onComplete is null")
            val r2 = LambdaObserver(onNext, onError, onComplete, Functions.d)
            blockingSubscribe(r2, source)
        }

        @JvmStatic
        fun blockingSubscribe(downstream: Observer<Any>, observable: ObservableSource<Any>) {
            val queue = LinkedBlockingQueue<Any>()
            val observer: BlockingObserver<Any> = BlockingObserver<Any>(queue)
            // The downstream receives the observer before the source starts, so it can dispose it
            // before any event arrives.
            downstream.onSubscribe(observer)
            observable.subscribe(observer)
            while (!observer.isDisposed()) {
                // poll returns at once if an item is ready. take blocks only when the queue is
                // empty.
                var o = queue.poll()
                if (o == null) {
                    try {
                        o = queue.take()
                    } catch (ex: InterruptedException) {
                        observer.dispose()
                        downstream.onError(ex)
                        return
                    }
                }
                // The loop ends on disposal, on the terminal marker, or when acceptFull reports
                // that it delivered a terminal notification.
                if (observer.isDisposed() ||
                    o === BlockingObserver.TERMINATED ||
                    NotificationLite.acceptFull<Any>(o, downstream)) {
                    break
                }
            }
        }

        @JvmStatic
        fun getCoroutineSuspended(): Any {
            return COROUTINE_SUSPENDED
        }

        @JvmStatic
        fun createUninterceptedFromSuspend(type: suspend () -> Any?, completion: Continuation<Any?>): Continuation<Unit> {
            return type.createCoroutineUnintercepted(completion)
        }

        @JvmStatic
        fun createUninterceptedFromSuspendWith(type: suspend Any?.() -> Any?, x: Any?, completion: Continuation<Any?>): Continuation<Unit> {
            return type.createCoroutineUnintercepted(x, completion)
        }

        @JvmStatic
        fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> {
            return continuation.intercepted()
        }

        const val NS_OPF = "http://www.idpf.org/2007/opf"
        const val NS_DC = "http://purl.org/dc/elements/1.1/" // Dublin Core

        @JvmStatic
        fun getElementText(element: Element?): String? {
            // A null element gives null, while an element with no text gives "".
            if (element == null) {
                return null
            }
            val builder = StringBuilder()
            val childNodes = element.childNodes
            for (i in 0 until childNodes.length) {
                val node = childNodes.item(i)
                // Only direct children of type TEXT_NODE are joined. Text inside nested elements
                // is skipped.
                if (node != null && node.nodeType == Node.TEXT_NODE) {
                    builder.append((node as Text).data)
                }
            }
            return builder.toString().trim { it <= ' ' }
        }


        @JvmStatic
        fun getAttributeNs(element: Element, ns: String, attr: String): String {
            val v = element.getAttributeNS(ns, attr)
            // When b0_2.j accepts the namespaced value, the attribute of the same name without a
            // namespace is read instead.
            return if (b0_2.j(v)) element.getAttribute(attr) else v
        }

        @JvmStatic
        fun getFirstChildElement(element: Element, ns: String, tag: String): Element? {
            // getElementsByTagNameNS searches all descendants, so this returns the first match in
            // document order, not only among direct children.
            val list = element.getElementsByTagNameNS(ns, tag)
            if (list.length == 0) {
                return null
            }
            return list.item(0) as Element
        }

        @JvmStatic
        fun getDublinCoreValues(parent: Element, tag: String): ArrayList<String?> {
            val list = parent.getElementsByTagNameNS(NS_DC, tag)
            // There is one entry per matching element, in document order, with duplicates kept.
            val result = ArrayList<String?>(list.length)
            for (i in 0 until list.length) {
                result.add(getElementText(list.item(i) as Element))
            }
            return result
        }

        @JvmStatic
        fun findOpfAttribute(document: Document, tag: String, attr: String, matchValue: String, findAttr: String): String? {
            val list = document.getElementsByTagNameNS(NS_OPF, tag)
            for (i in 0 until list.length) {
                val element = list.item(i) as Element
                // The value match ignores case. The first element in document order whose findAttr
                // value passes b0_2.k wins, and null means none matched.
                if (matchValue.equals(element.getAttribute(attr), ignoreCase = true) &&
                    b0_2.k(element.getAttribute(findAttr))) {
                    return element.getAttribute(findAttr)
                }
            }
            return null
        }
    }
}
