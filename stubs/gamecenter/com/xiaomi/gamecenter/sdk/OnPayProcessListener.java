// Stand-in for the Xiaomi game-center SDK (sign-in and billing): only the members this project calls.
package com.xiaomi.gamecenter.sdk;

public interface OnPayProcessListener {
    void finishPayProcess(int code);
}
