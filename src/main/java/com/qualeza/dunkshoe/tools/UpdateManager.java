package com.qualeza.dunkshoe.tools;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.download.FileDownloader;
import com.qualeza.dunkshoe.download.LoadingListener;
import com.qualeza.dunkshoe.view.DownloadProgressDialog;

import java.io.File;

/**
 * Asks the server whether a newer version of the app is out, offers it in a dialog, downloads the
 * package with its progress shown, and hands it to the system installer.
 */
public class UpdateManager {

    /** The answer of the last check; null when the check failed. */
    static VersionModel versionInfo;
    ProgressDialog mProDialog;
    VersionModel mUpdate;
    String apkUrl;
    String updateMsg;
    private final Context context;

    public UpdateManager(Context context) {
        this.context = context;
    }

    /** A manual check shows that it runs and tells when there is nothing newer. */
    public void checkAppUpdate(boolean manualCheck) {
        if (manualCheck) {
            mProDialog = ProgressDialog.show(context, null, "正在检测，请稍后...", true, true);
        }
        UpdateHandler handler = new UpdateHandler(this, manualCheck);
        UserApiClient.httpHandler(context).getData(ApiPaths.checkVersion(versionCode()), null, response -> {
            versionInfo = new VersionModel(response);
            new UpdateCheckThread(this, handler).start();
        }, response -> {
            versionInfo = null;
            new UpdateCheckThread(this, handler).start();
        });
    }

    private int versionCode() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    void showUpdateDialog(String version) {
        new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + version)
                .setMessage(updateMsg)
                .setPositiveButton("立即更新", (dialog, which) -> downloadApk())
                .setNegativeButton("以后再说", null)
                .show();
    }

    /** 0: the app is up to date; 1: the check failed. */
    void showCheckResult(int result) {
        Toast.makeText(context, result == 0 ? "已经是最新版本" : "检查更新失败", Toast.LENGTH_SHORT).show();
    }

    private void downloadApk() {
        DownloadProgressDialog progressDialog = new DownloadProgressDialog(context);
        progressDialog.setOnCancelClickListener(dialog -> {
            FileDownloader.getInstance().cancel(apkUrl);
            dialog.dismiss();
        });
        progressDialog.show();
        progressDialog.setMaxProgress(100);
        // from Android 7 the installer reads the package through the file provider
        File folder = Build.VERSION.SDK_INT >= 24 || context.getExternalCacheDir() == null ? context.getCacheDir() : context.getExternalCacheDir();
        FileDownloader.getInstance().downloadFile(apkUrl, new File(folder, "dunkshoe.apk").getPath(), new LoadingListener() {
            @Override
            public void onLoadingStarted(String url) {
                progressDialog.updateMsg("正在下载新版本");
            }

            @Override
            public void onLoadingProgressUpdate(String url, int progress) {
                progressDialog.updateProgress(progress);
                progressDialog.updateMsg("已下载 " + progress + "%");
            }

            @Override
            public void onLoadingComplete(String url, String filePath) {
                progressDialog.dismiss();
                install(new File(filePath));
            }

            @Override
            public void onLoadingFailed(String url, String message) {
                progressDialog.dismiss();
                Toast.makeText(context, "下载失败：" + message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Build.VERSION.SDK_INT >= 24
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk) : Uri.fromFile(apk);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
