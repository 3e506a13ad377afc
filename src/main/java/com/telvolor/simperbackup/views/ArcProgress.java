/*
 * Draws an animated gauge: short radial tick marks along a 276° arc with a gap at the bottom, a
 * lit band of ticks that sweeps along it, and a centred text label. The constructor picks
 * density-based defaults, converts them from dp and sp to pixels, then lets XML attributes
 * override them. onMeasure forces a square size and recomputes the ring radius from it. Each
 * onDraw paints one frame, advances the band's leading angle and posts its own next redraw 45 ms
 * later, so the view keeps animating while it is drawn and picks up setter changes on the next
 * frame.
 */
package com.telvolor.simperbackup.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.telvolor.simperbackup.BaseActivity;
import com.telvolor.simperbackup.R;

public class ArcProgress extends View {
    /**
     * The sizes below start in dp and are turned into whole pixels in the constructor.
     */
    private float mStrokeWidth = 2.67f;// đường viền
    private float mCornerRadius = 3.33f;
    /**
     * Inner radius of the tick ring; onMeasure replaces whatever value the constructor settled on.
     */
    private float mCircleProgressRadius = 75;// Bán kính vòng tròn ngoại
    private int mCircleProgressBackground = Color.parseColor("#1686f2");// mau nen cua thanh progress
    private int mIndicatorColor = Color.parseColor("#00a9f7");
    /**
     * Number of tick slots per full 360° circle; only the 276° arc is drawn, so 50 slots give
     * ticks 7.2° apart and 39 of them on the arc.
     */
    private int mProgressDensity = 50;//mat do tien trinh
    /**
     * Screen angles run clockwise from the +x axis because y grows downward, so 132° is lower
     * left; a 276° sweep ends at 408° (48°, lower right), leaving an 84° gap centred on the
     * bottom.
     */
    private final int START_ANGLE = 132;// Bắt đầu góc của vòng tròn
    // hàng số tính toán
    private double mCircleStartAngle = degreeToRadian(START_ANGLE); // Đặt góc bắt đầu vòng tròn
    private double mCircleEndAngle = degreeToRadian(START_ANGLE + 276); // Kết thúc góc của vòng tròn
    /**
     * Width in degrees of the lit band that trails mRunnableAngle.
     */
    private float mLightAreaWidth = 55.2f;
    /**
     * Leading edge of the lit band, in radians; adding half a turn puts it 180° into the 276° arc
     * on the first frame.
     */
    double mRunnableAngle = mCircleStartAngle + Math.PI; // Đặt góc vòng đầu tiên
    /**
     * Radial length of each tick.
     */
    private int mItemWidth = 8;
    private int mTextSize = 19;
    private int mTextColor = Color.WHITE;
    private String text = "0%";
    private Typeface mTypeface = Typeface.DEFAULT;
    private Paint mPaint = new Paint();
    private Paint mTextPaint;

    /**
     * No invalidate here; the self-scheduled redraw picks the colour up on the next frame.
     */
    public void setIndicatorColor(int color) {
        mIndicatorColor = color;
    }

    public void setTextSize(int size) {
        mTextSize = size;
        invalidate();
    }

    public void setTextColor(int color) {
        mTextColor = color;
        invalidate();
    }

    /**
     * Like the indicator colour, the new text shows on the next self-scheduled frame.
     */
    public void setText(String value) {
        text = value;
    }

    public void setTypeface(Typeface typeface) {
        mTypeface = typeface;
        invalidate();
    }

    /**
     * Sets tick count and text size for the screen density before they are converted to pixels;
     * the xhigh branch with BaseActivity.SMALLEST_WIDTH above 600 uses 70 ticks and 12 dp ticks,
     * and other densities keep the field defaults.
     */
    private void reInitForDifferentDensity() {
        switch (BaseActivity.DENSITY) {
            case DisplayMetrics.DENSITY_HIGH:
                mProgressDensity = 40;
                mTextSize = 28;
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                mProgressDensity = 45;
                if (BaseActivity.SMALLEST_WIDTH > 600) {
                    mProgressDensity = 70;
                    mItemWidth = 12;
                }
                mTextSize = 30;
                break;
            case DisplayMetrics.DENSITY_XXHIGH:
                mProgressDensity = 50;
                mTextSize = 32;
                break;
            default:
                break;
        }
    }

    public void setCircleProgressBackground(int color) {
        mCircleProgressBackground = color;
    }

    public ArcProgress(Context context) {
        this(context, null);   }

    public ArcProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcProgress(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        // Must run before the conversions below, which read the values it sets.
        reInitForDifferentDensity();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Each conversion truncates to whole pixels; e.g. 2.67 dp at density 3.0 gives 8.01,
        // stored as 8.
        mStrokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mStrokeWidth, dm);
        mCornerRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mCornerRadius, dm);
        mCircleProgressRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mCircleProgressRadius, dm);
        mItemWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mItemWidth, dm);
        mTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mTextSize, dm);
        // Attribute values, read as pixels, take precedence over the density defaults.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.lqCircleProgress);
        mIndicatorColor = array.getColor(R.styleable.lqCircleProgress_lqIndicatorColor, mIndicatorColor);
        mCircleProgressBackground = array.getColor(R.styleable.lqCircleProgress_lqBackgroundColor, mCircleProgressBackground);
        mItemWidth = array.getDimensionPixelSize(R.styleable.lqCircleProgress_lqMarkWidth, mItemWidth);
        mCircleProgressRadius = array.getDimensionPixelSize(R.styleable.lqCircleProgress_lqCircleRadius, (int) mCircleProgressRadius);
        mCornerRadius = array.getDimensionPixelSize(R.styleable.lqCircleProgress_lqCornerRadius, (int) mCornerRadius);
        mTextSize = array.getDimensionPixelSize(R.styleable.lqCircleProgress_lqTextSize, mTextSize);
        mTextColor = array.getColor(R.styleable.lqCircleProgress_lqTextColor, mTextColor);
        try {
            String value = array.getString(R.styleable.lqCircleProgress_lqLabel);
            // keep the default text when the attribute is not set
            if (value != null) {
                text = value;
            }
        } catch (Exception ex) {
        }
        // The TypedArray must be recycled once read.
        array.recycle();

        // Round caps and joins give each tick line rounded ends.
        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setDither(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setPathEffect(new CornerPathEffect(mCornerRadius));
        mPaint.setAntiAlias(true);

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextAlign(Paint.Align.CENTER);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Measure modes are ignored: the smaller offered size becomes both sides, so under
        // wrap_content the view takes the full space it is offered.
        int result = Math.min(widthSize, heightSize);

        // Keeps the outer tick ends 10 px inside the edge; e.g. a 300 px square with 16 px ticks
        // gives radius 150 - 16 - 10 = 124 and tick ends at 140.
        mCircleProgressRadius = (result / 2) - mItemWidth - 10;

        setMeasuredDimension(result, result);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        // Paint settings are reapplied every frame so values changed through the setters take
        // effect on the next draw.
        mPaint.setStrokeWidth(mStrokeWidth);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTypeface(mTypeface);

        // Vẽ mỗi vòng tròn
        float circleCenterX = (this.getWidth() / 2);
        float circleCenterY = (this.getHeight() / 2);
        // Taị sao lại nhân với M_PI ?
        // Bởi vì chúng ta đang tính bằng radian và gấp đôi πR. C = 2.π.R
        float progressDensityInCircle = (float) (Math.PI * 2 / mProgressDensity);// khoang cach giua cac tiep diem

        // The band covers angles from 55.2° (about 0.963 rad) behind mRunnableAngle up to it,
        // roughly 7 to 8 ticks at 7.2° spacing.
        double gradientStartAngle = mRunnableAngle - degreeToRadian(mLightAreaWidth);
        float height = (float) (mCircleProgressRadius * 4 / Math.cos(mCircleEndAngle / 2 - mCircleStartAngle / 2));
        float intensityRed = (Color.red(mIndicatorColor) - Color.red(mCircleProgressBackground)) / height;
        float intensityGreen = (Color.green(mIndicatorColor) - Color.green(mCircleProgressBackground)) / height;
        float intensityBlue = (Color.blue(mIndicatorColor) - Color.blue(mCircleProgressBackground)) / height;

        for (double angle = mCircleStartAngle; angle < mCircleEndAngle; angle += progressDensityInCircle) {
            // Each tick runs radially from the ring radius out to radius plus mItemWidth.
            float startX = (float) (circleCenterX + mCircleProgressRadius * Math.cos(angle));
            float startY = (float) (circleCenterY + mCircleProgressRadius * Math.sin(angle));
            float endX = (float) (circleCenterX + (mCircleProgressRadius + mItemWidth) * Math
                    .cos(angle));
            float endY = (float) (circleCenterY + (mCircleProgressRadius + mItemWidth) * Math
                    .sin(angle));
            int red = Color.red(mIndicatorColor);
            int green = Color.green(mIndicatorColor);
            int blue = Color.blue(mIndicatorColor);
            // Ticks inside the band use the indicator colour; every other tick uses the background
            // colour.
            if (angle >= gradientStartAngle && angle < this.mRunnableAngle) {

                float height1 = (float) (mCircleProgressRadius * 2 * 2 / Math.cos(angle / 2
                        - gradientStartAngle / 2));
                red = (int) (red - Math.floor(height1 * intensityRed));
                green = (int) (green - Math.floor(height1 * intensityGreen));
                blue = (int) (blue - Math.floor(height1 * intensityBlue));
                mPaint.setColor(mIndicatorColor);
            } else {
                mPaint.setColor(mCircleProgressBackground);
            }

            canvas.drawLine(startX, startY, endX, endY, mPaint);// Set progressLine
        }
        // Reset paint
        mPaint.setColor(mCircleProgressBackground);
        // Schedules the next frame; together with the step below, the band moves about 0.3 rad
        // every 45 ms.
        postInvalidateDelayed(45);
        this.mRunnableAngle += 0.3;// tốc độ của vòng tròn
        // Once the band's trailing edge passes the arc end, it restarts with its leading edge one
        // band width before the arc start, so it slides in from outside; with the defaults it
        // wraps above about 8.084 rad and restarts at about 1.340 rad, about 23 frames per sweep.
        if (this.mRunnableAngle >= mCircleEndAngle + degreeToRadian(mLightAreaWidth)) {
            this.mRunnableAngle = mCircleStartAngle - degreeToRadian(mLightAreaWidth);
        }

        // ascent is negative, so this sum is usually negative and the baseline lands a quarter of
        // it below centre; e.g. ascent -30 and descent 8 give -22, baseline at centerY + 5.5.
        float textHeight = mTextPaint.descent() + mTextPaint.ascent();
        canvas.drawText(text, circleCenterX, circleCenterY - textHeight / 4, mTextPaint);
    }

    /**
     * Used by the field initialisers for the fixed arc angles and by onDraw for the band width.
     */
    private double degreeToRadian(float degree) {
        return degree * (Math.PI) / 180;
    }

    private double radianToDegree(float radian) {
        return radian * 180 / (Math.PI);
    }
}
