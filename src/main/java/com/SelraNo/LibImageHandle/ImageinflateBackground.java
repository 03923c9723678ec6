/*
 * Downloads a bitmap off the UI thread through ImageInflates.downImage and remembers the first
 * ImageView passed to execute. onPostExecute then turns a non-null bitmap into a Drawable with
 * ImageClient.bitmapTodrawable and sets it as that view's background, not its image.
 */
package com.SelraNo.LibImageHandle;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

/**
 * 异步加载图片并设为ImageView的背景
 * 使用方法：
 * 					new ImageinflateBackground(url).execute(
 * 											 (ImageView)findViewById(R.id.image))
 */
public class ImageinflateBackground extends AsyncTask<ImageView, Object, Bitmap> {
	private ImageInflates imageInflates = new ImageInflates();
	String url;
	private ImageView imageView;

	@Override
	protected Bitmap doInBackground(ImageView... view) {
		Bitmap bmp = imageInflates.downImage(url);
		this.imageView = view[0];
		return bmp;
	}
	
	public ImageinflateBackground(String url) {
		if (url == null) {
			return;
		} else {
			this.url = url;
		}
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		super.onPostExecute(result);
		if (result != null) {
			imageView.setBackgroundDrawable(ImageClient.bitmapTodrawable(result));
		}
	}
}
