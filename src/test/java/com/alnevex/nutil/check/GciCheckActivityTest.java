/*
 * Feeds a generated QR code into GciCheckActivity's preview callback and checks the signed URL
 * that CheckManager hands to the callback. `frameShowing` draws the code into a preview frame that
 * matches the camera's preview size. After the scan, the test rebuilds the signature on its own:
 * it takes the uppercase hex MD5 of the signed string, decrypts the `Sign` parameter with DES/CBC,
 * and compares the two.
 */
package com.alnevex.nutil.check;

import android.hardware.Camera;
import android.net.Uri;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Scanning a code: the camera frame's QR code becomes the signed check URL handed to the callback. */
@RunWith(RobolectricTestRunner.class)
public class GciCheckActivityTest {

    /** A camera preview frame (NV21) showing a QR code of text. */
    private static byte[] frameShowing(String text, int width, int height) throws Exception {
        // An NV21 frame is a full-size luma plane followed by half as many bytes of interleaved
        // chroma. For example, 640×480 gives 460800 bytes. Filling everything with 0xFF makes the
        // luma white.
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, (byte) 0xFF);
        // The code is drawn only into the luma plane, with a 10-pixel margin on each side. At
        // 640×480 it is 460 pixels square and covers x and y from 10 to 469.
        int size = Math.min(width, height) - 20;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                frame[(y + 10) * width + x + 10] = code.get(x, y) ? 0 : (byte) 0xFF;
            }
        }
        return frame;
    }

    private static String hex(byte[] bytes) {
        StringBuilder out = new StringBuilder();
        for (byte b : bytes) {
            // `%02X` gives two uppercase digits per byte. A negative byte formats as its unsigned
            // value, so 0xAB gives "AB".
            out.append(String.format("%02X", b));
        }
        return out.toString();
    }

    @Test
    public void aScannedCodeBecomesTheSignedUrl() throws Exception {
        List<String> urls = new ArrayList<>();
        // The same 8-byte value serves as the DES key and as the IV when the test decrypts. Only
        // `onSignedUrl` records anything, so the URL count shows how many URLs were produced.
        CheckManager.getInstance().init("http://127.0.0.1:9/check", "app1", "k1", "12345678", new CheckCallback() {
            @Override
            public void onResult(int code, String msg) {
            }

            @Override
            public void onCheckStart() {
            }

            @Override
            public void onSignedUrl(String url) {
                urls.add(url);
            }

            @Override
            public void onCheckEnd() {
            }
        });
        GciCheckActivity activity = Robolectric.buildActivity(GciCheckActivity.class).setup().get();
        // Reopens the camera the activity opened, so the frame matches that camera's preview size.
        Camera camera = Camera.open(ShadowCamera.getLastOpenedCameraId());
        Camera.Size size = camera.getParameters().getPreviewSize();

        activity.onPreviewFrame(frameShowing("TICKET-0042", size.width, size.height), camera);

        // Exactly one URL must arrive, and the activity must finish after the scan.
        assertEquals(1, urls.size());
        assertTrue(activity.isFinishing());
        Uri url = Uri.parse(urls.get(0));
        assertEquals("http://127.0.0.1:9/check", urls.get(0).substring(0, urls.get(0).indexOf('?')));
        assertEquals("TICKET-0042", url.getQueryParameter("no"));
        assertEquals("TICKET-0042", url.getQueryParameter("code"));
        // The field order and the `FromSource` value must match what the code signs. `UserId` is
        // taken from the URL as it was sent.
        String signed = "Code=TICKET-0042&AppId=app1&UserId=" + url.getQueryParameter("UserId") + "&FromSource=1&Key=k1";
        Cipher des = Cipher.getInstance("DES/CBC/PKCS5Padding");
        byte[] key = "12345678".getBytes(StandardCharsets.UTF_8);
        des.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)),
                new IvParameterSpec(key));
        // `Sign` is hex text, two characters per byte, which is turned back into ciphertext bytes
        // here.
        byte[] sign = new byte[url.getQueryParameter("Sign").length() / 2];
        for (int i = 0; i < sign.length; i++) {
            sign[i] = (byte) Integer.parseInt(url.getQueryParameter("Sign").substring(2 * i, 2 * i + 2), 16);
        }
        assertEquals(hex(MessageDigest.getInstance("MD5").digest(signed.getBytes(StandardCharsets.UTF_8))),
                new String(des.doFinal(sign), StandardCharsets.UTF_8));
    }
}
