/*
 * Clips the view's drawing to a rounded rectangle the size of the view before ImageView draws the
 * picture, so its corners are cut at a 6dp radius.
 */
package com.dj.basemodule.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose picture is drawn with rounded corners (6dp).
 */
public class HasRoundImageView extends ImageView {

    /**
     * Both objects are reused on every draw, so onDraw allocates nothing.
     */
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public HasRoundImageView(Context context) {
        super(context);
    }

    public HasRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HasRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Converts dp to pixels: on a density-2.0 screen the radius is 12 px.
        float radius = 6 * getResources().getDisplayMetrics().density;
        // Rebuilt on each draw so the clip follows the view's current size; reset drops the
        // previous frame's outline.
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }
}
