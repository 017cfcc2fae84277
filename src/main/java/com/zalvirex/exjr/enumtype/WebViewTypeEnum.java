/*
 * Names the two ways web view content is supplied: inline HTML or a URL.
 */
package com.zalvirex.exjr.enumtype;

/**
 * 加载数据方式（html，url）
 */
public enum WebViewTypeEnum {

   HTML,
   URL;

}
