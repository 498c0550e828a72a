package widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring of segments against a total; what the segments leave of the total is drawn in the
 * placeholder colour, and the used share is the title in the middle.
 */
public class PieChartView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int[] colors = new int[0];
    private int placeholderColor;
    private long[] segments = new long[0];
    private long total;
    String title = "";

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        titlePaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTitleTextSize(float size) {
        titlePaint.setTextSize(size * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setTitleTextColor(int color) {
        titlePaint.setColor(color);
    }

    public void setStrokeWidth(int width) {
        paint.setStrokeWidth(width * getResources().getDisplayMetrics().density);
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public void setPlaceholderColor(int color) {
        placeholderColor = color;
    }

    public void setData(long[] segments, long total) {
        this.segments = segments;
        this.total = total;
        long used = 0;
        for (long segment : segments) {
            used += segment;
        }
        title = total > 0 ? Math.round(100.0 * used / total) + "%" : "";
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setColor(placeholderColor);
        canvas.drawArc(bounds, 0, 360, false, paint);
        float start = -90;
        for (int i = 0; i < segments.length && total > 0; i++) {
            float sweep = 360f * segments[i] / total;
            paint.setColor(colors[i % colors.length]);
            canvas.drawArc(bounds, start, sweep, false, paint);
            start += sweep;
        }
        canvas.drawText(title, getWidth() / 2f, (getHeight() - titlePaint.ascent() - titlePaint.descent()) / 2, titlePaint);
    }
}
