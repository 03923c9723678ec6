/*
 * Wraps a Bitmap in a BitmapDrawable so it can be used as a view background; the class holds no
 * state.
 */
package com.SelraNo.LibImageHandle;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * 图片转换工具
 */
public class ImageClient {

	/**
	 * Bitmap 转为 Drawable，用于设置背景
	 */
	public static Drawable bitmapTodrawable(Bitmap bitmap) {
		return new BitmapDrawable(bitmap);
	}
}
