/*
 * Keeps a stack of page constants, each with the page object built for it, and has the main
 * activity show the top page and hide or show its tab bar. The stack, the page map and the value
 * map are static, so every controller instance works on the same state. pushRoot must run before
 * push, pop or getShowView, because those read the top entry.
 */
package com.zalvirex.exjr.controller;

import com.zalvirex.exjr.CMMMainActivity;
import com.zalvirex.exjr.enumtype.SubViewEnum;
import com.zalvirex.exjr.subview.BaseSubView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubViewController {
	
	/**
	 * The bottom entry is the root. push refuses repeats, so each constant appears at most once,
	 * and removing by value drops exactly that entry.
	 */
	private static List<SubViewEnum> viewEnumCash = new ArrayList<SubViewEnum>();
	private static Map<SubViewEnum, BaseSubView> viewCash = new HashMap<SubViewEnum, BaseSubView>();
	
	/**
	 * Holds values passed between pages. reset does not clear it, so entries outlive page changes
	 * until they are overwritten.
	 */
	private static Map<String,Object> attribute = new HashMap<String, Object>();
	
	private CMMMainActivity mCMMMainActivity;
	
	public SubViewController(CMMMainActivity activity) {
		mCMMMainActivity = activity;
	}
	
	/*
	 * 页面跳转传值属性
	 */
	public void setAttribute(String key, Object object) {
		attribute.put(key, object);
	}
	
	public Object getAttribute(String key) {
		return attribute.get(key);
	}
	
	/**
	 * 获得栈顶即当前显示页面
	 */
	public BaseSubView getShowView() {
		return viewCash.get(viewEnumCash.get(viewEnumCash.size() - 1));
	}
	
	/**
	 * 压栈子页面
	 */
	public void push(SubViewEnum subViewEnum) {
		// 如果已经push进来,不予push
		if (viewEnumCash.contains(subViewEnum)) {
			return;
		}

		viewEnumCash.add(subViewEnum);
		//查找子view
		BaseSubView view = ViewFactory.getSubView(mCMMMainActivity, subViewEnum);
		// 加入子view到集合
		viewCash.put(subViewEnum, view);

		// 隐藏TabBar
		mCMMMainActivity.hideTabBar();
		// 显示最后一个子view
		showLastView();
	}
	
	/**
	 * 子页根压栈
	 * @param rootViewEnum
	 */
	public void pushRoot(SubViewEnum rootViewEnum) {
		reset();
		viewEnumCash.add(rootViewEnum);
		BaseSubView view = ViewFactory.getRootView(mCMMMainActivity, rootViewEnum);
		viewCash.put(rootViewEnum, view);
		// 显示TabBar
		mCMMMainActivity.showTabBar();
		// 显示最后一个子view
		showLastView();
	}
	
	
	
	/**
	 * 子页出栈
	 * @return 
	 */
	public boolean pop() {
		boolean result = true;
		// 最后一个view,无法pop
		if (viewEnumCash.size() == 1) {
			// The root stays on screen and the tab bar is left untouched.
			result = false;
			return result;
		}
		// 移除最后一个view
		SubViewEnum subViewEnum = viewEnumCash.get(viewEnumCash.size() - 1);
		BaseSubView view = viewCash.get(subViewEnum);
		view.onPause();
		viewCash.remove(subViewEnum);
		viewEnumCash.remove(subViewEnum);

		// 如果view只剩下rootView,显示tabBar
		if (viewEnumCash.size() == 1) {
			mCMMMainActivity.showTabBar();
		}
		// 显示最后一个子view
		showLastView();
		return result;
	}
	
	
	/**
	 * 子页回退到根页
	 */
	public void popToRoot() {
		// Walks down from the top and removes the current top on each pass, so a stack of four
		// ends with only the root. With one entry the loop body never runs.
		for (int i=viewEnumCash.size()-1;i>0;i--) {
			// 移除最后一个view
			if(i!=0) {
				SubViewEnum lastNibEnum = viewEnumCash.get(viewEnumCash.size() - 1);
				viewCash.get(lastNibEnum).onPause();
				viewCash.remove(lastNibEnum);
				viewEnumCash.remove(lastNibEnum);
			}
		}
		// 显示TabBar
		mCMMMainActivity.showTabBar();
		// 显示最后一个子view
		showLastView();
	}
	
	/**
	 * 复位
	 */
	public void reset() {
		viewEnumCash.clear();
		viewCash.clear();
	}

	/**
	 * 显示最后一个子view
	 */
	private void showLastView() {
		SubViewEnum subViewEnum = viewEnumCash.get(viewEnumCash.size() - 1);
		// The view is null when ViewFactory has no case for the constant. show still receives it,
		// but onResume is skipped.
		BaseSubView view = viewCash.get(viewEnumCash.get(viewEnumCash.size() - 1));
		mCMMMainActivity.show(view,subViewEnum);
		if (view != null) {
			view.onResume();
		}
	}
	
}
