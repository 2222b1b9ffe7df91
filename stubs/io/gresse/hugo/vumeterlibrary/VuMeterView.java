/*
 * This stub draws three bars in a fixed colour every 100 ms and passes XML attributes only to
 * View, unlike the library's view, which reads its own attributes such as bar count and speed.
 */
package io.gresse.hugo.vumeterlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Arrays;
import java.util.Random;

/**
 * Stand-in for the VuMeter library's view (not served): a few bars that jump while resumed and
 * rest low when stopped; the animation flags are accepted and not used.
 */
public class VuMeterView extends View {
    private static final int BARS = 3;
    private static final float REST_LEVEL = 0.2f;
    private static final long FRAME_MS = 100;

    private final Paint paint = new Paint();
    private final Random random = new Random();
    private final float[] levels = new float[BARS];
    private boolean running;

    public VuMeterView(Context context) {
        this(context, null);
    }

    public VuMeterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VuMeterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(0xFFFF6F00);
        Arrays.fill(levels, REST_LEVEL);
    }

    public void resume(boolean animate) {
        running = true;
        invalidate();
    }

    public void stop(boolean withAnimation) {
        running = false;
        Arrays.fill(levels, REST_LEVEL);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float barWidth = getWidth() / (BARS * 2f - 1);
        for (int i = 0; i < BARS; i++) {
            if (running) {
                levels[i] = REST_LEVEL + (1 - REST_LEVEL) * random.nextFloat();
            }
            float left = 2 * i * barWidth;
            canvas.drawRect(left, getHeight() * (1 - levels[i]), left + barWidth, getHeight(), paint);
        }
        if (running) {
            postInvalidateDelayed(FRAME_MS);
        }
    }
}
