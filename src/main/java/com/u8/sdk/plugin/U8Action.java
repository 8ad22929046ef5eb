/*
 * Lazily created singleton that forwards game runtime events to action plugins. init loads plugins
 * from PluginFactory once and keeps only the objects that implement IAction. Each event method
 * then walks that list and calls the matching method on every plugin whose isSupportMethod accepts
 * the event name. Before init, or when no plugins are configured, the list is empty and event
 * calls do nothing.
 */
package com.u8.sdk.plugin;

import com.u8.sdk.IAction;
import com.u8.sdk.SDKParams;
import com.u8.sdk.base.PluginFactory;
import com.u8.sdk.log.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 游戏运行时行为接口插件
 */
public class U8Action{

	private volatile boolean inited = false;	//初始化标志
	
	// U8Action实例
	private static U8Action instance;	
	
	// 行为接口插件
	private List<IAction> actionPlugins;
	
	public static U8Action getInstance(){
		if(instance == null){
			instance = new U8Action();
			
		}
		
		return instance;
	}
	
	private U8Action(){
		// Created empty so event methods called before init simply loop over nothing.
		actionPlugins = new ArrayList<IAction>();
	}

	public void buy(SDKParams p){
		// Plugins are called in the order init added them, which follows the key iteration order
		// of the map PluginFactory returns.
		for(IAction action : actionPlugins){
			if(action.isSupportMethod("buy")){
				action.buy(p);
			}
		}
	}
	public void createRole(SDKParams p){
		for(IAction action : actionPlugins){
			if(action.isSupportMethod("createRole")){
				action.createRole(p);
			}
		}
	}
	public void customEvent(String eventName, SDKParams params){
		for(IAction action : actionPlugins){
			if(action.isSupportMethod("customEvent")){
				action.customEvent(eventName, params);
			}
		}
	}	
	public void enterGame(SDKParams p){
		for(IAction action : actionPlugins){
			if(action.isSupportMethod("enterGame")){
				action.enterGame(p);
			}
		}
	}
	public synchronized void init(){
		
		if(inited){
			Log.w("U8SDK", "U8Action is already inited. just ignore.");
			return;
		}
		Log.d("U8SDK", "U8Action begin init...");
		// Set before plugins load, so a failed or empty load still counts as initialized and later
		// init calls only log a warning.
		inited = true;
		
		//初始化插件
		try{
			// This local map shadows the field; plugins are copied into this.actionPlugins below.
			Map<String,Object> actionPlugins = PluginFactory.getInstance().initPlugins(8);
			if(actionPlugins == null || actionPlugins.size() == 0){
				return;//未配置插件
			}
			
			Set<String> keySet = actionPlugins.keySet();
			for(String key : keySet){
				Object actionPlugin = actionPlugins.get(key);
				if(actionPlugin instanceof IAction){
					this.actionPlugins.add((IAction) actionPlugin);
					Log.d("U8SDK", "init ad action plugin . add a new plugin:" + key);
				}else{
					Log.w("U8SDK", "init ad action plugin failed. an invalid plugin type for plugin:" + key);
				}
			}
			
		}catch(Exception e){
			// Exceptions are printed and swallowed; plugins added before the failure stay
			// registered.
			e.printStackTrace();
		}
		
	}
	public void levelUp(SDKParams p){
		for(IAction action : actionPlugins){
			if(action.isSupportMethod("levelUp")){
				action.levelUp(p);
			}
		}
	}
	public void login(SDKParams p){
		for(IAction action : actionPlugins){
			if(action.isSupportMethod("login")){
				action.login(p);
			}
		}
	}
	public void purchase(SDKParams p){
		for(IAction action : actionPlugins){
			if(action.isSupportMethod("purchase")){
				action.purchase(p);
			}
		}
	}
	public void register(SDKParams p){
		for(IAction action : actionPlugins){
			if(action.isSupportMethod("register")){
				action.register(p);
			}
		}
	}
	public void task(SDKParams p){
		for(IAction action : actionPlugins){
			if(action.isSupportMethod("task")){
				action.task(p);
			}
		}
	}
}
