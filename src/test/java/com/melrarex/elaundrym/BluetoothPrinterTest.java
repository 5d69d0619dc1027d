package com.melrarex.elaundrym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

/** Jobs 5 and 6 through MainActivity's bridge, with Robolectric's Bluetooth shadows as the printer. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothPrinterTest {
    private BluetoothAdapter adapter;
    private MainActivity activity;

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    private void bond(String... names) {
        Set<BluetoothDevice> bonded = new HashSet<>();
        for (int i = 0; i < names.length; i++) {
            BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:5" + i);
            shadowOf(device).setName(names[i]);
            bonded.add(device);
        }
        shadowOf(adapter).setBondedDevices(bonded);
    }

    private Object managerField(String name) throws Exception {
        Field field = BluetoothManager.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(activity.bluetoothManager);
    }

    private static int isDefault(JSONArray list, String name) throws Exception {
        for (int i = 0; i < list.length(); i++) {
            JSONObject device = list.getJSONObject(i);
            if (device.getString("device_name").equals(name)) {
                return device.getInt("is_default");
            }
        }
        throw new AssertionError(name + " not listed in " + list);
    }

    @Test
    public void twoPrintersListsBothWithTheNamedOneDefault() throws Exception {
        bond("RPP02N", "MTP-II");

        JSONArray list = new JSONArray(activity.getDevice("MTP-II"));

        assertEquals(2, list.length());
        assertEquals(1, isDefault(list, "MTP-II"));
        assertEquals(0, isDefault(list, "RPP02N"));
        assertTrue(list.getJSONObject(0).getString("address").startsWith("00:11:22:33:44:5"));
    }

    @Test
    public void soleBondedPrinterIsTheDefaultWhateverTheName() throws Exception {
        bond("RPP02N");

        JSONArray list = new JSONArray(activity.getDevice("MTP-II"));

        assertEquals(1, list.length());
        assertEquals(1, isDefault(list, "RPP02N"));
    }

    @Test
    public void adapterOffListsNothingAndSwitchesItOn() {
        bond("RPP02N");
        shadowOf(adapter).setEnabled(false);

        assertEquals("[]", activity.getDevice("RPP02N"));

        assertTrue(adapter.isEnabled());
        assertEquals("Bluetooth dihidupkan...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void printTextSendsTheTextToTheChosenPrinterAndCloses() throws Exception {
        bond("RPP02N", "MTP-II");
        activity.getDevice("RPP02N");

        activity.printText("Nota #12\n3 kg cuci setrika\n");

        assertEquals("RPP02N", ((BluetoothDevice) managerField("mmDevice")).getName());
        BluetoothSocket socket = (BluetoothSocket) managerField("mmSocket");
        InputStream sink = shadowOf(socket).getOutputStreamSink();
        byte[] sent = new byte[sink.available()];
        sink.read(sent);
        assertEquals("Nota #12\n3 kg cuci setrika\n", new String(sent, StandardCharsets.UTF_8));
        assertFalse(socket.isConnected());
        assertEquals("Mencetak...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void printTextWithNothingPairedFailsWithoutCrashing() {
        bond();

        activity.printText("Nota #12");
        ShadowLooper.idleMainLooper();

        assertEquals("Tidak ada printer terpasang", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("Gagal terhubung ke printer", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sendDataPdfSendsTheDocumentAfterTheModeCommand() throws Exception {
        ByteArrayOutputStream printer = new ByteArrayOutputStream();
        for (Object[] field : new Object[][]{{"mmOutputStream", printer}, {"mmInputStream", new ByteArrayInputStream("OK\n".getBytes())}}) {
            Field declared = BluetoothManager.class.getDeclaredField((String) field[0]);
            declared.setAccessible(true);
            declared.set(activity.bluetoothManager, field[1]);
        }

        activity.bluetoothManager.sendDataPdf("Nota #12\n");

        assertEquals("\u001b!\u0000Nota #12\n", printer.toString("UTF-8"));
    }
}
