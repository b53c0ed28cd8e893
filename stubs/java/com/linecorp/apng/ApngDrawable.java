// Plain stand-in for the APNG library's drawable (not served by any registry): shows the image's default frame and runs the animation's timing and callbacks.
package com.linecorp.apng;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * An APNG image: the default image is drawn as it is (no frame composing), while the animation
 * control chunk (acTL: frame count, plays) and the frame controls (fcTL: delays) drive the timing.
 * start() reports onAnimationStart, each loop end reports onAnimationRepeat, and the last loop's
 * end (loopCount plays, 0 = forever) reports onAnimationEnd, all on the main thread.
 */
public class ApngDrawable extends Drawable implements Animatable2Compat {
    private static final byte[] SIGNATURE = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'};

    private final Bitmap bitmap;
    private final long loopDurationMillis;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AnimationCallback> animationCallbacks = new ArrayList<>();
    private final List<RepeatAnimationCallback> repeatCallbacks = new ArrayList<>();
    private final Runnable loopEnd = this::onLoopEnd;
    private int loopCount;
    private int loopIndex;
    private boolean running;
    private final int width;
    private final int height;

    private ApngDrawable(Bitmap bitmap, int loopCount, long loopDurationMillis, @Nullable Integer width, @Nullable Integer height) {
        this.bitmap = bitmap;
        this.loopCount = loopCount;
        this.loopDurationMillis = Math.max(loopDurationMillis, 1);
        this.width = width != null && width > 0 ? width : bitmap.getWidth();
        this.height = height != null && height > 0 ? height : bitmap.getHeight();
    }

    /** True when the stream is a PNG with an animation control chunk before its image data. */
    public static boolean isApng(@NonNull InputStream stream) throws IOException {
        return readChunks(readAll(stream)) != null;
    }

    @NonNull
    public static ApngDrawable decode(@NonNull AssetManager assets, @NonNull String fileName,
                                      @Nullable Integer width, @Nullable Integer height) throws IOException {
        byte[] data;
        try (InputStream in = assets.open(fileName)) {
            data = readAll(in);
        }
        long[] control = readChunks(data);
        if (control == null) {
            throw new IOException("not an APNG: " + fileName);
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap == null) {
            throw new IOException("undecodable image: " + fileName);
        }
        return new ApngDrawable(bitmap, (int) control[0], control[1], width, height);
    }

    /** {plays, loop duration in ms} from acTL and the fcTL delays, or null when there is no acTL. */
    @Nullable
    private static long[] readChunks(byte[] data) {
        for (int i = 0; i < SIGNATURE.length; i++) {
            if (data.length < SIGNATURE.length || data[i] != SIGNATURE[i]) return null;
        }
        int pos = SIGNATURE.length;
        long plays = -1;
        double duration = 0;
        while (pos + 8 <= data.length) {
            int length = readInt(data, pos);
            String type = new String(data, pos + 4, 4, java.nio.charset.StandardCharsets.US_ASCII);
            int body = pos + 8;
            if (length < 0 || body + length > data.length) break;
            if (type.equals("acTL") && length >= 8) {
                plays = readInt(data, body + 4) & 0xffffffffL;
            } else if (type.equals("fcTL") && length >= 26) {
                int num = ((data[body + 20] & 0xff) << 8) | (data[body + 21] & 0xff);
                int den = ((data[body + 22] & 0xff) << 8) | (data[body + 23] & 0xff);
                duration += num * 1000.0 / (den == 0 ? 100 : den);
            } else if (type.equals("IDAT") && plays < 0) {
                return null;
            }
            pos = body + length + 4;
        }
        return plays < 0 ? null : new long[]{plays, Math.round(duration)};
    }

    private static int readInt(byte[] data, int pos) {
        return ((data[pos] & 0xff) << 24) | ((data[pos + 1] & 0xff) << 16) | ((data[pos + 2] & 0xff) << 8) | (data[pos + 3] & 0xff);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public int getLoopCount() {
        return loopCount;
    }

    /** Plays of the animation; 0 plays it forever. */
    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    /** The image is drawn to the bounds it is given, so the density changes nothing here. */
    public void setTargetDensity(@NonNull DisplayMetrics metrics) {
    }

    public void registerRepeatAnimationCallback(@NonNull RepeatAnimationCallback callback) {
        repeatCallbacks.add(callback);
    }

    @Override
    public void registerAnimationCallback(@NonNull AnimationCallback callback) {
        animationCallbacks.add(callback);
    }

    @Override
    public boolean unregisterAnimationCallback(@NonNull AnimationCallback callback) {
        return animationCallbacks.remove(callback);
    }

    @Override
    public void clearAnimationCallbacks() {
        animationCallbacks.clear();
        repeatCallbacks.clear();
    }

    @Override
    public void start() {
        if (running) return;
        running = true;
        loopIndex = 0;
        for (AnimationCallback callback : new ArrayList<>(animationCallbacks)) {
            callback.onAnimationStart(this);
        }
        handler.postDelayed(loopEnd, loopDurationMillis);
    }

    @Override
    public void stop() {
        if (!running) return;
        running = false;
        handler.removeCallbacks(loopEnd);
        for (AnimationCallback callback : new ArrayList<>(animationCallbacks)) {
            callback.onAnimationEnd(this);
        }
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    private void onLoopEnd() {
        if (!running) return;
        loopIndex++;
        if (loopCount > 0 && loopIndex >= loopCount) {
            stop();
            return;
        }
        for (RepeatAnimationCallback callback : new ArrayList<>(repeatCallbacks)) {
            callback.onAnimationRepeat(this, loopIndex);
        }
        if (running) {
            handler.postDelayed(loopEnd, loopDurationMillis);
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // The same bitmap is drawn on every loop, so the picture never changes while the animation
        // runs, unlike the real drawable, which steps through its frames.
        canvas.drawBitmap(bitmap, null, getBounds(), paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
