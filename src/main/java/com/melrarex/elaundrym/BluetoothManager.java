/*
 * Finds a bonded Bluetooth printer and prints text to it over an RFCOMM socket. getDevice lists
 * the bonded devices and picks mmDevice. printText connects to mmDevice, opens both streams and
 * calls beginListenForData, which starts a thread that reads newline-ended replies and then writes
 * the message through sendData. The socket, the streams, the read buffer and the stopWorker flag
 * are fields shared by these calls. sendData and sendDataPdf close the connection through closeBT
 * right after writing, which also stops the reader thread, so each print has to connect again
 * through printText.
 */
package com.melrarex.elaundrym;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class BluetoothManager {
    private Context context;
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothSocket mmSocket;
    private BluetoothDevice mmDevice;
    private OutputStream mmOutputStream;
    private InputStream mmInputStream;
    private Thread workerThread;
    /**
     * Holds the bytes of the reply line that the reader thread is building; readBufferPosition
     * counts the bytes filled so far and goes back to 0 at each newline.
     */
    byte[] readBuffer;
    int readBufferPosition;
    /**
     * Volatile so that the reader thread sees a true written by closeBT on another thread and ends
     * its loop.
     */
    volatile boolean stopWorker;
    private IntentFilter filter;
    /**
     * Used only as the target of the permission requests; this class never assigns it.
     */
    Activity act;
    private List<HashMap<String, Object>> devices;

    public BluetoothManager(Context context) {
        this.context = context;
    }

    /**
     * Returns one map per bonded device with the keys device_name, address and is_default (1 or
     * 0), and sets mmDevice to the default device. With exactly one bonded device, that device is
     * the default; with several, the default is the one whose name equals defaultPrinterName, and
     * if several names match, the last one iterated wins. If nothing matches, mmDevice keeps any
     * value from an earlier call.
     */
    public List<HashMap<String, Object>> getDevice(String defaultPrinterName) {
        devices = new ArrayList<>();
        try {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // The permission request is asynchronous, so this call goes on without waiting for the
            // user's answer.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_DENIED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    ActivityCompat.requestPermissions(act,
                            new String[]{Manifest.permission.BLUETOOTH_CONNECT, },
                            2);
                }
            }
            if (mBluetoothAdapter == null) {
                Toast.makeText(context, "Tidak ada bluetooth ditemukan", Toast.LENGTH_SHORT).show();
            } else if (!mBluetoothAdapter.isEnabled()) {
                // Bluetooth is switched on, but no devices are listed in this call, so the caller
                // gets an empty list and has to call again once the adapter is on.
                mBluetoothAdapter.enable();
                Toast.makeText(context, "Bluetooth dihidupkan...", Toast.LENGTH_SHORT).show();
            } else {
                Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
                if (pairedDevices.size() > 0) {
                    for (BluetoothDevice d : pairedDevices) {
                        HashMap<String, Object> aData = new HashMap<>();
                        aData.put("device_name", d.getName());
                        aData.put("address", d.getAddress());
                        //add default if only 1 printer
                        if (pairedDevices.size() == 1) {
                            aData.put("is_default", 1);
                            devices.add(aData);
                            mmDevice = d;
                        } else if (d.getName().equals(defaultPrinterName) && pairedDevices.size() > 1) {
                            aData.put("is_default", 1);
                            devices.add(aData);
                            mmDevice = d;
                        } else {
                            aData.put("is_default", 0);
                            devices.add(aData);
                        }
                    }
                } else {
                    // No device is bonded, so the dialog offers a shortcut to the system Bluetooth
                    // settings, where the printer can be paired.
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage("Tidak ada printer terpasang");
                    builder.setCancelable(true);
                    builder.setPositiveButton("Setting Bluetooth",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    context.startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
                                }
                            });
                    builder.setNegativeButton("Tutup", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
                    builder.create().show();
                }
            }
        } catch (Exception e) {
            // Any failure ends here with a toast, and the list is returned as far as it got.
            e.printStackTrace();
            Toast.makeText(context, "Terjadi kesalahan saat mendapatkan device", Toast.LENGTH_SHORT).show();
        }
        return devices;
    }

    /**
     * Sets stopWorker first, so the reader thread ends at its next loop check even if a close
     * below fails. The three closes share one try, so when one throws, for example on a stream
     * that was never opened, the closes after it are skipped.
     */
    void closeBT() throws IOException {
        try {
            stopWorker = true;
            mmOutputStream.close();
            mmInputStream.close();
            mmSocket.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a new RFCOMM connection to mmDevice on each call and hands msg to beginListenForData,
     * which writes it. When no device has been chosen yet, it calls getDevice with an empty name,
     * which picks a device only when exactly one is bonded. Otherwise mmDevice stays null, the
     * socket call throws, and the catch shows the connection error.
     */
    void printText(String msg) {
        Log.d("Text", msg);
        try {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_DENIED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    ActivityCompat.requestPermissions(act,
                            new String[]{Manifest.permission.BLUETOOTH_CONNECT, },
                            2);
                }
            }
            UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
            if (mmDevice == null) {
                getDevice("");
            }
            mmSocket = mmDevice.createRfcommSocketToServiceRecord(uuid);
            // connect() blocks until the link is made or fails; a failure lands in the catch,
            // which closes the socket again.
            mmSocket.connect();
            mmOutputStream = mmSocket.getOutputStream();
            if (mmOutputStream == null) {
                try {
                    mmOutputStream = mmSocket.getOutputStream();
                } catch (IOException streamError) {
                    Toast.makeText(context, "Fatal Error! In onResume(), input and output stream creation failed:" + streamError.getMessage() + ".", Toast.LENGTH_SHORT).show();
                }
            }

            mmInputStream = mmSocket.getInputStream();
            beginListenForData(msg);
        } catch (Exception e) {
            Toast.makeText(context, "Gagal terhubung ke printer", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            try {
                if (mmSocket != null) mmSocket.close();
            } catch (IOException closeError) {
                closeError.printStackTrace();
            }
        }
    }

    /**
     * Starts the reader thread and then sends s on the calling thread. The Handler binds to the
     * calling thread's Looper, so reply toasts run on that thread; on a thread without a Looper
     * the constructor throws, and nothing is read or sent.
     */
    void beginListenForData(final String s) {
        try {
            final Handler handler = new Handler();
            // Byte 10 is the newline that ends each reply line.
            final byte delimiter = 10;
            stopWorker = false;
            readBufferPosition = 0;
            readBuffer = new byte[1024];
            workerThread = new Thread(new Runnable() {
                public void run() {
                    while (!Thread.currentThread().isInterrupted() && !stopWorker) {
                        try {
                            // Checking available() keeps read() from blocking, so the loop can
                            // notice stopWorker; it polls without sleeping.
                            int bytesAvailable = mmInputStream.available();
                            if (bytesAvailable > 0) {
                                byte[] packetBytes = new byte[bytesAvailable];
                                mmInputStream.read(packetBytes);

                                for (int i = 0; i < bytesAvailable; ++i) {
                                    byte b = packetBytes[i];
                                    // Example: the incoming bytes 79, 75, 10 put two bytes in
                                    // readBuffer, then the newline copies them out as "OK", resets
                                    // the position to 0 and posts a toast.
                                    if (b == delimiter) {
                                        byte[] encodedBytes = new byte[readBufferPosition];
                                        System.arraycopy(readBuffer, 0, encodedBytes, 0,
                                                encodedBytes.length);
                                        final String data = new String(encodedBytes, "US-ASCII");
                                        readBufferPosition = 0;
                                        handler.post(new Runnable() {
                                            public void run() {
                                                Toast.makeText(context, data, Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    } else {
                                        readBuffer[readBufferPosition++] = b;
                                    }
                                }
                            }
                        } catch (IOException readError) {
                            // A read error, such as one on the stream that closeBT has closed,
                            // ends the loop.
                            stopWorker = true;
                        }
                    }
                }
            });
            workerThread.start();
            // sendData closes the connection right after writing, so replies that arrive after
            // that are not read.
            sendData(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads message to its end, then sends ESC ! 0 and the collected bytes. ESC ! 0 is the ESC/POS
     * command for the default print mode.
     */
    void sendDataPdf(String message) throws IOException {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            // getBytes uses the platform default charset; the copy loop yields the same bytes as
            // message.getBytes().
            InputStream document = new ByteArrayInputStream(message.getBytes());
            while ((len = document.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            byte[] fileData = baos.toByteArray();

            byte[] command = new byte[]{0x1b, '!', 0x00};
            // Needs mmOutputStream from an open connection; without one, the write throws and the
            // catch shows the print error.
            mmOutputStream.write(command);

            mmOutputStream.write(fileData);

            Toast.makeText(context, "Mencetak...", Toast.LENGTH_SHORT).show();
            // The connection is closed after every print, so the next print has to connect again
            // through printText.
            closeBT();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "Gagal mencetak", Toast.LENGTH_SHORT).show();
            closeBT();
        }
    }

    /**
     * Writes msg in the platform default charset, then closes the connection whether or not the
     * write worked.
     */
    void sendData(String msg) throws IOException {
        try {
            mmOutputStream.write(msg.getBytes());
            Toast.makeText(context, "Mencetak...", Toast.LENGTH_SHORT).show();
            closeBT();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "Gagal mencetak", Toast.LENGTH_SHORT).show();
            closeBT();
        }
    }

}
