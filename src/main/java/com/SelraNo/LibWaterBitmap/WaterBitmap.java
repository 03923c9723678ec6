package com.SelraNo.LibWaterBitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class WaterBitmap
{

	/**
	 * Gravity codes 1 to 7 are read by initGravity; any other value takes its default branch.
	 */
	public static final int LEFT_TOP = 1;
	public static final int RIGHT_TOP = 2;
	public static final int LEFT_BOTTOM = 3;
	public static final int RIGHT_BOTTOM = 4;
	public static final int CENTER_TOP = 5;
	public static final int CENTER_BOTTOM = 6;
	public static final int CENTER = 7;
	/**
	 * These are paintType values. They reuse the numbers of gravity codes but go in a separate
	 * parameter.
	 */
	public static final int IN_WATERDRAWABLE = 0;
	public static final int OUT_WATERDRAWABLE = 1;
	public static final int MARGIN_VALUE = 8;

	private Paint paint = new Paint();

	private int paintColor = Color.BLACK;
	private int marginLeft = MARGIN_VALUE;
	private int marginRight = MARGIN_VALUE;
	private int marginTop = MARGIN_VALUE;
	private int marginBottom = MARGIN_VALUE;
	private int piantSize = 22;
	/**
	 * These are set by initGravity and overwritten on every call, so each draw must read them
	 * right after its own initGravity call.
	 */
	private int startX;
	private int startY;

	/**
	 * 生成水印图片
	 * 
	 * @param src
	 *            原图
	 * @param watermark
	 *            将要加在图片上的水印图片内容
	 * @param showTxt
	 *            水印说明文字
	 * @param gravity
	 *            水印显示在原图的哪个位置 1：左上角 2：右上角 3：左下角 4：右下角 5：上方居中 6：下方居中 7：居中 其他 ：右下角
	 * @param paintType
	 *            画笔到底是哪个 0:在原来的图上写 ，,1：在原来的水印图上写说明文字
	 * @param textGravity
	 *            文字的位置，与gravity相同
	 * @return 水印图片
	 */
	public Bitmap createBitmap(Bitmap src, Bitmap watermark, String showTxt,
			int gravity, int paintType, int textGravity)
	{
		// Colour and size are applied on every call, so setter changes take effect on the next
		// createBitmap.
		paint.setColor(paintColor);
		paint.setTextSize(piantSize);
		if (src == null)
		{
			return null;
		}
		int srcWidth = src.getWidth();
		int srcHeight = src.getHeight();
		// watermark and showTxt are used here without a null check. With OUT_WATERDRAWABLE the
		// text position comes from the watermark's size and is measured from the watermark's
		// top-left.
		int waterWidth = watermark.getWidth();
		int waterHeight = watermark.getHeight();
		Bitmap newb = Bitmap.createBitmap(srcWidth, srcHeight,
				Bitmap.Config.ARGB_8888);
		// src is drawn first so the watermark and text are painted over it.
		Canvas cv = new Canvas(newb);
		// 首先绘制原图
		cv.drawBitmap(src, 0, 0, null);

		// 通过gravity 来计算 原图的坐标
		initGravity(gravity, srcWidth, srcHeight, waterWidth, waterHeight);
		// 在原图上加入水印图片
		cv.drawBitmap(watermark, startX, startY, null);
		int waterX = startX, waterY = startY;

		// 根据默认的书写顺序写说明文字
		if (paintType == IN_WATERDRAWABLE)
		{
			// 通过gravity 来计算 原图上文字的坐标位置
			initGravity(textGravity, srcWidth, srcHeight, 0, 0);
		}
		else
		{
			// 通过gravity 来计算 水印图上文字的坐标位置
			initGravity(textGravity, waterWidth, waterHeight, 0, 0);
			startX += waterX;
			startY += waterY;
		}
		// 在对应的图上写入文字说明
		cv.drawText(showTxt, startX, startY, paint);

		cv.save(Canvas.ALL_SAVE_FLAG);
		cv.restore();
		return newb;
	}

	/**
	 * 生成带说明文字的水印图片
	 * 
	 * @param src
	 *            原图
	 * @param showTxt
	 *            水印说明文字
	 * @param gravity
	 *            文字显示在原图的位置
	 * @return 水印图片
	 */
	public Bitmap createBitmap(Bitmap src, String showTxt, int gravity)
	{
		// For placement the text box is estimated as piantSize/2 wide per character and piantSize
		// tall: size 22 with 10 characters gives 110 by 22. drawText takes a baseline, so startY +
		// piantSize puts the text below the computed top edge. Null text gives a plain copy.
		paint.setColor(paintColor);
		paint.setTextSize(piantSize);
		if (src == null)
		{
			return null;
		}
		int srcWidth = src.getWidth();
		int srcHeight = src.getHeight();
		Bitmap newb = Bitmap.createBitmap(srcWidth, srcHeight,
				Bitmap.Config.ARGB_8888);
		Canvas cv = new Canvas(newb);
		// 首先绘制原图
		cv.drawBitmap(src, 0, 0, null);
		// 根据默认的书写顺序写说明文字
		if (showTxt != null)
		{
			// 通过gravity 来计算 原图上文字的坐标位置
			initGravity(gravity, srcWidth, srcHeight, (piantSize
					* showTxt.length()) / 2, piantSize);
			// 在对应的图上写入文字说明
			cv.drawText(showTxt, startX, startY + piantSize, paint);
		}
		cv.save(Canvas.ALL_SAVE_FLAG);
		cv.restore();

		return newb;
	}

	/**
	 * 生成水印图片
	 * 
	 * @param src
	 *            原图
	 * @param watermark
	 *            将要加在图片上的水印图片内容
	 * @param gravity
	 *            水印显示在原图的位置
	 * @return 水印图片
	 */
	public Bitmap createBitmap(Bitmap src, Bitmap watermark, int gravity)
	{
		// No text is drawn here, so the paint is not set up.
		if (src == null)
		{
			return null;
		}
		int srcWidth = src.getWidth();
		int srcHeight = src.getHeight();
		int waterWidth = watermark.getWidth();
		int waterHeight = watermark.getHeight();
		Bitmap newb = Bitmap.createBitmap(srcWidth, srcHeight,
				Bitmap.Config.ARGB_8888);
		Canvas cv = new Canvas(newb);
		// 首先绘制原图
		cv.drawBitmap(src, 0, 0, null);

		// 通过gravity 来计算 原图的坐标
		initGravity(gravity, srcWidth, srcHeight, waterWidth, waterHeight);

		// 在原图上加入水印图片
		cv.drawBitmap(watermark, startX, startY, null);

		cv.save(Canvas.ALL_SAVE_FLAG);
		cv.restore();
		return newb;
	}

	/**
	 * 通过设置的gravity 来重新计算 最后绘制图片的起始坐标位置
	 * 
	 * @param gravity
	 * @param width
	 * @param height
	 * @param waterW
	 * @param waterH
	 */
	private void initGravity(int gravity, int width, int height, int waterW,
			int waterH)
	{
		// 根据默认的gravity 来计算出绘制图片开始的坐标位置
		switch (gravity)
		{
		// 原图左上角
		case LEFT_TOP:
			startX = marginLeft;
			startY = marginTop;
			break;
		// 原图右上角
		case RIGHT_TOP:
			// The item is placed at width minus item size minus margin, e.g. 500 - 100 - 8 = 392.
			// Text passes a zero size, so its start point itself lands there.
			startX = width - waterW - marginRight;
			startY = marginTop;
			break;
		// 原图左下角
		case LEFT_BOTTOM:
			startX = marginLeft;
			startY = height - waterH - marginBottom;
			break;
		// 原图右下角
		case RIGHT_BOTTOM:
			// 整个宽度-水印宽度- 配置的右边距
			startX = width - waterW - marginRight;
			// 整个高度-水印高度- 配置的底部边距
			startY = height - waterH - marginBottom;
			break;
		// 原图上面部分 居中
		case CENTER_TOP:
			// 宽度一半 - 水印宽度一半
			startX = width / 2 - waterW / 2;
			startY = marginTop;
			break;
		// 原图下面部分 居中
		case CENTER_BOTTOM:
			startX = width / 2 - waterW / 2;
			startY = height - waterH - marginBottom;
			break;
		// 原图左右都居中
		case CENTER:
			// Integer division: width 501 and waterW 101 give 250 - 50 = 200.
			startX = width / 2 - waterW / 2;
			startY = height / 2 - waterH / 2;
			break;
		// 原图右下角
		default:
			startX = width - waterW - marginRight;
			startY = height - waterH - marginBottom;
			break;
		}
	}

	public void setPaintColor(int paintColor)
	{
		this.paintColor = paintColor;
	}

	public void setMarginLeft(int marginLeft)
	{
		this.marginLeft = marginLeft;
	}

	public void setMarginRight(int marginRight)
	{
		this.marginRight = marginRight;
	}

	public void setMarginTop(int marginTop)
	{
		this.marginTop = marginTop;
	}

	public void setMarginBottom(int marginBottom)
	{
		this.marginBottom = marginBottom;
	}

	/**
	 * This is read only when a text-drawing createBitmap starts.
	 */
	public void setPiantSize(int piantSize)
	{
		this.piantSize = piantSize;
	}

}
