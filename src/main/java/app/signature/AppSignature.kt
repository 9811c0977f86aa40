/*
 * Hashes each signing certificate of the running package with SHA-1, Base64-encodes each hash and
 * joins them with colons. A missing package or algorithm gives an empty string.
 */
package app.signature

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.util.Base64
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object AppSignature {
    @JvmStatic
    fun computeSignatureHash(ctx: Context): String {
        try {
            val flags = PackageManager.GET_SIGNATURES
            val sigs = ctx.packageManager.getPackageInfo(ctx.packageName, flags).signatures
            val sb = StringBuilder()
            val digest = MessageDigest.getInstance("SHA1")
            for (sig in sigs.orEmpty()) {
                digest.update(sig.toByteArray())
                // digest() also resets the digest, so each signature is hashed on its own.
                // Base64.DEFAULT output ends with a newline, which comes before each colon.
                sb.append(Base64.encodeToString(digest.digest(), Base64.DEFAULT))
                sb.append(":")
            }
            // drop the trailing separator
            if (sb.isNotEmpty()) sb.setLength(sb.length - 1)
            return sb.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            return ""
        } catch (e: NoSuchAlgorithmException) {
            return ""
        }
    }
}
