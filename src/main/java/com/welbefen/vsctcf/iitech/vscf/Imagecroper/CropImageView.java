package com.welbefen.vsctcf.iitech.vscf.Imagecroper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows a picture on which the user drags a rectangle, drawn as an outline. The rectangle is
 * mapped back to the bitmap's pixels through the image matrix.
 */
public class CropImageView extends ImageView {

    private final Paint mPaint = new Paint();
    private final RectF mSelection = new RectF();
    private float mStartX;
    private float mStartY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(4);
        mPaint.setColor(Color.RED);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mStartX = event.getX();
            mStartY = event.getY();
        }
        mSelection.set(Math.min(mStartX, event.getX()), Math.min(mStartY, event.getY()),
                Math.max(mStartX, event.getX()), Math.max(mStartY, event.getY()));
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(mSelection, mPaint);
    }

    /** The selected part of the picture, or the whole picture when nothing of it is selected. */
    public Bitmap getCroppedBitmap() {
        Bitmap bitmap = ((BitmapDrawable) getDrawable()).getBitmap();
        Matrix toBitmap = new Matrix();
        getImageMatrix().invert(toBitmap);
        RectF rect = new RectF(mSelection);
        toBitmap.mapRect(rect);
        int left = Math.max(0, (int) rect.left);
        int top = Math.max(0, (int) rect.top);
        int right = Math.min(bitmap.getWidth(), (int) rect.right);
        int bottom = Math.min(bitmap.getHeight(), (int) rect.bottom);
        if (right <= left || bottom <= top) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }
}
