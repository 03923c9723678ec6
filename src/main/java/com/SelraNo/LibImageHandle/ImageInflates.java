/*
 * Fetches an image over HTTP with HttpURLConnection and decodes the response stream into a Bitmap
 * in one blocking call; the class keeps no state.
 */
package com.SelraNo.LibImageHandle;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载图片
 * Blocks until the image is fetched, so callers run it off the UI thread.
 */
public class ImageInflates {

	/**
	 * 按地址下载并解码图片
	 * @param url 图片地址
	 * @return 图片；地址为空、无法连接、返回非200或内容不是图片时为null
	 */
	public Bitmap downImage(String url) {
		if (url == null || url.equals("")) {
			return null;
		}
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			try {
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
					return null;
				}
				return BitmapFactory.decodeStream(conn.getInputStream());
			} finally {
				// Runs on every return path, including the non-200 one, so the connection is
				// released before the method returns.
				conn.disconnect();
			}
		} catch (IOException e) {
			return null;
		}
	}
}
