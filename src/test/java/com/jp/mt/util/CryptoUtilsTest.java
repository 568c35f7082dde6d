/*
 * Round-trip tests of CryptoUtils.encrypt and decrypt, which take the text, a charset name and a
 * key string.
 */
package com.jp.mt.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class CryptoUtilsTest {
    /**
     * The encrypted form must differ from the input, contain no lower-case letters and decrypt
     * back to the same text.
     */
    @Test public void decryptGivesBackWhatEncryptHid() throws Exception {
        String hidden = CryptoUtils.encrypt("uid=42&name=小明", "GBK", "YOUR_KEY");
        assertNotEquals("uid=42&name=小明", hidden);
        assertEquals(hidden.toUpperCase(), hidden);
        assertEquals("uid=42&name=小明", CryptoUtils.decrypt(hidden, "GBK", "YOUR_KEY"));
    }

    /**
     * Under another key, decrypt must either return different text or throw BadPaddingException;
     * both outcomes pass.
     */
    @Test public void anotherKeyDoesNotGiveItBack() throws Exception {
        String hidden = CryptoUtils.encrypt("uid=42", "GBK", "YOUR_KEY");
        try {
            assertNotEquals("uid=42", CryptoUtils.decrypt(hidden, "GBK", "OTHERKEY"));
        } catch (javax.crypto.BadPaddingException expected) {
            // a wrong key mostly breaks the padding
        }
    }
}
