/*
 * Encrypts byte arrays with a cipher transformation, key bytes and IV supplied at construction.
 * Each call builds a fresh Cipher, so calls share no cipher state.
 */
package com.yandex.mobile.ads.impl

import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

internal class AesEncryptor(
    private val algorithm: String,
    private val password: ByteArray,
    private val iV: ByteArray
) {
    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    /**
     * The key is always labelled "AES" whatever transformation string is used. Every listed JCA
     * exception, including a bad key or IV length, propagates to the caller.
     */
    fun encrypt(input: ByteArray): ByteArray {
        val secretKeySpec = SecretKeySpec(password, "AES")
        val cipher = Cipher.getInstance(algorithm)
        cipher.init(
            Cipher.ENCRYPT_MODE,
            secretKeySpec,
            IvParameterSpec(iV)
        )
        return cipher.doFinal(input)
    }
}
