/*
 * Holds the backend addresses as static strings; defaultUrl and sendPhoneData are built from
 * mainUrl once, when the class initializes.
 */
package com.melrarex.elaundrym.library;

public class CustomUrlManager {
    // set base url
    public static String cookieUrl = "https://app-backend.example/";

    public static String mainUrl = "https://app-backend.example/";
    public static String blutoothurl = "https://app-backend.example/apps/";
    public static String defaultUrl = mainUrl + "apps/";
    public static String sendPhoneData = mainUrl + "regid.html";
}
