/*
 * Keeps a navigation stack of sub-views for CMMMainActivity. push adds a screen from
 * ViewFactory.getSubView and hides the tab bar. pushRoot clears the stack and starts it with a
 * root screen from getRootView. pop and popToRoot remove screens from the top. After each change,
 * showLastView hands the top screen to the activity and resumes it. The stack, view cache and
 * attribute map are static, so every controller instance shares them.
 */
package com.android.juruyi.controller;

import com.android.juruyi.CMMMainActivity;
import com.android.juruyi.enumtype.SubViewEnum;
import com.android.juruyi.subview.BaseSubView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 处理界面切换的逻辑
 */
public class SubViewController
{
	private CMMMainActivity mCMMMainActivity;
	/**
	 * 界面的枚举类型
	 */
	private static List<SubViewEnum> viewEnumCash = new ArrayList<SubViewEnum>();

	/**
	 * 已经创建过的View会放到这里，就像贴了tag的照片
	 */
	private static Map<SubViewEnum, BaseSubView> viewCash = new HashMap<SubViewEnum, BaseSubView>();

	/**
	 * 存放着所有View的需要用到的数据。所有的View都可以公用的数据
	 */
	private static Map<String, Object> attribute = new HashMap<String, Object>();

	public SubViewController(CMMMainActivity pCMMMainActivity)
	{
		mCMMMainActivity = pCMMMainActivity;
	}

	public void setAttribute(String pName, Object pObject)
	{
		attribute.put(pName, pObject);
	}

	public Object getAttribute(String pName)
	{
		return attribute.get(pName);
	}

	/**
	 * 获取当前正在显示的View
	 */
	public BaseSubView getShowView()
	{
		// Needs a non-empty stack, as after pushRoot; the last entry is the top.
		return viewCash.get(viewEnumCash.get(viewEnumCash.size() - 1));
	}

	/** 导航入栈 */
	public void push(SubViewEnum pSubViewEnum)
	{
		// A constant already anywhere on the stack is ignored, so each appears at most once and
		// remove-by-value in pop takes off the top entry.
		if (!viewEnumCash.contains(pSubViewEnum))
		{
			viewEnumCash.add(pSubViewEnum);
			BaseSubView vv = ViewFactory.getSubView(mCMMMainActivity,
					pSubViewEnum);
			viewCash.put(pSubViewEnum, vv);
			mCMMMainActivity.hideTabBar();
			showLastView();
		}
	}

	/** 设置根目录 */
	public void pushRoot(SubViewEnum pSubViewEnum)
	{
		// Clears earlier screens without calling onPause on them.
		reset();
		viewEnumCash.add(pSubViewEnum);
		BaseSubView vv = ViewFactory.getRootView(mCMMMainActivity,
				pSubViewEnum);
		viewCash.put(pSubViewEnum, vv);
		mCMMMainActivity.showTabBar();
		showLastView();
	}

	/** 导航出栈 */
	public boolean pop()
	{
		mCMMMainActivity.hideKeyBoard(null);
		boolean canPop=true;
		// The root is never popped; false tells the caller there was nothing to go back to.
		if (viewEnumCash.size() == 1)
		{
			canPop=false;
		}
		else
		{
			SubViewEnum endView = viewEnumCash.get(viewEnumCash.size() - 1);
			BaseSubView bv = viewCash.get(endView);
			bv.onPause();
			viewCash.remove(endView);
			viewEnumCash.remove(endView);
			if (viewEnumCash.size() == 1)
			{
				// Only the root is left, so the tab bar comes back.
				mCMMMainActivity.showTabBar();
			}
			showLastView();
		}
		return canPop;
	}

	/** 追朔到根目录 */
	public void popToRoot()
	{
		// Runs size minus one times, each pass removing the current top, so only the root stays; a
		// stack of 4 loses 3 screens.
		for (int i = viewEnumCash.size() - 1; i > 0; i--)
		{
			if (i != 0)
			{
				SubViewEnum endView = viewEnumCash.get(viewEnumCash.size() - 1);
				viewCash.get(endView).onPause();
				viewCash.remove(endView);
				viewEnumCash.remove(endView);
			}
		}
		mCMMMainActivity.showTabBar();
		showLastView();
	}

	/** 清空导航栈和已创建的View */
	public void reset()
	{
		viewEnumCash.clear();
		viewCash.clear();
	}

	/** 显示最新导航view */
	private void showLastView()
	{
		// A null view for an unhandled constant is still passed to show, but onResume is skipped
		// for it.
		SubViewEnum endView = viewEnumCash.get(viewEnumCash.size() - 1);
		BaseSubView bv = viewCash.get(viewEnumCash.get(viewEnumCash.size() - 1));
		mCMMMainActivity.show(bv, endView);
		if (bv != null)
		{
			bv.onResume();
		}
	}
}
