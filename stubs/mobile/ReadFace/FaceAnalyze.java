/*
 * Stand-in for the native face-analysis engine, which can't be had: the face is the box of the
 * luma pixels far from the first pixel's. Landmarks, emotions and head pose stay null.
 */
package mobile.ReadFace;

import android.content.Context;

public class FaceAnalyze {

    private static final int THRESHOLD = 48;
    private static FaceAnalyze instance;

    public static synchronized FaceAnalyze getInstance(Context context, String appId, String appSecret) {
        if (instance == null) {
            instance = new FaceAnalyze();
        }
        return instance;
    }

    public boolean frameAnalyse(byte[] bytes, int iw, int ih, int resizeScale, int orientation, YMFace face) {
        int step = resizeScale > 0 && resizeScale < iw ? iw / resizeScale : 1;
        int background = bytes[0] & 0xff;
        int l = iw, t = ih, r = 0, b = 0;
        for (int y = 0; y < ih; y += step) {
            for (int x = 0; x < iw; x += step) {
                if (Math.abs((bytes[y * iw + x] & 0xff) - background) > THRESHOLD) {
                    l = Math.min(l, x);
                    t = Math.min(t, y);
                    r = Math.max(r, x + 1);
                    b = Math.max(b, y + 1);
                }
            }
        }
        if (r == 0) {
            return false;
        }
        //顺时针旋转
        switch (orientation) {
            case YMDetector.Config.FACE_90:
                face.setRect(new float[]{ih - b, l, b - t, r - l});
                break;
            case YMDetector.Config.FACE_180:
                face.setRect(new float[]{iw - r, ih - b, r - l, b - t});
                break;
            case YMDetector.Config.FACE_270:
                face.setRect(new float[]{t, iw - r, b - t, r - l});
                break;
            default:
                face.setRect(new float[]{l, t, r - l, b - t});
        }
        return true;
    }

    public synchronized void release() {
        instance = null;
    }
}
