/*
 * Holds one detection result as four float arrays: rectangle, landmarks, emotions and head pose.
 * Each setter stores the caller's array reference without copying it, and each getter returns null
 * until its setter has been called.
 */
package mobile.ReadFace;

/**
 * 脸
 */
public class YMFace {

    //人脸矩形框
    private float[] rect;
    //人脸关键点坐标
    private float[] landmarks;
    private float[] emotions;
    private float[] headpose;

    public YMFace() {}

    public void setRect(float[] rect) {
        this.rect = rect;
    }
    public void setLandmarks(float[] landmarks) {
        this.landmarks = landmarks;
    }
    public void setEmotions(float[] emotions) {
        this.emotions = emotions;
    }
    /**
     * Its getter is spelled getHeadpose.
     */
    public void setHeadPose(float[] headpose) {
        this.headpose = headpose;
    }

    public float[] getLandmarks() {
        return landmarks;
    }
    public float[] getRect() {
        return rect;
    }
    public float[] getEmotions() {
        return emotions;
    }
    public float[] getHeadpose() {
        return headpose;
    }
}
