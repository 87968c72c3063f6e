/*
 * Adapts the UC game SDK to the InterfaceUser plugin contract. The constructor stores the Activity
 * and the instance in static fields, and the callbacks registered later use both. sdkinit sets
 * game parameters, registers a logout listener and initializes the SDK, then shows the floating
 * button when init succeeds. Outcomes go back through UserWrapper.onActionResult as codes: 0 login
 * success, 1 failure, 2 cancel, 3 exit done, 4 exit cancelled. Construct an instance before
 * calling any other method, because each one uses mContext or mUC.
 */
package org.cocos2dx.plugin;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;

import java.util.Hashtable;

import org.cocos2dx.lib.Cocos2dxRenderer;
import org.json.JSONObject;

public class UserUC implements InterfaceUser {

    private static final boolean debugMode = false;
	private static final int cpId = 38538;
	private static final int gameId = 544794;
	private static final int serverId = 0;
	private static final String apiKey = "YOUR_UC_API_KEY";
	private static Activity mContext = null;
	private static UserUC mUC = null;
	private static final String LOG_TAG = "UserUC";
	/**
	 * LogD writes only while this flag is true; nothing in this class sets it.
	 */
	private static boolean bDebug = false;
	
	public static UserUC getInstance() {		
		return mUC;
	}
	
	protected static void LogE(String msg, Exception e) {
        Log.e(LOG_TAG, msg, e);
        e.printStackTrace();
    }

    protected static void LogD(String msg) {
        if (bDebug) {
        	Log.d(LOG_TAG, msg);
        }
    }
    
	/**
	 * UC 构造函数
	 * @param context 上下文 
	 */
	public UserUC(Context context) {
		// Building a new instance overwrites the static fields, so getInstance and every callback
		// use the most recent instance.
		mContext = (Activity)context;
		mUC = this;
	}
	
	//检查网络状态
	private boolean networkReachable() {
		// Gives false when there is no active network or when the lookup throws.
		boolean bRet = false;
		try {
			ConnectivityManager conn = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = conn.getActiveNetworkInfo();
			if (netInfo == null) {
				bRet = false;
			} else {
				bRet = netInfo.isAvailable();
			}
		} catch (Exception e) {
			LogE("Fail to check network status", e);
		}
		LogD("NetWork reachable : " + bRet);
		return bRet;
	}

	public void sdkinit(String orientation) {
		//开发者信息填充
		final String ort = orientation;
		try{
			
			GameParamInfo gpi = new GameParamInfo();
			gpi.setCpId(cpId);
			gpi.setGameId(gameId);
			gpi.setServerId(serverId);
			//是否允许切换账号
			gpi.setFeatureSwitch(new FeatureSwitch(true,true));
			//参数传递横、竖屏
			// The SDK is always set to portrait, whatever orientation is passed.
			UCGameSDK.defaultSDK().setOrientation(UCOrientation.PORTRAIT);
			
			// 初始化UI
			UCGameSDK.defaultSDK().setLoginUISwitch(UCLoginFaceType.USE_WIDGET);
			
			/**
			* 设置登录退出监听
			*/
			UCGameSDK.defaultSDK().setLogoutNotifyListener(
					new UCCallbackListener<String>() {
						/**
						* 登录退出时回调函数<br>
						*@param statuscode  =-11 表示没有登录，重新登录<br>
						* =-10表示没有初始化，重新初始化<br>
						* =-2表示用户账户登出游戏<br>
						* =0表示登录UI界面退出<br>
						*/
						@Override
						public void callback(int statuscode, String msg) {
							LogD("游戏接收到用户退出通知。" + msg + " " + statuscode);
							// SDK status -11 starts a login, -10 re-runs sdkinit with the same
							// orientation, -2 logs out, and 0 reports code 2 (cancel). Any other
							// code is ignored.
							switch (statuscode) {
							case -11: // 没有登录。需弹出登录界面。
								login();
								break;
							case -10: // 没有初始化。
								sdkinit(ort);
								break;
							case -2: // 用户账户登出游戏。
								logout();
								break;
							case 0:
							UserWrapper.onActionResult(mUC, 2, "cancel");
							break;
							default:
								break;
							}
						}
			});
			
			UCGameSDK.defaultSDK().setLoginUISwitch(
					UCLoginFaceType.USE_WIDGET);

			/**
			* 初始化SDK。并获取初始化状态值
			*/
			UCGameSDK.defaultSDK().initSDK(mContext,
			UCLogLevel.ERROR, debugMode, gpi,
					new UCCallbackListener<String>() {
						@Override
						public void callback(int statuscode, String msg) {
							LogD("UCGameSDK初始化接口返回数据 msg:"
									+ msg + ",statuscode:"
									+ statuscode + ",debug:"
									+ debugMode + "\n");
							// Status -2 calls sdkinit again, which re-registers both listeners and
							// calls initSDK once more. No retry limit is set here.
							switch (statuscode) {
							case -2:
								sdkinit(ort);
								break;
							case 0:
								//显示悬浮按钮（UC浮标） 
								try {
									UCGameSDK.defaultSDK().createFloatButton(mContext,
											 new UCCallbackListener<String>(){

												@Override
												public void callback(int statusCode, String msg) {
													LogD("createFloatButton statusCode " + statusCode + "  msg " + msg);
												}
										
									});
								// The floating button is shown only after init reports status 0.
								UCGameSDK.defaultSDK().showFloatButton(mContext, 100, 50, true);
								} catch (UCCallbackListenerNullException e) {
									LogE("createButton listener wrong!", e);
								} catch (UCFloatButtonCreateException e) {
									LogE("createButton listener wrong!", e);
								}

								break;
							default:
								break;
							}
						}
			});
		} catch (UCCallbackListenerNullException e) {
			LogE("logout listener wrong!", e);
		} catch (Exception e) {
			LogE("logout listener wrong!", e);
		}

	}
	/**
	 * @param cpInfo 开发商自己定义的用户相关信息
	 */
	@Override
	public void configDeveloperInfo(Hashtable<String, String> cpInfo) {
		LogD("initDeveloperInfo invoked " + cpInfo.toString());
				
		// An unreachable network reports code 1, but login is still attempted right after. cpInfo
		// is only logged.
		if(!networkReachable())
			UserWrapper.onActionResult(mUC, 1, "网络不可用");

        this.login();
	}

	@Override
	public void login() {
		LogD("User begin login");
		// When a session id already exists, success is reported at once and the SDK login screen
		// is not opened.
		if (isLogined()){
			UserWrapper.onActionResult(mUC, 0, "Already logined!");
		}else{
			// 登录期间暂停渲染，登录回调后恢复
			Cocos2dxRenderer.isPause = 1;
			
			Runnable loginTask = new Runnable(){
		            @Override
		            public void run() {
		            	try{
		        			UCGameSDK.defaultSDK().login(mContext,
		        					new UCCallbackListener<String>() {
		        						@Override
		        						public void callback(int statuscode, String msg) {
		        							// Rendering resumes as soon as any login callback
		        							// arrives, before the status is checked.
		        							Cocos2dxRenderer.isPause = 0;
		        							LogD("UCGameSdk登录接口返回数据:" + "statuscode="
		        									 + statuscode +",msg="+ msg);
		        							if (statuscode == 0) {
		        								UserWrapper.onActionResult(mUC, 0, msg);
		        							}
		        							// Status -600 counts as failure only when no session
		        							// exists, so closing the login screen while signed in
		        							// reports nothing.
		        							if (statuscode == -600
		        									&& !isLogined()) {
		        								UserWrapper.onActionResult(mUC, 1, msg);
		        							}
		        							if (statuscode == -10) {
		        								UserWrapper.onActionResult(mUC, 1, msg);
		        							}
		        						}
		        			});
		        		} catch (UCCallbackListenerNullException e) {
		        			LogE("login wrong!", e);
		        		} 
		            }
			};
			// The SDK login call is posted to the main thread through PluginWrapper.
			PluginWrapper.runOnMainThread(loginTask);
						
		}
	}

	@Override
	public void logout() {
		try {
			UCGameSDK.defaultSDK().logout();
		} catch (UCCallbackListenerNullException e) {
			LogE("logout wrong!", e);
		}		
	}
	
	@Override
	public boolean isLogined() {
		// Logged in means the SDK session id is neither null nor empty.
		return ((UCGameSDK.defaultSDK().getSid() == null) || (UCGameSDK.defaultSDK().getSid().length() == 0)) ? false : true;
	}

	@Override
	public boolean checkUpdate() {
		return false;
	}


	@Override
	public String getSessionID() {
		// An empty session id comes back as null, so callers test only for null.
		String sid = UCGameSDK.defaultSDK().getSid();
		if(sid == null || sid.length() == 0)
			sid = null;
		return sid;
	}

	
	@Override
	public void enterUserCenter() {
		try {
			// User-centre results are only logged; none are reported through UserWrapper.
			UCGameSDK.defaultSDK().enterUserCenter(mContext, new UCCallbackListener<String>() {
				@Override
				public void callback(int statucode, String dumpdata) {
									
					if(statucode == -10){
						Log.d("enterUserCenter", "没有初始化，进入用户中心失败");
					}else if(statucode == -11){
						Log.d("enterUserCenter", "没有登录，进入用户中心失败");
					}else if(statucode == 0){
						Log.d("enterUserCenter", "正常关闭用户中心界面");
					}
					}
				}
		);
		} catch (UCCallbackListenerNullException e1) {  
			Log.d("enterUserCenter", "进入用户中心失败");
		}
		
	}
	
	@Override
	public String getUIN() {
		return null;
	}
	
	@Override
	public void pause() {
		
	}

	@Override
	public void exit() {
		// The exit dialog runs on the UI thread. Status -703 reports code 4 (cancelled) and -702
		// reports code 3 (done); other statuses are ignored.
		mContext.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				UCGameSDK.defaultSDK().exitSDK(mContext, new UCCallbackListener<String>() {
					@Override
					public void callback(int statuscode, String data) {
						if (-703 == statuscode){
							UserWrapper.onActionResult(mUC, 4, "退出SDK取消！");
						}else if(-702 == statuscode){
							UserWrapper.onActionResult(mUC, 3, "退出SDK成功！");
						}
					}
				});
			}

		});
	}

	@Override
	public void setExtendData(Hashtable<String, String> userData) {
		try {
			// Five role fields are copied from the map under the same key names. JSONObject drops
			// a key whose value is null, so a missing map entry is left out of the JSON.
			JSONObject jsonExtend = new JSONObject();
			jsonExtend.put("roleId", userData.get("roleId"));
			jsonExtend.put("roleName", userData.get("roleName"));
			jsonExtend.put("roleLevel",userData.get("roleLevel"));
			jsonExtend.put("zoneId", userData.get("zoneId"));
			jsonExtend.put("zoneName", userData.get("zoneName"));
			// The data is sent as the login role event. Any exception is only logged.
			UCGameSDK.defaultSDK().submitExtendData("loginGameRole", jsonExtend);
		} catch (Exception e) {
			Log.d("UserUc:setUCExtendData", "error");
		}
	}

	@Override
	public void setDebugMode(boolean debug) {

	}

	@Override
	public String getSDKVersion() {
		// Reports a fixed SDK version string; getUIN and getPluginVersion return null.
		return "3.4.4.1";
	}


	@Override
	public String getPluginVersion() {
		return null;
	}
}
