/*
 * Lays out a step indicator with a row of labels above it and another below it, all inflated from
 * one layout. The setters store the labels, colors and current step; colors, position and step
 * count are forwarded to the StepsViewIndicator at once. drawView checks the labels and the
 * position, then invalidates the indicator. When the indicator reports through OnDrawListener that
 * it is ready, onReady places one TextView per label at the x positions the indicator supplies, so
 * labels and label color must be set before that callback.
 */
package com.torsato.zhaopin.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsato.zhaopin.R;

import java.util.List;

public class StepsView extends LinearLayout implements StepsViewIndicator.OnDrawListener {

	// Steps labels
	private String[] mLabels;

	// Steps colors
	private int mProgressColorIndicator;
	/**
	 * Read only while labels are being drawn, so changing it afterwards does not recolor labels
	 * already added.
	 */
	private int mLabelColorIndicator = Color.BLACK;
	private int mBarColorIndicator;

	// Steps layouts
	private FrameLayout mTopLabelsLayout;
	private FrameLayout mBottomLabelsLayout;
	private StepsViewIndicator mStepsViewIndicator;

	// Current position
	private int mDoingPosition = 0;

	//===========================================
	// Constructors
	//===========================================

	public StepsView(Context context) {
		// Chains to the three-argument constructor, so init runs exactly once in every
		// construction path.
		this(context, null);
	}

	public StepsView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public StepsView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.widget_steps_view, this);
		mStepsViewIndicator = view.findViewById(R.id.steps_indicator_view);
		mStepsViewIndicator.setDrawListener(this);
		mTopLabelsLayout = view.findViewById(R.id.labels_container_top);
		mBottomLabelsLayout = view.findViewById(R.id.labels_container_bottom);
	}

	/**
	 * Repeats init's inflation and lookups, adding another copy of the layout to this view.
	 */
	public void addRootView(){
		View view = LayoutInflater.from(getContext()).inflate(R.layout.widget_steps_view, this);
		mStepsViewIndicator = view.findViewById(R.id.steps_indicator_view);
		mStepsViewIndicator.setDrawListener(this);
		mTopLabelsLayout = view.findViewById(R.id.labels_container_top);
		mBottomLabelsLayout = view.findViewById(R.id.labels_container_bottom);
	}

	//===========================================
	// Getters and setters
	//===========================================

	public String[] getLabels() {
		return mLabels;
	}

	public StepsView setLabels(String[] labels) {
		this.mLabels = labels;
		return this;
	}

	public int getProgressColorIndicator() {
		return mProgressColorIndicator;
	}

	public StepsView setProgressColorIndicator(int progressColorIndicator) {
		this.mProgressColorIndicator = progressColorIndicator;
		// Forwarded immediately, which works because every constructor has already found the
		// indicator in init.
		mStepsViewIndicator.setProgressColor(mProgressColorIndicator);
		return this;
	}

	public int getLabelColorIndicator() {
		return mLabelColorIndicator;
	}

	public StepsView setLabelColorIndicator(int labelColorIndicator) {
		this.mLabelColorIndicator = labelColorIndicator;
		return this;
	}

	public int getBarColorIndicator() {
		return mBarColorIndicator;
	}

	public StepsView setBarColorIndicator(int barColorIndicator) {
		this.mBarColorIndicator = barColorIndicator;
		mStepsViewIndicator.setBarColor(mBarColorIndicator);
		return this;
	}

	public int getCompletedPosition() {
		// Returns the value set by setDoingPosition.
		return mDoingPosition;
	}

	public StepsView setDoingPosition(int doingPosition) {
		this.mDoingPosition = doingPosition;
		mStepsViewIndicator.setDoingPosition(this.mDoingPosition);
		return this;
	}

	public void setTotalStepSize(int size) {
		mStepsViewIndicator.setStepSize(size);
	}

	//===========================================
	// Drawing
	//===========================================
	public void drawView() {

		// Example: with 5 labels, positions 0 through 5 pass, and 6 throws.
		if (mLabels == null) {
			throw new IllegalArgumentException("labels must not be null.");
		} else if (mDoingPosition < 0 || mDoingPosition > mLabels.length) {
			throw new IndexOutOfBoundsException(
					String.format("Index : %s, Size : %s", mDoingPosition, mLabels.length));
		}
		// Redraws only the indicator; the labels are added later, when the indicator calls
		// onReady.
		mStepsViewIndicator.invalidate();
	}

	@Override
	public void onReady() {
		drawLabels();
	}

	private void drawLabels() {
		List<Float> locations = mStepsViewIndicator.getThumbContainerXPosition();
		if (mLabels != null) {
			for (int i = 0; i < mLabels.length; i++) {
				TextView label = new TextView(getContext());
				label.setText("");
				label.setText(mLabels[i]);
				label.setTextColor(mLabelColorIndicator);

				// Nudges each label by its length: more than three characters shifts it 12 px
				// left, fewer shifts it 12 px right, and exactly three leaves it in place.
				float offset = 0;
				if (mLabels[i].length() > 3) {
					offset = -12f;
				} else if (mLabels[i].length() < 3) {
					offset = 12f;
				}

				// The first five labels go in the top row, left to right, at locations[i % size].
				if (i < 5) {
					label.setX(locations.get(i % locations.size()) + offset);
					label.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
					mTopLabelsLayout.addView(label);
				} else {
					// Later labels go in the bottom row in mirrored order: with five locations,
					// label 5 lands at index 4 and label 6 at index 3, so the bottom row runs
					// right to left.
					label.setX(locations.get(4 - i % locations.size()) + offset);
					label.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
					mBottomLabelsLayout.addView(label);
				}
			}
		}
	}
}
