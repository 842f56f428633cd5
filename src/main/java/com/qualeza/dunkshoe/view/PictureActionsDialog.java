/*
 * Offers a title-less dialog with save and cancel actions for a picture whose address the caller
 * stores in imageUrl. Cancel just closes the dialog. Save closes it and starts SavePictureTask,
 * which downloads the image on a background thread into a new timestamped JPEG on external storage
 * and asks the media scanner to index it. The task returns a message that onPostExecute shows as a
 * toast on the main thread. Any failure, including a non-OK HTTP status, yields a failure message
 * instead of an exception.
 */
package com.qualeza.dunkshoe.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.qualeza.dunkshoe.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PictureActionsDialog extends Dialog implements View.OnClickListener {

    private Context context;
    /**
     * Must be set before save is tapped; a null or malformed value makes the URL constructor
     * throw, which the task reports as a failed save.
     */
    public String imageUrl;

    public PictureActionsDialog(Context context) {
        super(context, R.style.MyAlertDialog);
        this.context = context;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_action:
                dismiss();
                break;
            case R.id.save_action:
                dismiss();
                // The task still runs after dismiss, since it only reads imageUrl and the context
                // this dialog keeps.
                new SavePictureTask().execute();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.picture_actions_dialog);
        // Tapping outside the dialog closes it without saving.
        setCanceledOnTouchOutside(true);
        findViewById(R.id.save_action).setOnClickListener(this);
        findViewById(R.id.cancel_action).setOnClickListener(this);
    }

    private class SavePictureTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {

            try {

                // The name carries the current time in milliseconds, giving get_<millis>.jpg at
                // the storage root, so saves made at different milliseconds get different files.
                String fileName = Environment.getExternalStorageDirectory().toString() + "/get_" + System.currentTimeMillis() + ".jpg";
                File imgFile = new File(fileName);

                if (!imgFile.exists()) {
                    imgFile.createNewFile();
                }
                InputStream inStream = null;

                HttpURLConnection conn= (HttpURLConnection) new URL(imageUrl).openConnection();
                FileOutputStream fos = null;
                try {
                conn.setRequestMethod("GET");
                conn.setConnectTimeout(20000);
                // Only status 200 counts as success; any other status deletes the empty file
                // created above and returns the failure text with the code appended.
                if(conn.getResponseCode()== HttpURLConnection.HTTP_OK){
                    inStream = conn.getInputStream();
                } else {
                    imgFile.delete();
                    return "保存失败！" + conn.getResponseCode();
                }

                byte[] buffer = new byte[4096];
                int length = 0;
                fos = new FileOutputStream(imgFile);
                // Copies in 4096-byte chunks until read returns -1 at the end of the stream.
                while ((length = inStream.read(buffer)) != -1) {
                    fos.write(buffer, 0, length);
                }

                fos.flush();
                fos.close();
                } finally {
                    // The nested finally disconnects the connection even if closing a stream
                    // throws.
                    try {
                        if (fos != null) fos.close();
                        if (inStream != null) inStream.close();
                    } finally {
                        conn.disconnect();
                    }
                }

                // Let the media scanner add the saved picture to the gallery
                Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                scanIntent.setData(Uri.fromFile(imgFile));
                PictureActionsDialog.this.context.sendBroadcast(scanIntent);

                return "已保存相册";

            } catch (Exception e) {
                // Catches every exception from file creation, connecting and copying, so the task
                // always hands a message to onPostExecute.
                return "保存失败！" + e.getLocalizedMessage();
            }
        }

        @Override
        protected void onPostExecute(String mess) {
            // Runs on the main thread and uses the context passed to the dialog's constructor.
            Toast.makeText(context, mess, Toast.LENGTH_SHORT).show();
        }
    }
}
