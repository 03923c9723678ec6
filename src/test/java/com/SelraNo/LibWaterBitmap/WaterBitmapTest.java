/*
 * Draws onto solid-colour ARGB_8888 bitmaps with WaterBitmap under Robolectric's native graphics
 * mode and counts exact-colour pixels in rectangles to check where the watermark image and the
 * text land. The expected positions rest on an 8-pixel margin from the chosen edges.
 */
package com.SelraNo.LibWaterBitmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WaterBitmapTest {
	private final WaterBitmap water = new WaterBitmap();

	private static Bitmap filled(int width, int height, int color) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		return bitmap;
	}

	/** Counts the pixels of exactly that colour in [left, right) x [top, bottom). */
	private static int count(Bitmap bitmap, int color, int left, int top, int right, int bottom) {
		int found = 0;
		for (int x = left; x < right; x++) {
			for (int y = top; y < bottom; y++) {
				if (bitmap.getPixel(x, y) == color) {
					found++;
				}
			}
		}
		return found;
	}

	@Test
	public void createBitmapDrawsTheWatermarkAtTheGravityWithTheMargins() {
		Bitmap out = water.createBitmap(filled(40, 30, Color.WHITE), filled(10, 10, Color.BLUE), WaterBitmap.RIGHT_BOTTOM);
		// 40 - 10 - 8 = 22 and 30 - 10 - 8 = 12
		assertEquals(100, count(out, Color.BLUE, 22, 12, 32, 22));
		// The whole-image count equals the box count, so the watermark is drawn nowhere else.
		assertEquals(100, count(out, Color.BLUE, 0, 0, 40, 30));
		// A null source gives null instead of a bitmap.
		assertNull(water.createBitmap(null, filled(10, 10, Color.BLUE), WaterBitmap.RIGHT_BOTTOM));
	}

	@Test
	public void createBitmapDrawsTheTextAtTheGravityInThePaintColour() {
		water.setPaintColor(Color.RED);
		Bitmap out = water.createBitmap(filled(100, 60, Color.WHITE), "WW", WaterBitmap.RIGHT_BOTTOM);
		// the text box is 22 wide and 22 tall at x 100 - 22 - 8, baseline 60 - 8
		assertTrue(count(out, Color.RED, 70, 30, 100, 53) > 20);
		// No red left of x 70 shows the text sits against the right edge.
		assertEquals(0, count(out, Color.RED, 0, 0, 70, 60));
		// A null text draws nothing, even with CENTER.
		assertEquals(0, count(water.createBitmap(filled(100, 60, Color.WHITE), (String) null, WaterBitmap.CENTER), Color.RED, 0, 0, 100, 60));
	}

	@Test
	public void createBitmapPlacesTheTextOnTheSourceOrByTheWatermarkSize() {
		water.setPaintColor(Color.RED);
		Bitmap src = filled(100, 60, Color.WHITE);
		Bitmap mark = filled(10, 10, Color.BLUE);
		// With IN_WATERDRAWABLE the CENTER gravity of the text is taken over the whole source.
		Bitmap in = water.createBitmap(src, mark, "W", WaterBitmap.LEFT_TOP, WaterBitmap.IN_WATERDRAWABLE, WaterBitmap.CENTER);
		// LEFT_TOP puts the 10x10 watermark at (8, 8), the margin from both edges.
		assertEquals(100, count(in, Color.BLUE, 8, 8, 18, 18));
		// baseline at the source's centre (50, 30)
		assertTrue(count(in, Color.RED, 50, 10, 75, 31) > 20);
		Bitmap out = water.createBitmap(src, mark, "W", WaterBitmap.LEFT_BOTTOM, WaterBitmap.OUT_WATERDRAWABLE, WaterBitmap.CENTER);
		// the watermark at (8, 42), baseline at its centre (13, 47)
		assertTrue(count(out, Color.RED, 13, 30, 40, 48) > 20);
		// With OUT_WATERDRAWABLE the text is centred on the watermark near the bottom, so the
		// upper part of the image stays free of red.
		assertEquals(0, count(out, Color.RED, 0, 0, 100, 28));
	}
}
