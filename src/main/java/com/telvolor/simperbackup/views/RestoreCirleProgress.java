/*
 * Draws a circular progress ring: a grey full circle, a coloured arc running clockwise from the
 * top for progressValue out of max, and the value with its suffix centred inside. onMeasure forces
 * a square, and setProgress redraws at once.
 */
package com.telvolor.simperbackup.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.telvolor.simperbackup.R;

public class RestoreCirleProgress extends View {
	private Paint mPaint;
	private TextPaint mTextPaint;
	/**
	 * Measured in raw pixels, not converted from dp.
	 */
	private int circleProgressWidth = 4;// width of line of circle
	private int progressValue = 0;
	private int max = 100;
	private String suffixText = "%";

	public RestoreCirleProgress(Context context) {
		super(context);
		initUIs();
	}

	public RestoreCirleProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		initUIs();
	}

	public RestoreCirleProgress(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initUIs();
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public RestoreCirleProgress(Context context, AttributeSet attrs,
			int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initUIs();
	}

	private void initUIs() {
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setStrokeWidth(getCircleProgressWidth());
		mPaint.setStyle(Paint.Style.STROKE);

		mTextPaint = new TextPaint();
		mTextPaint.setColor(0xff000000);
		mTextPaint.setAntiAlias(true);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int min = Math.min(width, height);
		setMeasuredDimension(min, min);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// draw back ground
		mPaint.setStrokeWidth(getCircleProgressWidth());
		mPaint.setColor(Color.parseColor("#a4a4a4"));
		// A radius of (width - stroke) / 2 keeps the whole stroke inside the view.
		canvas.drawCircle(getWidth() / 2, getHeight() / 2, (getWidth() - getCircleProgressWidth()) / 2, mPaint);
		// draw arc process
		mPaint.setColor(getContext().getResources().getColor(R.color.dangerous));
		// Integer arithmetic until the assignment: 33 gives 11880 / 100 = 118, not 118.8; values
		// are not clamped, and Canvas draws a full circle for sweeps of 360 or more.
		float percentAngle = getProgressValue() * 360 / getMax();
		// Inset by half the stroke to match the circle; -90 starts the arc at the top.
		canvas.drawArc(new RectF(
				getCircleProgressWidth() / 2,
				getCircleProgressWidth() / 2,
				getWidth() - getCircleProgressWidth() / 2,
				getHeight() - getCircleProgressWidth() / 2),
				-90, percentAngle,
				false, mPaint);
		// draw text
		mTextPaint.setTextSize((float) (getHeight() / 3.2));
		// Text size is height / 3.2, e.g. 62.5 px for a 200 px view; with ascent negative,
		// subtracting half of descent + ascent centres the text vertically.
		float textHeight = mTextPaint.descent() + mTextPaint.ascent();
		String text = getProgressValue() + getSuffixText();
		// Centred horizontally by subtracting half the measured text width.
		canvas.drawText(text, getWidth() / 2 - mTextPaint.measureText(text) / 2, getHeight() / 2 - textHeight / 2, mTextPaint);
	}

	public void setProgress(int val) {
		progressValue = val;
		invalidate();
	}

	public int getCircleProgressWidth() {
		return circleProgressWidth;
	}

	public int getProgressValue() {
		return progressValue;
	}

	public int getMax() {
		return max;
	}

	public String getSuffixText() {
		return suffixText;
	}

	/**
	 * Does not invalidate, so the new suffix shows on the next redraw.
	 */
	public void setSuffixText(String suffixText) {
		this.suffixText = suffixText;
	}
}
