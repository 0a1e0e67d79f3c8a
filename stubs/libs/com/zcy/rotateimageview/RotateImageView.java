package com.zcy.rotateimageview;

// Stand-in for RotateImageView: an ImageView that turns its image about its centre while rotate
// is on, one degree every `speed` milliseconds, and holds its angle when rotate is off.

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RotateImageView extends ImageView {

    private int speed = 50;
    private boolean rotate;
    private float angle;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (rotate) {
                angle = (angle + 1) % 360;
                invalidate();
                postDelayed(this, speed);
            }
        }
    };

    public RotateImageView(Context context) {
        super(context);
    }

    public RotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Milliseconds per degree of turn. */
    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setRotate(boolean rotate) {
        this.rotate = rotate;
        removeCallbacks(turn);
        if (rotate) {
            postDelayed(turn, speed);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.rotate(angle, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restore();
    }
}
