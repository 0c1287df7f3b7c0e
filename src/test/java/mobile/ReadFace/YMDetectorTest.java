/*
 * Runs the detector under Robolectric on a synthetic 640x480 NV21 frame and on drawn bitmaps,
 * checking the returned box, null when the image is uniform, and a NullPointerException after a
 * double release.
 */
package mobile.ReadFace;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class YMDetectorTest {

    /**
     * Left, top, width, height of the block: FaceAnalyze's default {l, t, r-l, b-t} for columns
     * 100..199 and rows 50..129.
     */
    private static final float[] BOX = {100, 50, 100, 80};

    //640x480 暗帧上的亮块
    private static byte[] frame(boolean block) {
        // 640*480*3/2 = 460800 bytes, the NV21 size; only luma rows get the 235 block, 219 above
        // the background of 16.
        byte[] bytes = new byte[640 * 480 * 3 / 2];
        Arrays.fill(bytes, (byte) 16);
        for (int y = 50; block && y < 130; y++) {
            Arrays.fill(bytes, y * 640 + 100, y * 640 + 200, (byte) 235);
        }
        return bytes;
    }

    //黑图上的白块
    private static Bitmap picture(int width, int left, int right) {
        Bitmap bitmap = Bitmap.createBitmap(width, 480, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLACK);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        new Canvas(bitmap).drawRect(left, 50, right, 130, paint);
        return bitmap;
    }

    @Test
    public void detectsFrame() {
        YMDetector detector = new YMDetector(RuntimeEnvironment.getApplication());
        assertArrayEquals(BOX, detector.onDetector(frame(true), 640, 480).getRect(), 0);
        assertNull(detector.onDetector(frame(false), 640, 480));
        detector.onRelease();
        detector = new YMDetector(RuntimeEnvironment.getApplication(), 90, 0);
        // Equals FaceAnalyze's 90-degree case {ih-b, l, b-t, r-l} = {480-130, 100, 80, 100}.
        assertArrayEquals(new float[]{350, 100, 80, 100}, detector.onDetector(frame(true), 640, 480).getRect(), 0);
        detector.onRelease();
    }

    @Test
    public void detectsPictureTrimmingOddWidth() {
        YMDetector detector = new YMDetector(RuntimeEnvironment.getApplication());
        assertArrayEquals(BOX, detector.onDetector(picture(641, 100, 200)).getRect(), 0);
        // The only white column is x = 640, the 641st, and no face is expected, so detection must
        // leave that column out.
        assertNull(detector.onDetector(picture(641, 640, 641)));
        // A zero-width rectangle draws nothing, leaving a uniform black image.
        assertNull(detector.onDetector(picture(640, 0, 0)));
        detector.onRelease();
    }

    @Test(expected = NullPointerException.class)
    public void releaseTwiceThenDetectThrows() {
        YMDetector detector = new YMDetector(RuntimeEnvironment.getApplication());
        detector.onRelease();
        detector.onRelease();
        detector.onDetector(frame(true), 640, 480);
    }
}
