/*
 * Posts device details to the backend and can show the phone's own number. getPhoneCode sends the
 * regid with Android ID, IMEI, SIM serial and model, while updateCusId sends mid with regId. Both
 * post to CustomUrlManager.sendPhoneData through one shared client, block until the reply arrives,
 * and only log it. The activity given to the constructor supplies the system services and the
 * toast context.
 */
package com.melrarex.elaundrym.library;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class GetPhoneInformation {

    private static final String TAG = "LAB";
    Activity activity;
    /**
     * One client per instance, reused by both posts so they can share its connections.
     */
    private OkHttpClient client = new OkHttpClient();

    public GetPhoneInformation(Activity activity) {
        this.activity = activity;
    }

    public void getPhoneCode(String regid){
        TelephonyManager telephonyManager = (TelephonyManager) activity.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);

        String androidID = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);

        // Android 10 and above refuse both to ordinary apps; the rest is sent with them empty.
        String deviceID = "";
        String simSerialNumber = "";
        try {
            // If getImei throws, getSimSerialNumber never runs, so both fields keep their empty
            // starting values.
            deviceID = telephonyManager.getImei();
            simSerialNumber = telephonyManager.getSimSerialNumber();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        String device =  Build.MODEL;

        // Sent as a URL-encoded form body, one field per value.
        RequestBody formBody = new FormBody.Builder()
                .add("regId", regid)
                .add("androidID", androidID)
                .add("deviceID", deviceID)
                .add("simSerialNumber", simSerialNumber)
                .add("deviceName", device)
                .build();

        String url = CustomUrlManager.sendPhoneData;

        // Create the HTTP request
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();

        // Execute the request and process the response
        try {
            // execute blocks this thread until the response arrives; string() reads the whole
            // body, and a network failure is only printed, so the caller never learns of it.
            Response response = client.newCall(request).execute();
            Log.d(TAG, "PHONE REGID ~> " + response.body().string());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts mid and regId to the same address as getPhoneCode, without any device fields.
     */
    public void updateCusId(String mid, String regId){

        RequestBody formBody = new FormBody.Builder()
                .add("mid", mid)
                .add("regId", regId)
                .build();

        String url = CustomUrlManager.sendPhoneData;

    Request request = new Request.Builder()
            .url(url)
            .post(formBody)
            .build();

        Log.d(TAG, "PHONE REGID UPDATE 2 ~> " + url);
        try {
        Response response = client.newCall(request).execute();
        Log.d(TAG, "PHONE REGID UPDATE ~> " + response.body().string());
            Log.d(TAG, "PHONE REGID UPDATE 2 ~> " + mid+regId);

    } catch (IOException e) {
        e.printStackTrace();
    }
    }

    public void getCurrentPhone(){
        // Get current phone
        TelephonyManager tMgr = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        Toast.makeText(activity, String.valueOf(tMgr.getLine1Number()), Toast.LENGTH_SHORT).show();
    }

}
