/*
 * A settings-row view that inflates a fixed layout into itself, then fills its title, value,
 * icons, divider and background from XML attributes. It must be built through the XML constructor,
 * since init reads the attribute set once and recycles it; afterwards the public setters change
 * text, the right image and the dot at run time.
 */
package com.android.juruyi.widge;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.juruyi.R;

public class SettingItemView extends LinearLayout{

	private ImageView mLeftImageView;
	private ImageView mRightImageView;
	private TextView mTitleView;
	private TextView mValueView;
	private View mDotView;
	private View mDividerView;

	public SettingItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	/**
	 * Child views are bound before attributes are read, because each attribute is applied directly
	 * to one of them; an id absent from the layout would surface here as a null dereference.
	 */
	private void init(Context context, AttributeSet attrs){
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.setting_item_layout, this);
		mLeftImageView = (ImageView) findViewById(R.id.setting_item_icon_iv);
		mRightImageView = (ImageView) findViewById(R.id.setting_item_right_iv);
		mTitleView = (TextView) findViewById(R.id.setting_item_title_tv);
		mValueView = (TextView) findViewById(R.id.setting_item_value_tv);
		mDotView = findViewById(R.id.setting_item_dot_iv);
		mDividerView = findViewById(R.id.divider_view);
		// Indices refer to attribute positions within R.styleable.SettingItemView
		TypedArray typedArray =  context.obtainStyledAttributes(attrs, R.styleable.SettingItemView);
		mTitleView.setText(typedArray.getText(2));
		mTitleView.setTextColor(typedArray.getColor(6, Color.BLACK));
		mValueView.setText(typedArray.getText(3));
		mValueView.setTextColor(typedArray.getColor(7, Color.GRAY));
		mValueView.setBackgroundResource(typedArray.getResourceId(8, 0));
		// A resource id of 0, the default when the attribute is absent, clears the row background.
		setBackgroundResource(typedArray.getResourceId(9, 0));
		// The attribute's int goes straight to setVisibility, so it must hold View.VISIBLE,
		// INVISIBLE or GONE; the default 0 leaves the divider visible.
		mDividerView.setVisibility(typedArray.getInt(1, 0));
		mLeftImageView.setVisibility(typedArray.getInt(0, View.GONE));
		mLeftImageView.setImageResource(typedArray.getResourceId(4, 0));
		// Without the attribute the right image falls back to R.drawable.arrow.
		mRightImageView.setImageResource(typedArray.getResourceId(5, R.drawable.arrow));
		typedArray.recycle();
	}
	
	public void setTitleText(String titleString){
		mTitleView.setText(titleString);
	}
	
	public void setValueText(String valueString){
		mValueView.setText(valueString);
	}
	
	public void setRightImageSrc(int resId){
		mRightImageView.setImageResource(resId);
	}
	
	public void showOrHideRightDot(boolean isShow){
		mDotView.setVisibility(isShow?View.VISIBLE:View.GONE);
	}
}
