/*
 * Runs the Cocos2d-x game activity and gives static helpers access to it. onCreate stores the
 * instance and a main-thread Handler in static fields. runOnMainThread, openWebpage,
 * getExternalRoot and getVersionCode depend on those fields, so they need onCreate to have run
 * first. onCreate also starts the plugin wrapper, JPush and UC SDK setup. onCreateView gives
 * PushNotification its context, and the lifecycle callbacks forward to analytics and JPush.
 */
package com.alrara.basketball;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;

import java.io.File;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.plugin.PluginWrapper;
import org.cocos2dx.plugin.UserUC;

import platform.system.manager.systemmanager;

public class slamdunk extends Cocos2dxActivity {	
    static {
    	// The native library loads when the class initializes, before any native method can be
    	// called.
    	System.loadLibrary("cocos2dcpp"); 
    }
    
	protected static Handler sMainThreadHandler = null;
	protected static slamdunk sInstance = null;
	public static void runOnMainThread(Runnable r)
	{        
		// If no activity has been created yet, the Runnable is dropped without running.
		if(sMainThreadHandler != null)
		{
	        sMainThreadHandler.post(r);
		}
	}
	public static void openWebpage(String url) {
        Uri uri = Uri.parse(url);
        //调用系统的浏览器打开官网
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        sInstance.startActivity(it);
	}
	
	/**
	 * The browser launch is posted to the main thread so that needToUpdate can be called from any
	 * thread.
	 */
	public static void needToUpdate(final String url){
		Log.v("tag", "needToUpdate");
		runOnMainThread(new Runnable() {
			public void run() {
				slamdunk.openWebpage(url);
			}
		});	
	}
	/**
	 * 获取扩展空间的目录
	 *  
	 * @return String 
	 */
	public static String getExternalRoot() {
		
		// Returns the path of a folder named after the package under external storage, creating it
		// if needed. Returns an empty string if the folder is missing and cannot be made.
		File retVal = Environment.getExternalStorageDirectory();
		if(retVal != null){
			retVal = new File(retVal, sInstance.getPackageName());
			if(!retVal.exists() && !retVal.mkdir()){
				retVal = null;
			}
		}
		if(retVal != null){
			String ret = retVal.getPath();
			Log.v("ret", ret);
			return ret;
		}
		return "";
	}
	
	/**
	 * 判断外部存储空间是否足够
	 * 
	 * @param desSize 
	 * @return boolean 
	 */
	public static boolean isExternalStorageEnough(int desSize) {
		boolean retval = false;
		
		String storageState = Environment.getExternalStorageState();
		// Returns false whenever external storage is not mounted.
		if(Environment.MEDIA_MOUNTED.equals(storageState)){
			
			File root = Environment.getExternalStorageDirectory();
			StatFs sf = new StatFs(root.getPath());
			int bSize = sf.getBlockSize();
			int bAvaliableCount = sf.getAvailableBlocks();
			// The long cast stops overflow: 600000 free blocks of 4096 bytes is 2,457,600,000,
			// which is more than the int maximum of 2,147,483,647. Because the test is strict, a
			// request equal to the free space gives false.
			if(desSize < ((long)bAvaliableCount * bSize) )
			{
				retval = true;
			}
			else
			{
				retval = false;
			}
		}
		return retval;
	}
	
	public static int getVersionCode() {  
        int version = 0;  
        PackageManager packageManager = sInstance.getPackageManager(); 
        PackageInfo packageInfo = null;  
		// Returns 0 if the package lookup fails.
		try {
			packageInfo = packageManager.getPackageInfo(sInstance.getPackageName(), 0);
			version = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}  
		    return version;  
	}  

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		  
        //SDK 初始化 
		PluginWrapper.init(this); 
		
	    // set gl view  
        PluginWrapper.setGLSurfaceView(Cocos2dxGLSurfaceView.getInstance());    
        
        JPushInterface.setDebugMode(true); 	//设置开启日志,发布时请关闭日志
        JPushInterface.init(this);            	//初始化 JPush
		
		// The Handler is made once, on the thread that runs onCreate, but sInstance is replaced by
		// every new activity.
		if(sMainThreadHandler == null){
			sMainThreadHandler = new Handler();
		}
		sInstance = this;
		
		// UC SDK setup is posted through PluginWrapper. Whatever orientation string is passed,
		// UserUC sets portrait.
		PluginWrapper.runOnMainThread(new Runnable(){
            @Override 
            public void run() {
        	    new UserUC(sInstance).sdkinit("hehe");
            }
		});
		// Called only so that the storage folder is created at startup; the returned path is
		// discarded.
		getExternalRoot();
	}
	
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // slamdunk should create stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        // The application context is stored, so the alarm code does not keep this activity alive.
        PushNotification.registerContext(getApplicationContext());
        return glSurfaceView;
    }
	
    @Override
    public void onStop(){
    	super.onStop();
    	systemmanager.setForeground(systemmanager.isAppOnForeground());
    }

    @Override
    public void onResume() {
        // Resume and pause are forwarded in pairs to both analytics and JPush.
        super.onResume();
        // 友盟固定代码
        MobclickAgent.onResume(this);
        // 极光推送
        JPushInterface.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        // 友盟固定代码
        MobclickAgent.onPause(this);          
        // 极光推送
        JPushInterface.onPause(this);
    }
}
