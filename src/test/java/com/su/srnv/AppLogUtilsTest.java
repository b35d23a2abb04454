/*
 * Checks two AppLogUtils behaviours: compressPayload must gzip a payload's UTF-8 bytes only while
 * AppLog's encrypt-and-compress flag is on, and checkJsonTypes must accept an object only when its
 * values and array elements have exactly the listed classes. The flag is static state on AppLog,
 * so it leaks between tests unless tearDown puts it back. gunzip inflates the packed bytes so the
 * round trip can be compared with the original text.
 */
package com.su.srnv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.applog.util.AppLogUtils;

import com.apm.applog.AppLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;

/** AppLogUtils' payload compression and JSON type checks. */
public class AppLogUtilsTest extends AppTestCase {
    /**
     * The Chinese characters take several bytes each in UTF-8, so any charset mismatch between
     * packing and checking would change the bytes and fail the comparisons.
     */
    private static final String PAYLOAD = "{\"event\":\"保存章节\",\"count\":3}";

    /**
     * The flag outlives the test; setting it back to true keeps the off state from reaching later
     * tests.
     */
    @After
    public void tearDown() {
        AppLog.setEncryptAndCompress(true);
    }

    @Test
    public void compressPayloadGzipsOnlyWhenAppLogSaysSo() throws Exception {
        // With the flag on, the result starts with the gzip magic bytes 0x1f 0x8b and inflates
        // back to exactly the payload.
        AppLog.setEncryptAndCompress(true);
        byte[] packed = AppLogUtils.compressPayload(PAYLOAD);
        assertEquals((byte) 0x1f, packed[0]);
        assertEquals((byte) 0x8b, packed[1]);
        assertEquals(PAYLOAD, gunzip(packed));

        // With the flag off, the payload comes back unpacked as its plain UTF-8 bytes.
        AppLog.setEncryptAndCompress(false);
        assertArrayEquals(PAYLOAD.getBytes(StandardCharsets.UTF_8), AppLogUtils.compressPayload(PAYLOAD));
    }

    @Test
    public void checkJsonTypesFollowsItsRules() throws Exception {
        // JSONArray is in neither type list, yet the first check passes, so arrays are judged by
        // their elements; the empty array has no elements to fail.
        JSONObject json = new JSONObject().put("name", "书").put("count", 3)
                .put("tags", new JSONArray().put("a").put("b")).put("empty", new JSONArray());
        Class<?>[] textAndInt = {String.class, Integer.class};
        Class<?>[] text = {String.class};
        assertTrue(AppLogUtils.checkJsonTypes(json, textAndInt, text));
        // A value whose exact class is not listed fails, for plain values and array elements.
        assertFalse(AppLogUtils.checkJsonTypes(json, text, text));
        // The plain values pass here; the check fails only because the tags elements are Strings,
        // not Integers.
        assertFalse(AppLogUtils.checkJsonTypes(json, textAndInt, new Class<?>[] {Integer.class}));
        // count is an Integer, a subclass of Number, and still fails.
        assertFalse(AppLogUtils.checkJsonTypes(json, new Class<?>[] {String.class, Number.class}, text));
        // A null type array skips its check; a null object fails.
        assertTrue(AppLogUtils.checkJsonTypes(json, null, text));
        // A null element list skips the element check, so the String tags are never tested.
        assertTrue(AppLogUtils.checkJsonTypes(json, textAndInt, null));
        assertFalse(AppLogUtils.checkJsonTypes(null, textAndInt, text));
    }

    /**
     * Reads the gzip stream to its end in 1 KB chunks, then decodes the collected bytes as UTF-8;
     * try-with-resources closes the stream.
     */
    private static String gunzip(byte[] data) throws IOException {
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
