/*
 * A title bar that inflates its own layout, then routes taps on its left and right buttons through
 * one internal click listener to whichever listeners callers have stored. The center shows either
 * the title text or a center image, and each setter for one sets the other to GONE. The right side
 * likewise switches between a text button and a separate image view. Setters may be called in any
 * order after construction; the last call decides which view shows.
 */
package com.android.juruyi.widge;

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

import com.android.juruyi.R;

public class TitleBar extends FrameLayout {
    protected Button mLeftButton;
    protected Button mRightButton;
    protected TextView mTitleTextView;
    protected ImageView mCenterTitleImg;
    protected ImageView return_icon;


    /**
     * One shared listener is attached to both buttons in the constructor, so setLeftButtonListener
     * and setRightButtonListener only swap the stored fields below and never re-register on the
     * views.
     */
    protected MyTitleButtonLister mMyTitleButtonLister;
    protected View.OnClickListener mLeftButtonListener = null;
    protected View.OnClickListener mRightButtonListener = null;
    protected String mRightButtonTxt;
    protected String mLeftButtonTxt;
    protected Context mContext;
    protected int mCenterTitleImgId;
    protected int mLeftButtonImgId;
    protected int mRightButtonImgId;
    protected int mTitleBgImgId;
    protected ProgressBar mProgressbar;
    protected String mTitileInfo;

    /**
     * Separate image view that setmRightButtonImgId shows in place of the text button.
     */
    private ImageView title_bar_right_img;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        LayoutInflater.from(getContext()).inflate(R.layout.title_bar_widget,
                this);
        title_bar_right_img = (ImageView) findViewById(R.id.title_bar_right_img);
        mLeftButton = (Button) findViewById(R.id.title_bar_left_button);
        mRightButton = (Button) findViewById(R.id.title_bar_right_button);

        mTitleTextView = (TextView) findViewById(R.id.title_bar_txt);
        mCenterTitleImg = (ImageView) findViewById(R.id.title_bar_centerimg);
        mProgressbar = (ProgressBar) findViewById(R.id.prgress);
        return_icon = (ImageView) findViewById(R.id.return_icon);

        mMyTitleButtonLister = new MyTitleButtonLister();

        mLeftButton.setOnClickListener(mMyTitleButtonLister);
        mRightButton.setOnClickListener(mMyTitleButtonLister);


        // Only attribute index 0 is read, and it is copied to a String before recycle, since a
        // TypedArray must not be used after recycling.
        TypedArray atrr = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        String titleTxt = atrr.getString(0);
        atrr.recycle();
        // This branch only runs when the attribute holds a non-empty title, which setText then shows.
        if (!TextUtils.isEmpty(titleTxt)) {
            mTitleTextView.setVisibility(View.VISIBLE);
            mCenterTitleImg.setVisibility(View.GONE);
            mTitleTextView.setText(titleTxt);
        }
    }


    /**
     * 设置文本
     *
     * @param text
     */
    public void setText(String text) {
        // Stores the text so getmTitle returns it, but unlike setmTitle it leaves the center view
        // visibility and ellipsis as they were.
        this.mTitileInfo = text;
        mTitleTextView.setText(mTitileInfo);
    }


    /**
     * 设置返回按钮是否显示
     *
     * @param visible
     */
    public void setArrowVisibile(boolean visible) {
        // Shows or removes the back arrow as the button's left compound drawable; the button's own
        // visibility is not changed.
        if (visible) {
            mLeftButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_back_selector,
                    0, 0, 0);
        } else {
            mLeftButton.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    null, null);
        }
    }

    public void setShowProgressBar(boolean isShow) {
        if (isShow) {
            mProgressbar.setVisibility(View.VISIBLE);
        } else {
            mProgressbar.setVisibility(View.GONE);
        }
    }


    /**
     * 设置左侧按钮监听事件
     *
     * @param leftButtonListener
     */
    public void setLeftButtonListener(OnClickListener leftButtonListener) {
        // Passing null hides the button with INVISIBLE, which keeps its space in the layout, and
        // clears the stored listener so taps do nothing.
        mLeftButton.setVisibility(leftButtonListener == null ? View.INVISIBLE
                : View.VISIBLE);
        mLeftButtonListener = leftButtonListener;
    }

    /**
     * 设置右侧按钮监听事件
     *
     * @param rigthButtonListener
     */
    public void setRightButtonListener(OnClickListener rigthButtonListener) {
        // Same rule as the left side: null hides the button and drops the handler.
        mRightButton.setVisibility(rigthButtonListener == null ? View.INVISIBLE
                : View.VISIBLE);
        mRightButtonListener = rigthButtonListener;
    }


    class MyTitleButtonLister implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The cast holds because this listener is attached only to the two Buttons; the id
            // picks which stored listener runs, and a null one is skipped.
            Button bt = (Button) v;
            int id = bt.getId();
            switch (id) {
                case R.id.title_bar_left_button:
                    if (mLeftButtonListener != null) {
                        mLeftButtonListener.onClick(bt);
                    }
                    break;

                case R.id.title_bar_right_button:
                    if (mRightButtonListener != null) {
                        mRightButtonListener.onClick(bt);
                    }
                    break;
            }
        }
    }

    public String getmTitle() {
        return mTitileInfo;
    }

    /**
     * Sets and stores the title, then chooses where overflowing text is cut: true ellipsizes at
     * the END, false at the START. The text is then made visible and the center image hidden.
     */
    public void setmTitle(String mTitle, boolean mshow) {
        this.mTitileInfo = mTitle;
        mTitleTextView.setText(mTitileInfo);
        if (mshow) {
            mTitleTextView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        } else {
            mTitleTextView.setEllipsize(TextUtils.TruncateAt.valueOf("START"));
        }
        mTitleTextView.setVisibility(View.VISIBLE);
        mCenterTitleImg.setVisibility(View.GONE);
    }

    public void setmLeftButtonImgId(int mLeftButtonImgId) {
        // -1 acts as a hide marker; in that case the stored id is left unchanged.
        if(mLeftButtonImgId == -1){
            mLeftButton.setVisibility(View.INVISIBLE);
        }else{
            mLeftButton.setVisibility(View.VISIBLE);
            this.mLeftButtonImgId = mLeftButtonImgId;
            // The bt_blue_s background gets 13 px left and 10 px right padding, as setPadding
            // takes pixels; any other image resets padding to zero.
            if (mLeftButtonImgId == R.drawable.bt_blue_s) {
                mLeftButton.setPadding(13, 0, 10, 0);
            } else {
                mLeftButton.setPadding(0, 0, 0, 0);
            }
            mLeftButton.setBackgroundResource(this.mLeftButtonImgId);
        }

    }

    public void setmRightButtonImgId(int mRightButtonImgId) {

        // -1 hides the text button only; the image view keeps whatever visibility it had.
        if(mRightButtonImgId == -1){
            mRightButton.setVisibility(View.INVISIBLE);
        }else{
            // Showing an image replaces the text button: the button is hidden and its text
            // cleared, and the image is drawn as the image view's background.
            title_bar_right_img.setVisibility(View.VISIBLE);
            mRightButton.setVisibility(View.INVISIBLE);
            this.mRightButtonImgId = mRightButtonImgId;
            mRightButton.setText("");
            title_bar_right_img.setBackgroundResource(this.mRightButtonImgId);
        }

    }

    public void setLeftButtonEnabel(boolean isEnabel) {
        this.mLeftButton.setEnabled(isEnabel);
    }

    public void setRightButtonEnabel(boolean isEnabel) {
        this.mRightButton.setEnabled(isEnabel);
    }

    public void setTitleTextSize(int size) {
        mTitleTextView.setTextSize(size);
    }


    public void setTitleTextColor(int color) {
        mTitleTextView.setTextColor(color);
    }

    /**
     * Switches the center to image mode, the reverse of what setmTitle does.
     */
    public void setmCenterTitleImgId(int mCenterTitleImgId) {
        this.mCenterTitleImgId = mCenterTitleImgId;
        mCenterTitleImg.setImageResource(this.mCenterTitleImgId);
        mTitleTextView.setVisibility(View.GONE);
        mCenterTitleImg.setVisibility(View.VISIBLE);
    }

    public String getmLeftButtonTxt() {
        return mLeftButtonTxt;
    }

    public void setmLeftButtonTxt(String mLeftButtonTxt) {
        // Empty or null text is ignored, leaving the button and stored text as they were.
        if (!TextUtils.isEmpty(mLeftButtonTxt)) {
            this.mLeftButtonTxt = mLeftButtonTxt;
            mLeftButton.setVisibility(View.VISIBLE);
            mLeftButton.setText(this.mLeftButtonTxt);
        }
    }

    public String getmRightButtonTxt() {
        return mRightButtonTxt;
    }

    public void setmRightButtonTxt(String mRightButtonTxt) {
    	// The image is hidden even when the text is null, in which case the button itself is not
    	// changed.
    	title_bar_right_img.setVisibility(View.INVISIBLE);
        if (mRightButtonTxt != null) {
            this.mRightButtonTxt = mRightButtonTxt;
            mRightButton.setVisibility(View.VISIBLE);
            mRightButton.setText(this.mRightButtonTxt);
        }
    }
}
