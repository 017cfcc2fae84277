/*
 * Builds one row of a settings screen by inflating a fixed layout into this LinearLayout and
 * caching its child views. The constructor reads the styled XML attributes once to set the title,
 * the value, colours, backgrounds, the divider, the icon visibility and the images. After that,
 * the public setters change the title, value, right image and dot directly on the cached views.
 */
package com.zalvirex.exjr.widge;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvirex.exjr.R;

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
	
	private void init(Context context, AttributeSet attrs) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing this as the root attaches the inflated children to this view, so the
		// findViewById lookups below only work after this call.
		inflater.inflate(R.layout.setting_item_layout,this);
		
		mLeftImageView = (ImageView) findViewById(R.id.setting_item_icon_iv);
		mRightImageView = (ImageView) findViewById(R.id.setting_item_right_iv);
		mTitleView = (TextView) findViewById(R.id.setting_item_title_tv);
		mValueView = (TextView) findViewById(R.id.setting_item_value_tv);
		mDotView = findViewById(R.id.setting_item_dot_iv);
		mDividerView = findViewById(R.id.divider_view);
		
		// The attributes are read below by numeric position in the SettingItemView styleable
		// array, so each index must match the attribute order in that declaration.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView);
		
		mTitleView.setText(typedArray.getText(2));
		mTitleView.setTextColor(typedArray.getColor(6, Color.BLACK));
		
		mValueView.setText(typedArray.getText(3));
		mValueView.setTextColor(typedArray.getColor(7, Color.GRAY));
		mValueView.setBackgroundResource(typedArray.getResourceId(8, 0));
		
		setBackgroundResource(typedArray.getResourceId(9, 0));
		
		// The raw int goes straight to setVisibility, so the attribute must hold a View visibility
		// constant; the default 0 is View.VISIBLE, so the divider shows when unset.
		mDividerView.setVisibility(typedArray.getInt(1, 0));
		
		// The default 8 is View.GONE, so the left icon stays hidden unless the XML sets it.
		mLeftImageView.setVisibility(typedArray.getInt(0, 8));
		mLeftImageView.setImageResource(typedArray.getResourceId(4, 0));
		mRightImageView.setImageResource(typedArray.getResourceId(5, R.drawable.arrow));
		
		// Every attribute is already copied into the views, so the array can be returned to the
		// pool here.
		typedArray.recycle();
	}
	
	public void setTitleText(String title) {
		this.mTitleView.setText(title);
	}
	
	public void setValueText(String value) {
		this.mValueView.setText(value);
	}
	
	public void setRightImageSrc(int imgSrc) {
		this.mRightImageView.setImageResource(imgSrc);
	}
	
	public void showOrHideRightDot(boolean isShow) {
		this.mDotView.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

}
