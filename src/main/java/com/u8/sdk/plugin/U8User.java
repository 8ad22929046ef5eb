/*
 * Forwards user actions to the single type-1 plug-in that PluginFactory creates during init. Each
 * call goes through only when the plug-in reports support for that exact method name; otherwise,
 * or before init, it does nothing.
 */
package com.u8.sdk.plugin;

import com.u8.sdk.U8UserAdapter;
import com.u8.sdk.base.PluginFactory;
import com.u8.sdk.log.Log;

/**
 * 用户插件; results reach the game through U8SDK's listener.
 */
public class U8User {

	private static U8User instance;

	// 用户插件
	private U8UserAdapter userPlugin;

	public static U8User getInstance(){
		if(instance == null){
			instance = new U8User();
		}
		return instance;
	}

	private U8User(){
	}

	public void init(){
		Object plugin = PluginFactory.getInstance().initPlugin(1);
		// A null or non-U8UserAdapter result leaves userPlugin as it was and is only logged.
		if(plugin instanceof U8UserAdapter){
			userPlugin = (U8UserAdapter) plugin;
		}else{
			Log.e("U8SDK", "init user plugin failed. no user plugin");
		}
	}

	public boolean isSupport(String method){
		return userPlugin != null && userPlugin.isSupportMethod(method);
	}

	public void login(){
		if(isSupport("login")){
			userPlugin.login();
		}
	}

	public void switchLogin(){
		if(isSupport("switchLogin")){
			userPlugin.switchLogin();
		}
	}

	public void exit(){
		if(isSupport("exit")){
			userPlugin.exit();
		}
	}

	public void queryAntiAddiction(){
		if(isSupport("queryAntiAddiction")){
			userPlugin.queryAntiAddiction();
		}
	}
}
