/*
 * Encrypts and decrypts byte arrays with AES, using a key taken from the UTF-8 bytes of a string,
 * and offers Base64 helpers from Apache Commons Codec. The private encrypt and decrypt build a
 * fresh Cipher and key on every call. The public getEncData and getDecData turn any exception into
 * a null result, so callers check for null instead of catching.
 */
package org.talrolio.nicto.util

import java.security.Key
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import org.apache.commons.codec.binary.Base64

class AesHelper {

    companion object {

        private val algorithm: String = "AES"

        @Throws(Exception::class)
        private fun buildKey(string: String): Key {
            // The key is the string's UTF-8 bytes, so it must encode to 16, 24 or 32 bytes for
            // AES, or Cipher.init throws and the public wrappers return null.
            return string.toByteArray().let { SecretKeySpec(it, algorithm) }
        } //Function

        @Throws(Exception::class)
        private fun encrypt(data: ByteArray, key: String): ByteArray {
            return Cipher.getInstance(algorithm).run { buildKey(key).let { init(Cipher.ENCRYPT_MODE, it) };this }.doFinal(data)
        } //Function

        @Throws(Exception::class)
        private fun decrypt(encryptedData: ByteArray, key: String): ByteArray {
            return Cipher.getInstance(algorithm).run { buildKey(key).let { init(Cipher.DECRYPT_MODE, it) };this }.doFinal(encryptedData)
        } //Function

        @JvmStatic
        @Throws(Exception::class)
        fun decodeBase64(data: ByteArray): ByteArray {
            return Base64.decodeBase64(data)
        } //Function

        @JvmStatic
        @Throws(Exception::class)
        fun encodeBase64(data: ByteArray): String {
            return Base64.encodeBase64(data).toString(Charsets.UTF_8)
        } //Function

        @JvmStatic
        fun getEncData(encSrc: ByteArray, key: String): ByteArray? {
            return try {
                val enc = encSrc
                encrypt(enc, key)
            } catch (ex: Exception) {
                null
            } //catch
        } //Function

        @JvmStatic
        fun getDecData(decSrc: ByteArray, key: String): ByteArray? {
            return try {
                decrypt(decSrc, key)
            } catch (ex: Exception) {
                // Unlike getEncData, a failure here prints its stack trace before null is
                // returned.
                ex.printStackTrace()
                null
            } //catch
        } //Function

    } //Companion

}
