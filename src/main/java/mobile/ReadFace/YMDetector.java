/*
 * Detects a face either in raw frame bytes or in a Bitmap, using an analyzer from
 * FaceAnalyze.getInstance and an orientation and resize value fixed at construction. Each
 * onDetector call gives a new YMFace to frameAnalyse and returns it, or returns null when
 * frameAnalyse reports false. onRelease frees the analyzer and must be the last call.
 */
package mobile.ReadFace;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 面部检测器
 */
public class YMDetector {

    /**
     * Values passed to frameAnalyse as its orientation and resizeScale arguments; the FACE values
     * are multiples of 90.
     */
    public class Config {

        public static final int FACE_0 = 0;
        public static final int FACE_90 = 90;
        public static final int FACE_180 = 180;
        public static final int FACE_270 = 270;

        public static final int RESIZE_WIDTH_640 = 640;
        public static final int RESIZE_WIDTH_480 = 480;
        public static final int RESIZE_WIDTH_320 = 320;
        public static final int RESIZE_WIDTH_240 = 240;
        public static final int RESIZE_WIDTH_160 = 160;
        public static final int RESIZE_WIDTH_NONE = 0;
        public static final int RESIZE_WIDTH_1080 = 1080;
    }

    private static final String TAG = "YMDetector";
    private FaceAnalyze mFaceAnalyze;
    private int orientation;
    private int resizeScale;

    public YMDetector(Context context) {
        // The defaults are orientation FACE_0 and resize value 640.
        init(context, Config.FACE_0, Config.RESIZE_WIDTH_640);
    }

    public YMDetector(Context context, int orientation, int resizeScale) {
        init(context, orientation, resizeScale);
    }

    /**
     * Stores the two settings that both onDetector overloads pass on, then obtains the analyzer;
     * the two "1" arguments are passed as they stand.
     */
    private void init(Context context, int orientation, int resizeScale) {
        this.orientation = orientation;
        this.resizeScale = resizeScale;
        mFaceAnalyze = FaceAnalyze.getInstance(context, "1", "1");
    }

    /**
     * 视频的识别
     *
     * @param bytes   实时获取到的图像数据
     * @param iw      检测的图像宽度
     * @param ih      检测的图像高度
     * @return 检测到的人脸，未检测到时为 null
     */
    public YMFace onDetector(byte[] bytes, int iw, int ih) {
        YMFace face = new YMFace();
        // frameAnalyse is given the empty face to fill, and a false return discards it so the
        // caller gets null.
        if (!mFaceAnalyze.frameAnalyse(bytes,iw,ih,resizeScale,orientation,face)){
            face = null;
        }
        return face;
    }

    /**
     * 图片识别
     *
     * @param bitmap                图像数据
     * @return 检测到的人脸，未检测到时为 null
     */
    public YMFace onDetector(Bitmap bitmap) {
        //宽度为奇数时裁成偶数
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // For example, a 641x480 bitmap becomes a 640x480 RGB_565 copy. The original is drawn at
        // the origin, so its last column falls outside the canvas and is dropped.
        if (width %2 ==1){
            width--;
            Bitmap current = Bitmap.createBitmap(width,height,Bitmap.Config.RGB_565);//新建一个宽度减一的图片
            Canvas canvas = new Canvas(current);//新建一个画布
            Paint paint = new Paint();//新建一个画笔
            canvas.drawBitmap(bitmap, 0, 0, paint);//将原有图像绘制到画布上
            bitmap = current;
        }
        byte[] resizeData = YMUtil.bitmapToYuv(bitmap);
        YMFace face = new YMFace();

        // The width passed here is the possibly reduced one, so it matches the bitmap that was
        // converted.
        if (!mFaceAnalyze.frameAnalyse(resizeData,width,height,resizeScale,orientation,face)){
            face = null;
        }
        return face;
    }

    /**
     * A second call does nothing because the field is set to null. After this, neither onDetector
     * overload may be called, since both dereference mFaceAnalyze.
     */
    public void onRelease(){
        if (mFaceAnalyze != null){
            mFaceAnalyze.release();
            mFaceAnalyze = null;
        }
    }
}
