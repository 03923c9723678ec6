/*
 * Wraps the app's default SharedPreferences in typed save and get calls. One Editor is made in the
 * constructor and reused by every save and by clear. Each of these commits at once, so the write
 * is on disk before the call returns. Reads fall back to a fixed default when the key is absent.
 */
package com.SelraNo.LibSharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.Map;

public class Preferences {
	String DEBUG_TAG = "LibSharedPreferences";
	SharedPreferences pre = null;
	SharedPreferences.Editor editor = null;
	
	public Preferences(Context context){
		pre = PreferenceManager.getDefaultSharedPreferences(context);
		editor = pre.edit();
	}
	
	public void saveString(String key,String value){
		Log.d(DEBUG_TAG, "saveString...,key = "+key+"|value = "+value);
		editor.putString(key, value);
		editor.commit();
	}
	
	public void saveBoolean(String key,boolean value){
		Log.d(DEBUG_TAG, "saveString...,key = "+key+"|value = "+value);
		editor.putBoolean(key, value);
		editor.commit();
	}
	
	public void saveFloat(String key,float value){
		Log.d(DEBUG_TAG, "saveString...,key = "+key+"|value = "+value);
		editor.putFloat(key, value);
		editor.commit();
	}
	
	public void saveInt(String key,int value){
		Log.d(DEBUG_TAG, "saveString...,key = "+key+"|value = "+value);
		editor.putInt(key, value);
		editor.commit();
	}
	
	public void saveLong(String key,long value){
		Log.d(DEBUG_TAG, "saveString...,key = "+key+"|value = "+value);
		editor.putLong(key, value);
		editor.commit();
	}
	
	public String getString(String key){
		// An absent key reads as an empty string, not null, so callers cannot tell a missing key
		// from a stored empty one.
		return pre.getString(key, "");
	}
	
	public boolean getBoolean(String key){
		return pre.getBoolean(key, false);
	}
	
	public float getFloat(String key){
		// Missing numeric keys read as 0, and missing booleans as false.
		return pre.getFloat(key, 0);
	}
	
	public int getInt(String key){
		return pre.getInt(key, 0);
	}
	
	public long getLong(String key){
		return pre.getLong(key, 0);
	}
	public Map<String, ?> getAll(){
		return pre.getAll();
	}
	
	public void clear(){
		editor.clear();
		editor.commit();
	}
}
