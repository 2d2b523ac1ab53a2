// Stand-in for ENViews' ENVolumeView (com.github.codeestX:ENViews), which the registry does not serve.
package moe.codeest.enviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A speaker with up to three sound waves, one per third of the volume; none at 0.
 */
public class ENVolumeView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mVolume;

    public ENVolumeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(4);
    }

    /** Volume from 0 to 100. */
    public void updateVolumeValue(int volume) {
        mVolume = volume;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(0, h * 0.35f, w * 0.2f, h * 0.65f, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        int waves = (mVolume + 32) / 33;
        for (int i = 1; i <= waves; i++) {
            float r = w * 0.15f * i;
            canvas.drawArc(w * 0.3f - r, h / 2 - r, w * 0.3f + r, h / 2 + r, -45, 90, false, mPaint);
        }
    }
}
