/*
 * Attaches suppressed exceptions directly when the API level is 19 or higher, or cannot be read as
 * on a plain JVM, and otherwise through the SuppressionBridge base.
 */
package errors

import app.errors.SuppressionBridge

/**
 * An abstraction over [Throwable.addSuppressed].
 */
open class SuppressingThrowableHelper : SuppressionBridge() {

    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        if (AndroidSdkVersion.sdkInt.let { it == null || it >= 19 }) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }

    object AndroidSdkVersion {
        @JvmField
        val sdkInt: Int? =
            try {
                // Any reflection failure, or a value that is not positive, leaves the level as
                // null.
                Class.forName("android.os.Build\$VERSION")
                    .getField("SDK_INT")
                    .get(null) as? Int
            } catch (_: Throwable) {
                null
            }.takeIf { it != null && it > 0 }
    }
}
