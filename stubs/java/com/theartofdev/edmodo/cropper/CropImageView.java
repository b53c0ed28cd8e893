// Small working replacement for the image cropper view (not served by any registry): shows a bitmap and crops its centre to the set aspect ratio and shape.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    public enum CropShape { RECTANGLE, OVAL }

    public enum ScaleType { FIT_CENTER, CENTER, CENTER_CROP, CENTER_INSIDE }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    public static class CropResult {
        private final Bitmap bitmap;
        private final Exception error;

        CropResult(Bitmap bitmap, Exception error) {
            this.bitmap = bitmap;
            this.error = error;
        }

        public boolean isSuccessful() {
            return error == null;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public Exception getError() {
            return error;
        }
    }

    private Bitmap source;
    private int aspectX = 1;
    private int aspectY = 1;
    private boolean fixedAspectRatio;
    private boolean autoZoomEnabled = true;
    private CropShape cropShape = CropShape.RECTANGLE;
    private ScaleType cropScaleType = ScaleType.FIT_CENTER;
    private OnCropImageCompleteListener listener;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        source = bitmap;
        super.setImageBitmap(bitmap);
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        if (aspectRatioX <= 0 || aspectRatioY <= 0) {
            throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
        }
        aspectX = aspectRatioX;
        aspectY = aspectRatioY;
        fixedAspectRatio = true;
    }

    public void setFixedAspectRatio(boolean fixed) {
        fixedAspectRatio = fixed;
    }

    public void setCropShape(CropShape shape) {
        cropShape = shape;
    }

    public void setScaleType(ScaleType scaleType) {
        cropScaleType = scaleType;
        super.setScaleType(scaleType == ScaleType.CENTER_CROP ? ImageView.ScaleType.CENTER_CROP
                : scaleType == ScaleType.CENTER ? ImageView.ScaleType.CENTER
                : scaleType == ScaleType.CENTER_INSIDE ? ImageView.ScaleType.CENTER_INSIDE
                : ImageView.ScaleType.FIT_CENTER);
    }

    /**
     * The flag is only stored and nothing in this stub reads it, unlike the real cropper view,
     * which uses it to zoom the image in and out as the user resizes the crop window.
     */
    public void setAutoZoomEnabled(boolean enabled) {
        autoZoomEnabled = enabled;
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        this.listener = listener;
    }

    /** Crops the largest centred window of the aspect ratio on a worker thread and reports it on the main thread. */
    public void getCroppedImageAsync() {
        final Bitmap image = source;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            CropResult result;
            try {
                if (image == null) {
                    throw new IllegalStateException("No image to crop");
                }
                result = new CropResult(crop(image), null);
            } catch (Exception e) {
                result = new CropResult(null, e);
            }
            final CropResult done = result;
            main.post(() -> {
                if (listener != null) {
                    listener.onCropImageComplete(this, done);
                }
            });
        }, "crop-image").start();
    }

    /**
     * This stub always takes a centred window: the largest one of the aspect ratio, or the whole
     * bitmap when the ratio is not fixed. The real cropper view crops the window the user moved
     * and resized over the image.
     */
    private Bitmap crop(Bitmap image) {
        int width = image.getWidth();
        int height = image.getHeight();
        int cropWidth = width;
        int cropHeight = height;
        if (fixedAspectRatio) {
            if ((long) width * aspectY > (long) height * aspectX) {
                cropWidth = (int) ((long) height * aspectX / aspectY);
            } else {
                cropHeight = (int) ((long) width * aspectY / aspectX);
            }
        }
        Rect from = new Rect((width - cropWidth) / 2, (height - cropHeight) / 2,
                (width + cropWidth) / 2, (height + cropHeight) / 2);
        Bitmap out = Bitmap.createBitmap(from.width(), from.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Rect to = new Rect(0, 0, out.getWidth(), out.getHeight());
        if (cropShape == CropShape.OVAL) {
            canvas.drawOval(new RectF(to), paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        }
        canvas.drawBitmap(image, from, to, paint);
        return out;
    }
}
