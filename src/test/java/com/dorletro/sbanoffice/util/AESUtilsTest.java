/*
 * Sends a mixed Chinese and ASCII string through AESUtils.encode and back through decode with a
 * 32-character key. The ciphertext must be non-empty and differ from the input, and decoding it
 * must return the exact original text.
 */
package com.dorletro.sbanoffice.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AESUtilsTest {

    @Test
    public void decodeReturnsTheTextThatEncodeEncrypted() {
        String key = "0123456789abcdef0123456789abcdef";
        String text = "商办帮 password-123";

        String encoded = AESUtils.encode(key, text);

        // encode gives "" when the provider lacks AES/CBC/PKCS7Padding
        assertFalse(encoded.isEmpty());
        assertNotEquals(text, encoded);
        assertEquals(text, AESUtils.decode(key, encoded));
    }
}
