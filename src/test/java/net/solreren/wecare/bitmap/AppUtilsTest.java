/*
 * Checks the request helpers of AppUtils against fixed outputs: AES encryption to Base64, and MD5
 * and SHA-1 digests as lowercase hex.
 */
package net.solreren.wecare.bitmap;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void requestCipherAndDigestsMatchKnownVectors() throws Exception {
        // openssl enc -aes-128-ecb -K hex("AES_KEY_16_BYTES") | base64
        assertEquals("Rj+A3nzAMIsSW0Gov2jSvQ==", AppUtils.encryptAes("+8613800138000", "AES_KEY_16_BYTES"));
        // These are the published MD5 and SHA-1 test vectors for "abc".
        assertEquals("900150983cd24fb0d6963f7d28e17f72", AppUtils.md5Hex("abc"));
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", AppUtils.sha1Hex("abc"));
    }
}
