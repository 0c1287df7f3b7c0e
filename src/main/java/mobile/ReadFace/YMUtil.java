/*
 * Converts an ARGB bitmap to an NV21 byte array with integer BT.601 formulas: a full luma plane,
 * then interleaved chroma sampled from the top-left pixel of each 2x2 block.
 */
package mobile.ReadFace;

import android.graphics.Bitmap;

/**
 * 工具
 */
public class YMUtil {

    /**
     * 图像转 NV21，宽度为偶数
     */
    public static byte[] bitmapToYuv(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] argb = new int[width * height];
        bitmap.getPixels(argb, 0, width, 0, 0, width, height);
        // Luma fills width*height bytes; with an even width, each of the (height+1)/2 even rows
        // adds width chroma bytes.
        byte[] yuv = new byte[width * height + width * ((height + 1) / 2)];
        int uvIndex = width * height;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                int color = argb[j * width + i];
                int r = (color >> 16) & 0xff;
                int g = (color >> 8) & 0xff;
                int b = color & 0xff;
                //BT.601
                yuv[j * width + i] = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                if (j % 2 == 0 && i % 2 == 0) {
                    // V precedes U, the NV21 order; gray pixels give 128 for both.
                    yuv[uvIndex++] = (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                    yuv[uvIndex++] = (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                }
            }
        }
        return yuv;
    }
}
