/*
 * Copies a collection's elements into an Object array in the manner of Collection.toArray. One
 * variant returns a fresh array or the shared empty one, and the other fills the caller's array
 * when it is large enough. Both treat size only as a first guess and keep reading the iterator.
 * They grow the array by about half when more elements appear and trim it when fewer do.
 */
package app.collections

import java.util.Arrays

object CollectionArrays {
    val EMPTY_ARRAY: Array<Any?> = arrayOfNulls<Any>(0)

    fun toArray(collection: Collection<*>): Array<Any?> {
        var result: Array<Any?>
        val size = collection.size
        if (size == 0) {
            // Empty collections return the shared EMPTY_ARRAY, so callers get no new instance.
            return EMPTY_ARRAY
        }
        val it = collection.iterator()
        result = EMPTY_ARRAY
        if (!it.hasNext()) {
            return result
        }
        var i = 0
        result = arrayOfNulls<Any>(size)
        while (true) {
            i += 1
            result[i - 1] = it.next()
            if (i >= result.size) {
                if (!it.hasNext()) {
                    return result
                }
                // Grows by roughly 1.5 times, for example i = 4 gives 13 ushr 1 = 6. If that is
                // not larger than i, the capacity jumps to MAX_VALUE - 2, and an OutOfMemoryError
                // is thrown when i is already at that limit.
                var newCapacity = (i * 3) + 1 ushr 1
                if (newCapacity <= i) {
                    if (i < Integer.MAX_VALUE - 2) {
                        newCapacity = Integer.MAX_VALUE - 2
                    } else {
                        throw OutOfMemoryError()
                    }
                }
                result = Arrays.copyOf(result, newCapacity)
                continue
            }
            if (!it.hasNext()) {
                break
            }
        }
        // The iterator ended before the array filled, so it is trimmed to the i elements read.
        result = Arrays.copyOf(result, i)
        return result
    }

    fun toArrayInto(collection: Collection<*>, os: Array<Any?>): Array<Any?> {
        var arr: Array<Any?>
        val size = collection.size
        if (size == 0) {
            // A null right after the last element marks the end of the data in a caller-supplied
            // array.
            if (os.size != 0) {
                os[0] = null
            }
            return os
        }
        val it = collection.iterator()
        arr = os
        if (!it.hasNext()) {
            if (arr.size != 0) {
                arr[0] = null
            }
            return arr
        }
        var i = 0
        if (size > arr.size) {
            // The caller's array is too small, so a new one of the same component type is made by
            // reflection.
            arr = java.lang.reflect.Array.newInstance(arr.javaClass.getComponentType(), size) as Array<Any?>
        }
        while (true) {
            i += 1
            arr[i - 1] = it.next()
            if (i >= arr.size) {
                if (!it.hasNext()) {
                    return arr
                }
                var newCapacity = (i * 3) + 1 ushr 1
                if (newCapacity <= i) {
                    if (i < Integer.MAX_VALUE - 2) {
                        newCapacity = Integer.MAX_VALUE - 2
                    } else {
                        throw OutOfMemoryError()
                    }
                }
                arr = Arrays.copyOf(arr, newCapacity)
                continue
            }
            if (!it.hasNext()) {
                break
            }
        }
        // Here i is less than os.size, so a null terminator fits, for example 3 elements in a
        // 5-slot array set os[3] to null. A replacement array is trimmed instead.
        if (arr == os) {
            os[i] = null
        } else {
            arr = Arrays.copyOf(arr, i)
        }
        return arr
    }

}
