/*
 * Wraps the private preferences file "MyPref" for strings, keeping one Editor whose commit writes
 * each change synchronously. With a null context both fields stay null, so every later call
 * throws.
 */
package com.melrarex.elaundrym.library;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesManager {
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    public SharedPreferencesManager(Context context) {
        if(context!=null){
            sharedPreferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
            editor = sharedPreferences.edit();
        }
    }

    public void storeStatus(String param, String value){
        editor.putString(param, value);
        editor.commit();
    }

    public String getString(String param){
        if(param!=null){
            return sharedPreferences.getString(param, "");
        }
        // A null key returns the text "true"; a missing key returns an empty string.
        return String.valueOf(true);
    }

    public void remove(String param){
        editor.remove(param);
        editor.commit();
    }

    public void removeAll(){
        editor.clear();
        editor.commit();
    }


}
