/*
 * Checks onCreate's two start paths under Robolectric. Without extras, the WebView loads
 * CustomUrlManager.defaultUrl and no dialog is built. With title, message and link extras, the
 * link is loaded and the dialog carries the title and message.
 */
package com.melrarex.elaundrym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.melrarex.elaundrym.library.CustomUrlManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launchedWithoutExtrasLoadsTheDefaultUrl() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        assertEquals(CustomUrlManager.defaultUrl, shadowOf(activity.webView).getLastLoadedUrl());
        // Null here shows that no dialog was built, because the title extra is absent.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void launchedWithAMessageLoadsItsLinkAndShowsIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("title", "Cucian selesai")
                .putExtra("message", "Silakan diambil")
                .putExtra("link", "https://app-backend.example/apps/order/7");
        // buildActivity with the intent makes getIntent return it, and setup runs onCreate with
        // those extras.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

        assertEquals("https://app-backend.example/apps/order/7", shadowOf(activity.webView).getLastLoadedUrl());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Cucian selesai", shadowOf(dialog).getTitle().toString());
        assertEquals("Silakan diambil", shadowOf(dialog).getMessage().toString());
    }
}
