package com.u8.sdk;

/**
 * 游戏运行时行为接口插件; U8Action calls a method only when isSupportMethod gives true for its name.
 */
public interface IAction {
    /**
     * methodName is one of the method names below, such as "buy" or "task".
     */
    boolean isSupportMethod(String methodName);
    void buy(SDKParams params);
    void createRole(SDKParams params);
    void customEvent(String eventName, SDKParams params);
    void enterGame(SDKParams params);
    void levelUp(SDKParams params);
    void login(SDKParams params);
    void purchase(SDKParams params);
    void register(SDKParams params);
    void task(SDKParams params);
}
