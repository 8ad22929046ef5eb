package com.pritatix.xswc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The README's start command: runs MainActivity with the server stand-in up and prints its screen.
 * Its name keeps it out of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() throws Exception {
        SdkRun.reset();
        MainActivity activity = SdkRun.startMain();
        // The device report is logged asynchronously, so the test waits for it before printing.
        SdkRun.waitFor(() -> deviceReport() != null);
        System.out.println("==== MainActivity screen ====");
        System.out.print(SdkRun.screen(activity));
        System.out.println("==== device report (SDK log) ====");
        System.out.println(deviceReport());
    }

    private static String deviceReport() {
        // Returns the first matching log line under the U8SDK tag, or null until one appears.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("U8SDK")) {
            if (item.msg.startsWith("sdk device init")) {
                return item.msg;
            }
        }
        return null;
    }
}
