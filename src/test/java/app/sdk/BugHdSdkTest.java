/*
 * Checks, under Robolectric, that after the application starts, the SDK holds the manifest's key,
 * the default uncaught-exception handler is not a CrashHandler, and the "FIR_SDK" preferences have
 * no "bughd" entry.
 */
package app.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.sdk.crash.CrashHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BugHdSdkTest {

    @Test
    public void placeholderKeyIsRefusedAndNoHandlerInstalled() {
        // The application's start has run BugHdSdk.init with the manifest's key.
        assertEquals("YOUR_GENERAL_KEY", BugHdSdk.generalKey);
        assertFalse(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("FIR_SDK", 0).contains("bughd"));
    }
}
