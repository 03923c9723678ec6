/*
 * Groups Android helpers that read system services through the one Context given to the
 * constructor. The telephony, package, SMS and activity queries all dereference it. Image loading
 * only prepares the URL and starts a background task that later sets the view's picture or
 * background. The welcome page helper ties a fade-in to a switch of activity.
 */
package com.SelraNo;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Paint;
import android.os.Environment;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.SelraNo.LibImageHandle.Imageinflate;
import com.SelraNo.LibImageHandle.ImageinflateBackground;
import com.SelraNo.LibStringHandle.StringTrim;

import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.List;

public class Tool {
	private Context context = null;

	public Tool(Context context) {
		this.context = context;
	}

	/**
	 * 是否有sdcard存在或者在读写状态
	 * @return
	 */
	public boolean checkSDCard()
	{    
	    // Only the fully mounted state counts, so a read-only mount or a removed card returns
	    // false.
	    if (Environment.getExternalStorageState().equals(    
	            Environment.MEDIA_MOUNTED))    
	    {    
	        return true;    
	    }    
	    return false;    
	}  
	
	/**
	 * 下载图片，并且根据需要设定图片为背景或者为图标
	 * @param imageView
	 * @param url
	 * @param isBack
	 * @throws Exception 
	 */
	public void downLoadImage(ImageView imageView, String url ,boolean isBack) throws Exception {
		// The drawing cache flag also marks that a load was started for this view, so a second
		// call on the same view does nothing.
		if (!imageView.isDrawingCacheEnabled()) {
			// 防止地址中文的乱码
			if (url != null && !url.equals("")) {
				// Only the last path segment is URL-encoded and the directories stay as they are.
				// A space becomes '+', and each non-ASCII character becomes percent escapes of its
				// UTF-8 bytes.
				String fileName = url.substring(url.lastIndexOf("/") + 1);
				fileName = URLEncoder.encode(fileName, "UTF-8");
				url = url.substring(0, url.lastIndexOf("/")) + "/" + fileName;
			}
			// 载入图片
			if(!isBack)
			new Imageinflate(url).execute(imageView);
			else
			new ImageinflateBackground(url).execute(imageView);
			// 缓存图片
			imageView.setDrawingCacheEnabled(true);
		}
	}
	
	/**
	 * 根据提供宽度，截取字符串
	 * @param str，传入的字符串
	 * @param length，需要截取长度
	 * @param paint，传入的Paint，设定字符串，字体，字号等信息
	 * @return
	 */
	public String trim(String str,Integer length,Paint paint)
	{
		return StringTrim.trim(str, length, paint);
	}
	
	/**
	 * 获取当前机器IMEI号
	 * @return
	 */
	public String getIMEI()
	{
		TelephonyManager tm = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE); 
		return tm.getDeviceId();
	}
	
	/**
	 * 获取所有应用的启动列表
	 * @return
	 */
	public List<ResolveInfo> getAllApp()
	{
		PackageManager pm = context.getPackageManager();
		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		
		return pm.queryIntentActivities(mainIntent, 0);
		
	}
	
	public void sendSms(String strNumber,String strContent) throws Exception {
		SmsManager smsm = SmsManager.getDefault();
		PendingIntent pi = PendingIntent.getBroadcast(context, 0,
				new Intent(), 0);
		// Texts over 70 characters are split with divideMessage, and each part is sent as its own
		// message in order. Shorter ones go out in a single call.
		if (strContent.length() > 70) {
			List<String> msgs = smsm.divideMessage(strContent);
			for (String msg : msgs) {
				smsm.sendTextMessage(strNumber, null, msg, pi, null);
			}
		} else {
			smsm.sendTextMessage(strNumber, null, strContent, pi, null);
		}
	}
	
	public String formatFileSize(long fileSize) {
		// The pattern always prints two decimals: 1536 bytes gives 1.50K and 5 * 1048576 bytes
		// gives 5.00M.
		DecimalFormat df = new DecimalFormat("#.00");
		String fileSizeString = "";
		// Each bound is the next power of 1024, so a size shows in the largest unit it reaches.
		// Values below 1024 stay whole bytes, as in 512B.
		if (fileSize < 1024) {
			fileSizeString = fileSize + "B";
		} else if (fileSize < 1048576) {
			fileSizeString = df.format((double) fileSize / 1024) + "K";
		} else if (fileSize < 1073741824) {
			fileSizeString = df.format((double) fileSize / 1048576) + "M";
		} else {
			fileSizeString = df.format((double) fileSize / 1073741824) + "G";
		}
		return fileSizeString;
	}
	
	/*
	 * 显示欢迎页动画
	 * @param activity，Activity 当前Activity
	 * @param activityClass，Class 需要跳转的Activity
	 * @param homeImageView，ImageView 欢迎页图片
	 * @param timeLength，int 动画时长
	 */
	public void showWelcomePage(final Activity activity,final Class<?> activityClass,ImageView homeImageView,int timeLength){
		// Fades from 10% to full opacity over timeLength milliseconds.
		AlphaAnimation anim = new AlphaAnimation(0.1f, 1.0f);
		anim.setDuration(timeLength);
		homeImageView.startAnimation(anim);
		anim.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// Finishing before the new activity starts keeps the welcome page off the back
				// stack, so Back does not return to it.
				activity.finish();
				Intent intent = new Intent(activity, activityClass);
				activity.startActivity(intent);
			}
		});
	}
	
	public String getLocalNumber()
	{
		TelephonyManager mTelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE); 
		return mTelephonyMgr.getLine1Number();
	}
	/**
	* 检测某packageName是否在当前的activity
	* 
	* @param packageName
	* @return
	*/
	public boolean queryAppIsRunning(String packageName)
	{
		boolean ret = false;
		// 获取ActivityManager
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// At most 100 tasks are checked, and a task matches only when both its root and top
		// activities belong to the package.
		List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(100);
		for (ActivityManager.RunningTaskInfo info : list)
		{
			if (info.topActivity.getPackageName().equals(packageName) && info.baseActivity.getPackageName().equals(packageName))
			{
				ret = true;
				break;
			}
		}
		return ret;
	}
	
	/**
	* 检测指定Service是否在后台运行
	* @param serviceClassName service全包名，在Manifest文件中注册
	* @return
	*/
	public boolean queryServiceIsRunning(String serviceClassName)
	{
		boolean ret = false;
		// 获取ActivityManager
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Only up to 30 running services are inspected. The loop keeps going after a match, which
		// does not change the result.
		List<ActivityManager.RunningServiceInfo> infos = am.getRunningServices(30);
		for(ActivityManager.RunningServiceInfo info:infos){
			if(info.service.getClassName().equals(serviceClassName)){
				ret = true;
			}
		}
		return ret;
	}
	
	/**
	* 获取当前栈顶Activity的包名
	* 
	* @return
	*/
	public String queryTopActivityPackageName()
	{
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Reads only the frontmost task, so the list must hold at least one entry for get(0) to
		// succeed.
		ActivityManager.RunningTaskInfo taskInfo = activityManager.getRunningTasks(1).get(0);
		return taskInfo.topActivity.getPackageName();
	}
}
