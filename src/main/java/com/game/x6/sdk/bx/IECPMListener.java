/*
 * One callback per ECPMData report; MainActivity prints its toString.
 */
package com.game.x6.sdk.bx;

public interface IECPMListener {
    void onECPMInfo(ECPMData data);
}
