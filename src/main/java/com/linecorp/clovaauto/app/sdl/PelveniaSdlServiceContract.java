package com.linecorp.clovaauto.app.sdl;

import com.smartdevicelink.proxy.rpc.enums.HMILevel;

/**
 * What the connection asks of the service that owns it.
 */
public interface PelveniaSdlServiceContract {
    HMILevel getCurrentHmiLevel();

    void updateCurrentHmiLevel(HMILevel hmiLevel);

    void updateLockScreenStatus();

    boolean getNeedRestartFlag();

    void setNeedRestartFlag(boolean needRestart);
}
