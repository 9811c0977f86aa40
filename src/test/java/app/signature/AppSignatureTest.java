/*
 * Checks that AppSignature.computeSignatureHash hashes each package signature and joins the
 * results with a colon, in signature order. Robolectric's package manager is given two signatures.
 * The expected string is rebuilt with the same SHA-1, Base64 and trailing-newline format, so both
 * pieces must match byte for byte.
 */
package app.signature;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppSignatureTest {

    /**
     * Builds one expected piece: the Base64 text of the SHA-1 digest followed by a newline, so two
     * joined pieces read as hash, newline, colon, hash, newline.
     */
    private static String sha1Line(byte[] bytes) throws Exception {
        return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA1").digest(bytes)) + "\n";
    }

    @Test
    public void joinsTheHashOfEachSignature() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Signature(String) takes hex text, so "abcd" holds the bytes 0xab 0xcd and "0102" the
        // bytes 1 and 2, which the expected value hashes directly.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("abcd"), new Signature("0102")};

        assertEquals(sha1Line(new byte[] {(byte) 0xab, (byte) 0xcd}) + ":" + sha1Line(new byte[] {1, 2}),
                AppSignature.computeSignatureHash(app));
    }
}
