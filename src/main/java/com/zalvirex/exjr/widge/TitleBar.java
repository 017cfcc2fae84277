/*
 * A FrameLayout title bar that inflates its layout, caches the child views and routes button
 * clicks to listeners the caller installs later. Both buttons share one dispatcher that picks the
 * left or right listener by view id, and the right image forwards to the right listener too. The
 * setters switch between a text title and a centre image, and between the right text button and
 * the right image.
 */
package com.zalvirex.exjr.widge;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalvirex.exjr.R;

public class TitleBar  extends FrameLayout {

	protected TextView mTitleTextView;
	protected Button   mLeftButton;
	protected Button   mRightButton;
	private ImageView title_bar_right_img;
	
	protected String       mTitileInfo;
	protected String    mLeftButtonTxt;
	protected String    mRightButtonTxt;
	protected int          mLeftButtonImgId;  
	protected int          mRightButtonImgId;
	protected int          mTitleBgImgId;
	protected int          mCenterTitleImgId;
	protected ImageView    mCenterTitleImg;
	protected ProgressBar  mProgressbar;
	protected Context mContext;
	protected ImageView return_icon;
	/**
	 * Stays null until a setter installs one; clicks before then are dropped by the null checks in
	 * the dispatchers.
	 */
	protected View.OnClickListener mLeftButtonListener  = null;
    protected View.OnClickListener mRightButtonListener = null;  
    protected MyTitleButtonLister mMyTitleButtonLister;
	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		LayoutInflater.from(getContext()).inflate(R.layout.title_bar_widget, this);
		title_bar_right_img = (ImageView)findViewById(R.id.title_bar_right_img);
		mLeftButton         = (Button  ) findViewById(R.id.title_bar_left_button);// 左侧按钮
		mRightButton        = (Button  ) findViewById(R.id.title_bar_right_button);// 右侧按钮
		mTitleTextView      = (TextView) findViewById(R.id.title_bar_txt);// 标题
		mCenterTitleImg     = (ImageView)findViewById(R.id.title_bar_centerimg);
		mProgressbar        = (ProgressBar) findViewById(R.id.prgress);
		return_icon = (ImageView)findViewById(R.id.return_icon);

		// Because the dispatcher reads the listener fields at click time, replacing a listener
		// later needs no re-registration.
		mMyTitleButtonLister = new MyTitleButtonLister();
		mLeftButton .setOnClickListener(mMyTitleButtonLister);
		mRightButton.setOnClickListener(mMyTitleButtonLister);
		// The right image shares mRightButtonListener, so one listener serves both the right
		// button and the right image.
		title_bar_right_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(null != mRightButtonListener){
					mRightButtonListener.onClick(v);
				}
			}
		});

		TypedArray atrr = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
		String  titleTxt = atrr.getString (0);
		// titleTxt already holds the string, so recycling before using it is fine.
		atrr.recycle();
		// The block runs only when the attribute is non-empty, showing the text view with the
		// configured title.
		if(!TextUtils.isEmpty(titleTxt)){
			mTitleTextView.setVisibility(View.VISIBLE);
			mCenterTitleImg.setVisibility(View.GONE);
			mTitleTextView.setText(titleTxt);
		}
		
	}

	/**
	 * Unlike setmTitle, this leaves visibility alone, so the text stays hidden while the centre
	 * image is showing.
	 */
	public void setText(String text){
		mTitileInfo = text;
		mTitleTextView.setText(mTitileInfo);
	}
	
	public void setArrowVisibile(boolean visible){
		if(visible == true){
			mLeftButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_back_selector, 0, 0, 0);
		}else{
			mLeftButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
	}
	public void setShowProgressBar(boolean isShow){
		if(isShow){
			mProgressbar.setVisibility(View.VISIBLE);
		}else{
			mProgressbar.setVisibility(View.GONE);
		}
	}
	public void setLeftButtonListener(View.OnClickListener leftButtonListener){

		// A null listener makes the button INVISIBLE, which keeps its layout space; any non-null
		// listener shows it even without text.
		mLeftButton.setVisibility(leftButtonListener == null? View.INVISIBLE : View.VISIBLE);
		mLeftButtonListener = leftButtonListener;
	}

	public void setRightButtonListener(View.OnClickListener rigthButtonListener){
		mRightButton.setVisibility(rigthButtonListener == null? View.INVISIBLE : View.VISIBLE);
		mRightButtonListener = rigthButtonListener;
	}
	
	public String getmTitle() {
		return mTitileInfo;
	}

	/**
	 * true ellipsizes at END and keeps the start of the title, e.g. "abc…"; false ellipsizes at
	 * START and keeps the end, e.g. "…def".
	 */
	public void setmTitle(String mTitleInfo ,boolean mShowBefore) {
		this.mTitileInfo = mTitleInfo;
		mTitleTextView.setText(this.mTitileInfo);
		if(mShowBefore){
			mTitleTextView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
		}else{
			mTitleTextView.setEllipsize(TextUtils.TruncateAt.valueOf("START"));
		}
		mTitleTextView.setVisibility(View.VISIBLE);
		mCenterTitleImg.setVisibility(View.GONE);
	}

	public void setmLeftButtonImgId(int mLeftButtonImgId) {
		// -1 only hides the button and leaves the stored id unchanged.
		if(mLeftButtonImgId==-1){
			mLeftButton.setVisibility(View.INVISIBLE);	
		}else{
			mLeftButton.setVisibility(View.VISIBLE);	
			this.mLeftButtonImgId = mLeftButtonImgId;
			// Only bt_blue_s gets extra padding of 13 px left and 10 px right; any other image
			// resets all padding to zero.
			if(this.mLeftButtonImgId==R.drawable.bt_blue_s){
				mLeftButton.setPadding(13, 0, 10, 0);
			}
			else{
				mLeftButton.setPadding(0, 0, 0, 0);
			}
			mLeftButton.setBackgroundResource(this.mLeftButtonImgId);
			
		}
		
	}

	public void setmRightButtonImgId(int mRightButtonImgId) {
		// -1 hides only the text button and leaves the right image's visibility as it was.
		if(mRightButtonImgId==-1){
			mRightButton.setVisibility(View.INVISIBLE);	
		}else{
			// A real id shows the image in place of the text button and clears that button's text.
			title_bar_right_img.setVisibility(View.VISIBLE);
			mRightButton.setVisibility(View.INVISIBLE);
			this.mRightButtonImgId = mRightButtonImgId;
			mRightButton.setText("");
			title_bar_right_img.setBackgroundResource(this.mRightButtonImgId);
		}
		
	}

	

	
	public void setLeftButtonEnabel(boolean isEnabel){
		mLeftButton.setEnabled(isEnabel);
	}
	
	public void setRightButtonEnabel(boolean isEnabel){
		mRightButton.setEnabled(isEnabel);
	}

	public void setTitleTextSize(int size){
		// The int goes to setTextSize(float), which treats it as sp.
		mTitleTextView.setTextSize(size);
	}
	public void setTitleTextColor(int color){
		mTitleTextView.setTextColor(color);
	}
	/**
	 * Shows the image and hides the title text; setmTitle switches back.
	 */
	public void setmCenterTitleImgId(int mCenterTitleImgId) {
		this.mCenterTitleImgId = mCenterTitleImgId;
		mCenterTitleImg.setImageResource(this.mCenterTitleImgId);
		mTitleTextView.setVisibility(View.GONE);
		mCenterTitleImg.setVisibility(View.VISIBLE);
	}
	 class MyTitleButtonLister implements View.OnClickListener {
			@Override
			public void onClick(View v) {
				// The cast holds because this dispatcher is registered only on the two Buttons;
				// any other id matches no case and does nothing.
				Button bt = (Button)v;
				int id = bt.getId();
				switch (id) {
				case R.id.title_bar_left_button:
					if(null != mLeftButtonListener){
						mLeftButtonListener.onClick(bt);						
					}
					break;
				case R.id.title_bar_right_button:
					if(null != mRightButtonListener){
						mRightButtonListener.onClick(bt);
					}
					break;
				}
			}
		}

	public String getmLeftButtonTxt() {
		return mLeftButtonTxt;
	}

	public void setmLeftButtonTxt(String mLeftButtonTxt) {
		 // Empty text clears the label but keeps the previous mLeftButtonTxt and the button's
		 // visibility.
		 if(TextUtils.isEmpty(mLeftButtonTxt)){
			mLeftButton.setText("");
		}else{
			this.mLeftButtonTxt = mLeftButtonTxt;
			mLeftButton.setVisibility(View.VISIBLE);
			mLeftButton.setText(this.mLeftButtonTxt);
		}
		
	}

	public String getmRightButtonTxt() {
		return mRightButtonTxt;
	}

	public void setmRightButtonTxt(String mRightButtonTxt) {
		// The image is hidden even for null, and then the text button is not shown either.
		title_bar_right_img.setVisibility(View.INVISIBLE);
		if(mRightButtonTxt!=null){
			this.mRightButtonTxt = mRightButtonTxt;
			mRightButton.setVisibility(View.VISIBLE);
			mRightButton.setText(this.mRightButtonTxt);
		}
		
	}
	
}
