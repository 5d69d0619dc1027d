/*
 * Builds the helpers before the WebView, because the methods exposed to the page as "Android"
 * forward straight to them: updateCusId and getCurrentPhone go to GetPhoneInformation, and
 * getDevice and printText go to BluetoothManager. The page's calls reach these methods on a
 * WebView background thread, not the main thread. One SharedPreferencesManager supplies the kept
 * "regid" both to the start-up registration and to updateCusId. Registration at start runs on a
 * thread that is never joined, so onCreate returns before that network call ends.
 */
package com.melrarex.elaundrym;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.core.app.ActivityCompat;

import com.melrarex.elaundrym.library.CustomUrlManager;
import com.melrarex.elaundrym.library.GetPhoneInformation;
import com.melrarex.elaundrym.library.SharedPreferencesManager;

import org.json.JSONArray;

/**
 * Shows the web app in a WebView and hands the page the device's jobs through the JavaScript
 * interface "Android". Opened from a notification, it loads the message's link and shows its
 * title and message.
 */
public class MainActivity extends Activity {
    /**
     * These fields are assigned only in onCreate and read by the bridge methods afterwards.
     */
    SharedPreferencesManager sharedPreferencesManager;
    BluetoothManager bluetoothManager;
    GetPhoneInformation getPhoneInformation;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreferencesManager = new SharedPreferencesManager(this);
        bluetoothManager = new BluetoothManager(this);
        bluetoothManager.act = this;
        getPhoneInformation = new GetPhoneInformation(this);

        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Registered before loadUrl so that the first page loaded already finds the Android
        // object; JavaScript must be enabled for the page to call it at all.
        webView.addJavascriptInterface(this, "Android");
        setContentView(webView);

        String link = getIntent().getStringExtra("link");
        // Only a missing extra falls back to the default URL; an empty string is loaded as given.
        webView.loadUrl(link != null ? link : CustomUrlManager.defaultUrl);
        String title = getIntent().getStringExtra("title");
        // The dialog depends on the title alone; a missing message only leaves its body empty.
        if (title != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(title);
            builder.setMessage(getIntent().getStringExtra("message"));
            builder.setCancelable(true);
            builder.setNegativeButton("Tutup", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
            builder.create().show();
        }

        // Phone state and numbers for GetPhoneInformation; notifications on Android 13 and above.
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.POST_NOTIFICATIONS, },
                1);

        // Registers the token that MyFirebaseMessagingService kept. The call blocks on the network.
        final String regid = sharedPreferencesManager.getString("regid");
        // getString gives an empty string for a key never stored (see preferencesRules in
        // PhoneInformationTest), so no registration is attempted until a token has been kept.
        if (!regid.isEmpty()) {
            new Thread(new Runnable() {
                public void run() {
                    getPhoneInformation.getPhoneCode(regid);
                }
            }).start();
        }
    }

    @JavascriptInterface
    public void updateCusId(String mid) {
        // Sends whatever token is kept at the moment of the call, or an empty string if none is
        // kept.
        getPhoneInformation.updateCusId(mid, sharedPreferencesManager.getString("regid"));
    }

    @JavascriptInterface
    public void getCurrentPhone() {
        getPhoneInformation.getCurrentPhone();
    }

    @JavascriptInterface
    public String getDevice(String defaultPrinterName) {
        // The page receives JSON text, not an object; when nothing is listed this is "[]".
        return new JSONArray(bluetoothManager.getDevice(defaultPrinterName)).toString();
    }

    @JavascriptInterface
    public void printText(String msg) {
        bluetoothManager.printText(msg);
    }
}
