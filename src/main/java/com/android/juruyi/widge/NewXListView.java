package com.android.juruyi.widge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 可下拉刷新、上拉加载更多的 ListView。
 * 头部占第 0 个位置（调用者取数据时用 position-1），平时高度为 0，在顶部下拉时露出；
 * 拉过阈值后松手回调 onRefresh()，stopRefresh() 收起。
 * 尾部在 setPullLoadEnable(true) 后显示，点击它或滚动到底部时回调 onLoadMore()，stopLoadMore() 结束加载。
 * 头部、尾部都在代码里搭建。
 */
public class NewXListView extends ListView implements AbsListView.OnScrollListener {

	/** 手指移动距离与头部露出高度之比 */
	private static final float OFFSET_RADIO = 1.8f;
	/** 头部露出超过此高度（dp）松手即刷新，刷新时头部保持此高度 */
	private static final int HEADER_HEIGHT_DP = 60;

	private IXListViewListener mListViewListener;

	private TextView mHeaderText;
	private int mHeaderHeight;
	private int mHeaderVisibleHeight;
	private boolean mPullRefreshing;
	private float mLastY = -1;

	private TextView mFooterText;
	private boolean mEnablePullLoad;
	private boolean mPullLoading;

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	public NewXListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mHeaderHeight = (int) (HEADER_HEIGHT_DP * context.getResources().getDisplayMetrics().density);

		LinearLayout header = new LinearLayout(context);
		mHeaderText = new TextView(context);
		mHeaderText.setGravity(Gravity.CENTER);
		mHeaderText.setText("下拉刷新");
		header.addView(mHeaderText, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0));
		addHeaderView(header, null, false);

		LinearLayout footer = new LinearLayout(context);
		mFooterText = new TextView(context);
		mFooterText.setGravity(Gravity.CENTER);
		mFooterText.setText("查看更多");
		mFooterText.setVisibility(View.GONE);
		mFooterText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		footer.addView(mFooterText, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, mHeaderHeight));
		addFooterView(footer, null, false);

		super.setOnScrollListener(this);
	}

	public void setXListViewListener(IXListViewListener l) {
		mListViewListener = l;
	}

	/**
	 * 打开或关闭加载更多：关闭时尾部隐藏；打开时尾部显示“查看更多”，并结束上一次加载状态。
	 */
	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		mPullLoading = false;
		if (enable) {
			mFooterText.setText("查看更多");
			mFooterText.setVisibility(View.VISIBLE);
		} else {
			mFooterText.setVisibility(View.GONE);
		}
	}

	/**
	 * 结束刷新，收起头部。
	 */
	public void stopRefresh() {
		if (mPullRefreshing) {
			mPullRefreshing = false;
		}
		setHeaderVisibleHeight(0);
	}

	/**
	 * 结束加载更多，尾部恢复“查看更多”。
	 */
	public void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
			mFooterText.setText("查看更多");
		}
	}

	private void startLoadMore() {
		if (!mEnablePullLoad || mPullLoading || mPullRefreshing) {
			return;
		}
		mPullLoading = true;
		mFooterText.setText("正在加载...");
		if (mListViewListener != null) {
			mListViewListener.onLoadMore();
		}
	}

	private void setHeaderVisibleHeight(int height) {
		if (height < 0) {
			height = 0;
		}
		mHeaderVisibleHeight = height;
		if (mPullRefreshing) {
			mHeaderText.setText("正在刷新...");
		} else if (height > mHeaderHeight) {
			mHeaderText.setText("松开刷新数据");
		} else {
			mHeaderText.setText("下拉刷新");
		}
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderText.getLayoutParams();
		lp.height = height;
		mHeaderText.setLayoutParams(lp);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			if (!mPullRefreshing && getFirstVisiblePosition() == 0
					&& (mHeaderVisibleHeight > 0 || deltaY > 0)) {
				// 在顶部下拉（或已露出头部时回推），改变头部高度，列表停在顶部
				setHeaderVisibleHeight(mHeaderVisibleHeight + (int) (deltaY / OFFSET_RADIO));
				setSelection(0);
			}
			break;
		default:
			mLastY = -1;
			if (!mPullRefreshing && getFirstVisiblePosition() == 0 && mHeaderVisibleHeight > 0) {
				if (mHeaderVisibleHeight > mHeaderHeight && ev.getAction() == MotionEvent.ACTION_UP) {
					mPullRefreshing = true;
					setHeaderVisibleHeight(mHeaderHeight);
					if (mListViewListener != null) {
						mListViewListener.onRefresh();
					}
				} else {
					setHeaderVisibleHeight(0);
				}
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 滑动停在底部（尾部可见）时加载更多
		if (scrollState == SCROLL_STATE_IDLE && getCount() > 0
				&& getLastVisiblePosition() == getCount() - 1) {
			startLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}
}
