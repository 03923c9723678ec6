/*
 * Drives Tool against Robolectric shadows of Android services plus a local HttpServer that serves
 * one 3x2 PNG. Each test sets up the shadow state it needs (storage, telephony, package manager,
 * activity manager, SMS service) and then checks what Tool reads or does. Image loads go through
 * AsyncTask, so finishLoads drains the serial executor and then idles the main looper before any
 * view is inspected. The server records every requested raw path in requests, so tests can count
 * real fetches.
 */
package com.SelraNo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.widget.ImageView;

import com.android.internal.telephony.ISms;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowServiceManager;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.FutureTask;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ToolTest {
	private Application context;
	private Tool tool;
	private HttpServer server;
	/**
	 * Raw paths the server received, in order; tests compare its size to count downloads.
	 */
	private final List<String> requests = new ArrayList<String>();

	@Before
	public void setUp() throws Exception {
		context = RuntimeEnvironment.getApplication();
		tool = new Tool(context);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A blank 3x2 PNG made with ImageIO gives the loaded bitmap a known width and height.
		ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", png);
		final byte[] body = png.toByteArray();
		// Port 0 lets the system pick a free port, which url() reads back.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getRawPath();
			requests.add(path);
			// Any path containing missing gets a 404 with no body, used to test failed loads.
			boolean found = !path.contains("missing");
			// A length of -1 tells sendResponseHeaders there is no response body.
			exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
			if (found) {
				exchange.getResponseBody().write(body);
			}
			exchange.close();
		});
		server.start();
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	private String url(String name) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/img/" + name;
	}

	/** Waits for the queued AsyncTasks, then runs their onPostExecute on the main looper. */
	private void finishLoads() throws Exception {
		// A no-op task queued behind the loads completes only after every earlier task on the
		// serial executor has run.
		FutureTask<Void> after = new FutureTask<Void>(() -> null);
		AsyncTask.SERIAL_EXECUTOR.execute(after);
		after.get();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void checkSDCardIsTrueOnlyWhenMounted() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertTrue(tool.checkSDCard());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
		assertFalse(tool.checkSDCard());
	}

	@Test
	public void downLoadImageSetsTheImageOnceAndKeepsTheViewOnAFailedLoad() throws Exception {
		ImageView view = new ImageView(context);
		tool.downLoadImage(view, url("图 1.png"), false);
		finishLoads();
		// The path shows how Tool encodes the URL: the Chinese character as UTF-8 percent escapes
		// and the space as a plus.
		assertEquals(Arrays.asList("/img/%E5%9B%BE+1.png"), requests);
		assertEquals(3, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());

		tool.downLoadImage(view, url("other.png"), false);
		finishLoads();
		// Loading into the same view again makes no new request.
		assertEquals(1, requests.size());

		ImageView failed = new ImageView(context);
		tool.downLoadImage(failed, url("missing.png"), false);
		finishLoads();
		assertEquals(2, requests.size());
		// The 404 leaves the view without a drawable.
		assertNull(failed.getDrawable());
	}

	@Test
	public void downLoadImageSetsTheBackground() throws Exception {
		ImageView view = new ImageView(context);
		tool.downLoadImage(view, url("a.png"), true);
		ImageView failed = new ImageView(context);
		tool.downLoadImage(failed, url("missing.png"), true);
		finishLoads();
		// With the flag true the bitmap goes to the background, with height 2 from the served PNG,
		// and the image drawable stays empty.
		assertEquals(2, ((BitmapDrawable) view.getBackground()).getBitmap().getHeight());
		assertNull(view.getDrawable());
		assertNull(failed.getBackground());
	}

	@Test
	public void trimCutsAtTheFirstPrefixWiderThanTheWidth() {
		Paint paint = new Paint();
		// The cut keeps abcd and appends three dots; a string that fits is returned unchanged.
		assertEquals("abcd...", tool.trim("abcdefgh", 4, paint));
		assertEquals("abcd", tool.trim("abcd", 4, paint));
	}

	@Test
	public void getIMEIAndLocalNumberReadTheTelephonyManager() {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Fake IMEI and line number set on the shadow TelephonyManager; Tool must return them
		// unchanged.
		shadowOf(tm).setDeviceId("356938035643809");
		shadowOf(tm).setLine1Number("+15551234567");
		assertEquals("356938035643809", tool.getIMEI());
		assertEquals("+15551234567", tool.getLocalNumber());
	}

	@Test
	public void getAllAppListsTheLauncherActivities() {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = "com.example.app";
		info.activityInfo.name = "com.example.app.Main";
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		// The package manager shadow resolves only this launcher intent, so getAllApp returns
		// exactly one entry.
		shadowOf(context.getPackageManager()).addResolveInfoForIntent(launcher, info);
		List<ResolveInfo> apps = tool.getAllApp();
		assertEquals(1, apps.size());
		assertEquals("com.example.app.Main", apps.get(0).activityInfo.name);
	}

	@Test
	public void sendSmsSendsAShortTextAsOneMessage() throws Exception {
		tool.sendSms("5551234", "hello");
		assertEquals("5551234", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
		assertEquals("hello", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
	}

	@Test
	public void sendSmsSendsEachPartOfALongText() throws Exception {
		// Service handle caching is turned off so that SmsManager picks up the ISms binder added
		// next.
		TelephonyManager.disableServiceHandleCaching();
		ShadowServiceManager.addBinderService("isms", ISms.class, new ISms.Default());
		char[] text = new char[200];
		Arrays.fill(text, 'a');
		String content = new String(text);
		// Splitting 200 characters with divideMessage must give more than one part; the last sent
		// message is expected to be the last part.
		List<String> parts = SmsManager.getDefault().divideMessage(content);
		assertTrue(parts.size() > 1);
		tool.sendSms("5551234", content);
		assertEquals(parts.get(parts.size() - 1), shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
	}

	@Test
	public void formatFileSizeUsesBands() {
		// Sizes step through B, K, M and G by powers of 1024, with two decimals above bytes: 1536
		// / 1024 = 1.50K.
		assertEquals("0B", tool.formatFileSize(0));
		assertEquals("1.50K", tool.formatFileSize(1536));
		assertEquals("5.00M", tool.formatFileSize(5L * 1048576));
		assertEquals("3.00G", tool.formatFileSize(3L * 1073741824));
	}

	@Test
	public void showWelcomePageFinishesAndStartsTheNextActivity() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ImageView image = new ImageView(activity);
		activity.setContentView(image);
		tool.showWelcomePage(activity, ToolTest.class, image, 500);
		// Idling the main looper for one second lets whatever Tool scheduled with the 500 argument
		// run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(activity.isFinishing());
		assertEquals(ToolTest.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	private static ActivityManager.RunningTaskInfo task(String top, String base) {
		ActivityManager.RunningTaskInfo info = new ActivityManager.RunningTaskInfo();
		info.topActivity = new ComponentName(top, top + ".Main");
		info.baseActivity = new ComponentName(base, base + ".Main");
		return info;
	}

	@Test
	public void queryAppIsRunningNeedsTopAndBaseOfThePackage() {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// The first task's top is com.a but its base is com.b, so com.a does not count as running;
		// com.c is both top and base.
		shadowOf(am).setTasks(Arrays.asList(task("com.a", "com.b"), task("com.c", "com.c")));
		assertFalse(tool.queryAppIsRunning("com.a"));
		assertTrue(tool.queryAppIsRunning("com.c"));
		// The top package comes from the first task in the list.
		assertEquals("com.a", tool.queryTopActivityPackageName());
	}

	@Test
	public void queryServiceIsRunningMatchesTheClassName() {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
		info.service = new ComponentName("com.a", "com.a.SyncService");
		shadowOf(am).setServices(Arrays.asList(info));
		assertTrue(tool.queryServiceIsRunning("com.a.SyncService"));
		// A package name alone does not match; the full service class name is needed.
		assertFalse(tool.queryServiceIsRunning("com.a"));
	}
}
