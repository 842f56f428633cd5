/*
 * Starts a native monitor at most once per process id. The singleton loads the native library on
 * first access. start compares the pid saved in a private app file with the current pid, then
 * calls the native entry point and saves the new pid. The file helpers use the context that start
 * stores.
 */
package com.easemob.chat;

import android.content.Context;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class EMMonitor {
    private static final String TAG = "EMMonitor";
    private boolean              isLibraryLoaded = false;
    private static EMMonitor     _instance       = null;
    private Context              mContext;

    private static String        FILENAME        = "pid";

    static EMMonitor getInstance() {
        if (_instance == null) {
            _instance = new EMMonitor();
            // Loading happens once, when the singleton is first created; start does nothing if it
            // failed.
            _instance.loadLibrary();
        }
        return _instance;
    }

    private EMMonitor() {
    }

    private void loadLibrary() {
        try {
            System.loadLibrary("easemobservice");
            isLibraryLoaded = true;
        } catch (Throwable throwable) {
            isLibraryLoaded = false;
        }
    }

    private boolean matchPid() {
        boolean matched = false;
        int pid = 0;
        try {
            FileInputStream inputStream = mContext.openFileInput(FILENAME);
            // read returns one byte (0 to 255), or -1 for an empty file; if the file cannot be
            // opened, pid stays 0.
            pid = inputStream.read();
            inputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.w(TAG, " read pid is" + pid);
        if (pid == android.os.Process.myPid())
            matched = true;

        return matched;
    }

    private void saveCurrentPid() {
        try {
            FileOutputStream outputStream = mContext.openFileOutput(FILENAME,
                    Context.MODE_PRIVATE);
            Log.w(TAG, " write pid is" + android.os.Process.myPid());
            // write(int) stores only the low 8 bits of the pid, the single byte that matchPid
            // reads back.
            outputStream.write(android.os.Process.myPid());
            outputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    // Starts the native monitor unless the saved pid shows it was already started for this process
    void start(Context mContext, String appkey) {
        if (!isLibraryLoaded) {
            return;
        }
        this.mContext = mContext;
        // The pid is saved only after startMonitor returns, so a process with a different pid
        // starts the monitor again.
        if (matchPid() == false) {
            startMonitor(appkey);
            saveCurrentPid();
        }
    }

    private native void startMonitor(String appkey);
}
