/*
 * Hashes a string with MD5 and writes the 16 digest bytes as 32 lowercase hex digits. doMd5Middle
 * keeps characters 8 to 23, the middle 16.
 */
package com.sollenor.nicebook.sdcardlib

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object MD5 {
    fun doMd5(str: String?): String {
        val md5Str = StringBuilder()
        if (str == null){
            return ""
        }
        try {

            val digest: MessageDigest = MessageDigest
                .getInstance("MD5")
            val byteArray: ByteArray = digest.digest(str.toByteArray())


            for (byte in byteArray) {
                // Masking gives 0 to 255, and values below 0x10 get a leading zero, so 0x0A
                // becomes "0a".
                val i = byte.toInt() and 0xFF
                if (i < 0x10) {
                    md5Str.append(0)
                }
                md5Str.append(Integer.toHexString(i))
            }
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return md5Str.toString()
    }

    /**
     * md5加密，取结果的中间16位
     */
    fun doMd5Middle(target: String): String {
        return doMd5(target).substring(8, 24)
    }
}
