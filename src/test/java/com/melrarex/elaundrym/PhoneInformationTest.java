/*
 * Runs the registration calls against a real HTTP server started as a child process, whose printed
 * URL goes into CustomUrlManager.sendPhoneData. The server's answers are read back from the "LAB"
 * log tag. setUpPhone fixes the IMEI, SIM serial, number and ANDROID_ID, so the expected form
 * strings can be written out in full, with fields in the name order in which the server returns
 * them. Registration runs off the test thread, so the tests poll for results instead of reading
 * them at once.
 */
package com.melrarex.elaundrym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.melrarex.elaundrym.library.CustomUrlManager;
import com.melrarex.elaundrym.library.SharedPreferencesManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;

/** Jobs 2, 3 and 4 through MainActivity, against stubs/BackendStub.java run as its README says. */
@RunWith(RobolectricTestRunner.class)
public class PhoneInformationTest {
    /**
     * Only the tests that need the server start this process; otherwise it stays null.
     */
    private Process backend;

    @Before
    public void setUpPhone() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front so that the app's telephony reads are allowed under Robolectric.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS);
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setImei("356938035643809");
        shadowOf(telephony).setSimSerialNumber("8962100012345678901");
        shadowOf(telephony).setLine1Number("+6281234567890");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
    }

    @After
    public void stopBackend() {
        // Destroying the process frees its port; tests that never started it leave this field
        // null.
        if (backend != null) {
            backend.destroy();
        }
    }

    private void startBackend() throws Exception {
        // The JDK that runs the tests launches the server source file directly. Port 0 lets the
        // server pick a free port, and the relative path is resolved from the test's working
        // directory.
        backend = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/BackendStub.java", "0")
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        // readLine blocks until the server prints its URL, which happens only after start(), so
        // the server is already listening before any request is sent.
        CustomUrlManager.sendPhoneData = new BufferedReader(new InputStreamReader(backend.getInputStream())).readLine();
    }

    /**
     * Polls up to 200 times, 50 ms apart (about ten seconds in all), and returns the first message
     * with the prefix, or null if none appears.
     */
    private static String awaitLog(String prefix) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LAB")) {
                if (item.msg.startsWith(prefix)) {
                    return item.msg;
                }
            }
            Thread.sleep(50);
        }
        return null;
    }

    /** FCM hands the service a token; MainActivity, on start, registers it with the device's fields. */
    private MainActivity startRegistered(String deviceID, String simSerialNumber) throws Exception {
        startBackend();
        // The token must be kept before the activity starts, because onCreate reads the regid
        // preference only once.
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("tok-1");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        String answer = awaitLog("PHONE REGID ~> ");
        assertNotNull("no answer from the backend", answer);
        assertEquals("PHONE REGID ~> androidID=9774d56d682e549c&deviceID=" + deviceID + "&deviceName=robolectric"
                + "&regId=tok-1&simSerialNumber=" + simSerialNumber, answer);
        return activity;
    }

    @Test
    public void startRegistersTheKeptToken() throws Exception {
        startRegistered("356938035643809", "8962100012345678901");
    }

    /** Android 10 and above refuse IMEI and SIM serial to ordinary apps. */
    @Test
    public void startRegistersWithoutTheIdsThePhoneWithholds() throws Exception {
        // With the permission refused, the shadow withholds the IMEI and SIM serial, so both
        // fields go out empty and registration still succeeds.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);

        startRegistered("", "");
    }

    @Test
    public void updateCusIdLinksTheCustomerToTheRegisteredDevice() throws Exception {
        MainActivity activity = startRegistered("356938035643809", "8962100012345678901");

        // Posts mid=M1 under the same regId; the answer still carries the device fields, because
        // the server merges each POST into the record it keeps for that regId.
        activity.updateCusId("M1");

        String answer = awaitLog("PHONE REGID UPDATE ~> ");
        assertEquals("PHONE REGID UPDATE ~> androidID=9774d56d682e549c&deviceID=356938035643809"
                + "&deviceName=robolectric&mid=M1&regId=tok-1&simSerialNumber=8962100012345678901", answer);
    }

    @Test
    public void getCurrentPhoneShowsTheNumber() {
        // Needs no server: the number set in setUpPhone is shown as a toast.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        activity.getCurrentPhone();

        assertEquals("+6281234567890", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registrationWithTheBackendDownReturnsNormally() throws Exception {
        int port;
        // Binding port 0 and closing the socket at once gives a port with nothing listening on it,
        // so the connection is refused.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        CustomUrlManager.sendPhoneData = "http://127.0.0.1:" + port + "/regid.html";
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        // No token is kept in this test, so onCreate starts no registration and this direct call
        // on the test thread is the only attempt. It must return without throwing and log no
        // answer.
        activity.getPhoneInformation.getPhoneCode("tok-2");

        assertTrue(ShadowLog.getLogsForTag("LAB").isEmpty());
    }

    @Test
    public void preferencesRules() {
        SharedPreferencesManager prefs = new SharedPreferencesManager(RuntimeEnvironment.getApplication());
        assertEquals("", prefs.getString("regid"));
        // A null key gives "true", not an empty string.
        assertEquals("true", prefs.getString(null));

        prefs.storeStatus("regid", "tok-1");
        prefs.storeStatus("mid", "M1");
        assertEquals("tok-1", prefs.getString("regid"));
        // remove drops one key and leaves the others in place, while removeAll clears every key.
        prefs.remove("regid");
        assertEquals("", prefs.getString("regid"));
        assertEquals("M1", prefs.getString("mid"));
        prefs.removeAll();
        assertEquals("", prefs.getString("mid"));
    }
}
