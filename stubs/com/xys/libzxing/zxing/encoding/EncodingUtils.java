/*
 * Replacement of the libzxing module (com.xys.libzxing): only the members that this app calls.
 * QR code bitmaps, encoded by zxing core.
 */
package com.xys.libzxing.zxing.encoding;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

public class EncodingUtils {
    /** Used for a width or height that is not positive (a view not laid out yet). */
    private static final int DEFAULT_SIZE = 400;

    private EncodingUtils() {
    }

    /**
     * A black on white QR code of content, widthPix x heightPix, or null when content can't be
     * encoded. The app passes no logo; logo is not drawn.
     */
    public static Bitmap createQrCode(String content, int widthPix, int heightPix, Bitmap logo) {
        int width = widthPix > 0 ? widthPix : DEFAULT_SIZE;
        int height = heightPix > 0 ? heightPix : DEFAULT_SIZE;
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
