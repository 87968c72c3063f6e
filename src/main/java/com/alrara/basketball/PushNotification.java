/*
 * Schedules local notifications through AlarmManager and, as a BroadcastReceiver, shows each one
 * when its alarm fires. pushNotification packs title and message into a broadcast Intent and
 * registers it as an alarm under a fresh request code. onReceive turns a matching broadcast into a
 * status-bar notification and a toast. All static methods share m_sContext, so registerContext
 * must run before pushNotification or close. open binds the JPush alias to the user id.
 */
package com.alrara.basketball;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alrara.basketball.uc.R;

import java.util.Set;

public class PushNotification extends BroadcastReceiver{
	private final static String ACTION_NAME = "com.alrara.basketballpush";
	private final static String STR_TITLE = "str_title";
	private final static String STR_MSG = "str_msg";
	/**
	 * Request code for the next alarm. Each alarm gets its own code so alarms with the same action
	 * are not merged. close() cancels codes pdid-1 down to 0. Codes still held by a PendingIntent,
	 * such as those of alarms scheduled before the process restarted, are skipped.
	 */
	private static int pdid = 0;
	/**
	 * Each shown notification takes the next id, so a new notification never replaces an earlier
	 * one still on screen.
	 */
	private static int nmid = 0;
	private static Context m_sContext = null;
	@Override
	public void onReceive(Context context, Intent intent) {
		// Only broadcasts whose action matches the one used when scheduling are turned into
		// notifications.
		if(intent.getAction().equals(ACTION_NAME)){
			NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
			Notification n = new Notification(R.drawable.iconuc, //图标 
					"通知", //提示信息
					System.currentTimeMillis());//发出时间
			
			Intent intentno = new Intent(context,slamdunk.class);
			// Every notification reuses request code 0 and flags 0, so all of them share one
			// PendingIntent that opens the slamdunk activity.
			PendingIntent pi = PendingIntent.getActivity(context,
					0,
					intentno, 0);
			n.setLatestEventInfo(context, //上下文 
					intent.getStringExtra(STR_TITLE), //标题
					intent.getStringExtra(STR_MSG), //内容
					pi);//Intent
			// Title and message are joined with no separator for the toast.
			Toast.makeText(context, intent.getStringExtra(STR_TITLE) + intent.getStringExtra(STR_MSG), 2000).show();
			n.defaults = Notification.DEFAULT_SOUND;
			nm.notify(nmid++, n); //秀出来
		}		
	}
	/**
	 * 发送本地通知
	 * @param title     标题
	 * @param message   内容
	 * @param startdelay 延迟发送时间，单位秒
	 * @param repeat    间隔时间，单位秒（-1表示不间隔）
	 */
	public static void pushNotification(String title, String message, long startdelay, long repeat){
		// Nothing is scheduled until registerContext has supplied a context.
		if(m_sContext != null){
			AlarmManager am = (AlarmManager) m_sContext.getSystemService(Context.ALARM_SERVICE);
	        Intent intent = new Intent();
			intent.setAction(ACTION_NAME);
			intent.putExtra(STR_TITLE, title);
			intent.putExtra(STR_MSG, message);
			// Extras are ignored when PendingIntents are matched, so intents here differ only by
			// request code. FLAG_NO_CREATE returns null once a code is free.
			while(PendingIntent.getBroadcast(m_sContext, pdid, intent, PendingIntent.FLAG_NO_CREATE) != null){
				++pdid;
			}
	        PendingIntent pi = PendingIntent.getBroadcast(m_sContext, pdid++, intent, 0);
	        // Seconds become milliseconds: startdelay 30 with repeat -1 fires once at now+30000
	        // ms; repeat 60 then fires every 60000 ms.
	        if(-1 == repeat){
	        	am.set(AlarmManager.RTC, (System.currentTimeMillis() + startdelay * 1000), pi);
	        }else{
	        	am.setRepeating(AlarmManager.RTC, (System.currentTimeMillis() + startdelay * 1000), repeat * 1000, pi);
	        }
		}
	}
	public static void open(String ip, short port, int userid){
		String alias = Integer.toString(userid);
		// The user id becomes the JPush alias and tags are passed as null; the callback only logs
		// the result.
		JPushInterface.setAliasAndTags(m_sContext, alias, null, new TagAliasCallback(){
			@Override
			public void gotResult(int i, String s, Set<String> strings) {
				Log.d("set jpush tag","set jpush tag, state = " + i + ", alias =" + s);
			}
		});
	}
	public static void close(){
		// First skips forward past codes still in use, then cancels each code from pdid-1 down to
		// 0. Example: pdid 3 cancels codes 2, 1 and 0 and leaves pdid at 0.
		while(PendingIntent.getBroadcast(m_sContext, pdid, new Intent(ACTION_NAME), PendingIntent.FLAG_NO_CREATE) != null){
			++pdid;
		}
		while(pdid > 0){
			AlarmManager am = (AlarmManager) m_sContext.getSystemService(Context.ALARM_SERVICE);
	        Intent intent = new Intent();
			intent.setAction(ACTION_NAME);
	        // An Intent with the same action and request code matches the scheduled alarm, so the
	        // extras need not be rebuilt.
	        PendingIntent pi = PendingIntent.getBroadcast(m_sContext, pdid - 1, intent, 0);
	        am.cancel(pi);
	        --pdid;
		}
	}
	public static void registerContext(Context context){
		m_sContext = context;
	}
}
