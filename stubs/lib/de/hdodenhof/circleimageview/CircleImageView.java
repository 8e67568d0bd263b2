// Stands in for CircleImageView (served only as an aar): an ImageView that shows its image cropped
// to a centred circle, with an optional ring around it.
package de.hdodenhof.circleimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircleImageView extends ImageView {
    private final Path clip = new Path();
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(0);
    }

    /** Width of the ring in pixels; 0 draws none. */
    public void setBorderWidth(int width) {
        border.setStrokeWidth(width);
        invalidate();
    }

    public void setBorderColor(int color) {
        border.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        clip.reset();
        clip.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
        float width = border.getStrokeWidth();
        if (width > 0) {
            canvas.drawCircle(cx, cy, radius - width / 2, border);
        }
    }
}
