package com.SelraNo.LibMoboDebug;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * 这是一个调试工具类，并且可以使用 Log.X 和 Toast方式来输出信息
 */
public class MoboDebug{
	Context context;
	String LOG_TAG = "MoboDebug";
	boolean isLog = true;
	boolean isToast = true;
	char log_type = 'd';
	
	/**
	 * 构造函数
	 * @param context Context 当前Activity，内部需get context
	 * @param isLog boolean 是否需要log打印
	 * @param isToast boolean 是否需要toast打印
	 */
	public MoboDebug(Context context,boolean isLog,boolean isToast){
		this.context = context;
		this.isLog = isLog;
		this.isToast = isToast;
	}
	
	/**
	 * 设置Log 的类型
	 * @param c char v(Verbose),i(Info),d(Debug),w(Warn),e(Error)
	 */
	public void setLogType(char c){
		log_type = c;
	}
	
	/**
	 * 设置log标签
	 * @param LOG_TAG
	 */
	public void setLogTag(String LOG_TAG){
		this.LOG_TAG = LOG_TAG;
	}
	
	
	public void printLogAndToast(CharSequence text){
		// A null context or null text skips both the log and the toast.
		if (context == null || text == null)
		{
			return;
		}
		if(isLog){
			// The log gets trimmed text, while the toast shows the text unchanged.
			printLog(text.toString().trim());
		}
		if(isToast){
			//简单的toast LENGTH 默认为短暂的
			Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
		}
	}
	
	public String print(){
		return "====开发人员列表====\n赵   一   鸣\n孙   立   新\n周   文   杰\n吴   凡\n郑   小   龙\n冯   静\n====开发人员列表====\n";
	}
	
	void printLog(String content){
		switch (log_type) {
		case 'v':
			Log.v(LOG_TAG, content);
			break;
		case 'd':
			Log.d(LOG_TAG, content);
			break;
		case 'i':
			Log.i(LOG_TAG, content);
			break;
		case 'w':
			Log.w(LOG_TAG, content);
			break;
		case 'e':
			Log.e(LOG_TAG, content);
			break;
		// Any type character other than v, d, i, w or e logs at debug level.
		default:
			Log.d(LOG_TAG, content);
			break;
		}
	}
}
