package com.torsato.zhaopin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the step thumbs joined by a bar. Up to 5 steps sit in one row; steps 5 and later go in a
 * second row that runs right to left, joined on the right, as StepsView places its bottom labels.
 * Steps before the doing position are filled with the progress colour, the doing step is a
 * larger progress-coloured thumb, later steps use the bar colour. OnDrawListener.onReady is
 * called on the first draw after the thumb positions change (layout or a new step size).
 */
public class StepsViewIndicator extends View {

    private static final int MAX_ROW_STEPS = 5;

    private int mStepSize = MAX_ROW_STEPS;
    private int mDoingPosition = 0;
    private int mProgressColor = Color.parseColor("#1E88E5");
    private int mBarColor = Color.LTGRAY;

    private float mThumbRadius;
    private float mDoingRadius;
    private float mBarHeight;
    private float mRowHeight;
    // Half the width of a three character label at the default 14sp, see getThumbContainerXPosition.
    private float mLabelHalfWidth;

    private List<Float> mThumbXPositions = new ArrayList<>();
    private boolean mPositionsChanged = false;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private OnDrawListener mDrawListener;

    public StepsViewIndicator(Context context) {
        this(context, null);
    }

    public StepsViewIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepsViewIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mThumbRadius = dp(6);
        mDoingRadius = dp(9);
        mBarHeight = dp(3);
        mRowHeight = dp(28);
        mLabelHalfWidth = 1.5f * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics());
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public void setDrawListener(OnDrawListener listener) {
        mDrawListener = listener;
    }

    public void setProgressColor(int progressColor) {
        mProgressColor = progressColor;
    }

    public void setBarColor(int barColor) {
        mBarColor = barColor;
    }

    public void setDoingPosition(int doingPosition) {
        mDoingPosition = doingPosition;
    }

    public void setStepSize(int stepSize) {
        mStepSize = stepSize;
        computePositions();
        requestLayout();
        invalidate();
    }

    /**
     * The x of each column, at most 5: the thumb centre less half a three character label, so a
     * label placed there by StepsView is centred under its thumb.
     */
    public List<Float> getThumbContainerXPosition() {
        List<Float> positions = new ArrayList<>();
        for (Float x : mThumbXPositions) {
            positions.add(x - mLabelHalfWidth);
        }
        return positions;
    }

    private int getColumnCount() {
        return Math.max(1, Math.min(mStepSize, MAX_ROW_STEPS));
    }

    private int getRowCount() {
        return mStepSize > MAX_ROW_STEPS ? 2 : 1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (mRowHeight * getRowCount()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        computePositions();
    }

    private void computePositions() {
        mThumbXPositions.clear();
        int width = getWidth();
        if (width == 0) {
            return;
        }
        float left = getPaddingLeft() + Math.max(mLabelHalfWidth, mDoingRadius);
        float right = width - getPaddingRight() - Math.max(mLabelHalfWidth, mDoingRadius);
        int columns = getColumnCount();
        for (int i = 0; i < columns; i++) {
            if (columns == 1) {
                mThumbXPositions.add((left + right) / 2);
            } else {
                mThumbXPositions.add(left + (right - left) * i / (columns - 1));
            }
        }
        mPositionsChanged = true;
    }

    private float getStepX(int step) {
        int column = step < MAX_ROW_STEPS ? step : 2 * MAX_ROW_STEPS - 1 - step;
        return mThumbXPositions.get(column);
    }

    private float getStepY(int step) {
        int row = step < MAX_ROW_STEPS ? 0 : 1;
        return getPaddingTop() + mRowHeight * row + mRowHeight / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mThumbXPositions.isEmpty()) {
            return;
        }
        int steps = Math.min(mStepSize, 2 * MAX_ROW_STEPS);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mBarHeight);
        for (int i = 1; i < steps; i++) {
            mPaint.setColor(i <= mDoingPosition ? mProgressColor : mBarColor);
            canvas.drawLine(getStepX(i - 1), getStepY(i - 1), getStepX(i), getStepY(i), mPaint);
        }

        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < steps; i++) {
            if (i == mDoingPosition) {
                mPaint.setColor(mProgressColor);
                canvas.drawCircle(getStepX(i), getStepY(i), mDoingRadius, mPaint);
                mPaint.setColor(Color.WHITE);
                canvas.drawCircle(getStepX(i), getStepY(i), mThumbRadius / 2, mPaint);
            } else {
                mPaint.setColor(i < mDoingPosition ? mProgressColor : mBarColor);
                canvas.drawCircle(getStepX(i), getStepY(i), mThumbRadius, mPaint);
            }
        }

        if (mPositionsChanged) {
            mPositionsChanged = false;
            if (mDrawListener != null) {
                mDrawListener.onReady();
            }
        }
    }

    public interface OnDrawListener {
        void onReady();
    }
}
