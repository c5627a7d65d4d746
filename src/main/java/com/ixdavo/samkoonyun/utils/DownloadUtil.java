/*
 * Fetches a URL into a file and reports the result to a listener on the main thread. get() hands
 * out one shared instance, so all downloads share one OkHttpClient and one main-looper Handler.
 * download() builds the request and queues it. The OkHttp callback then streams the body to the
 * file, and each outcome handled here reaches the listener through a post to that Handler.
 */
package com.ixdavo.samkoonyun.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file over HTTP. The listener is called on the main thread.
 */
public final class DownloadUtil {
  private static final String TAG = "DownloadUtil";
  private static DownloadUtil downloadUtil;
  private final OkHttpClient okHttpClient = new OkHttpClient();
  private final Handler mHandler = new Handler(Looper.getMainLooper());

  private DownloadUtil() {
  }

  /**
   * Synchronized so that two threads calling it first at the same moment cannot create two
   * instances.
   */
  public static synchronized DownloadUtil get() {
    if (downloadUtil == null) {
      downloadUtil = new DownloadUtil();
    }
    return downloadUtil;
  }

  /**
   * Saves the file at url as saveDir/fileName, replacing any earlier one.
   */
  public void download(String url, String saveDir, String fileName, OnDownloadListener listener) {
    Request request;
    try {
      // Request.Builder.url throws IllegalArgumentException for a URL it cannot parse; even that
      // failure is posted, so the listener never runs inside this call.
      request = new Request.Builder().url(url).build();
    } catch (IllegalArgumentException e) {
      LogUtil.e(TAG, "bad url: " + url);
      mHandler.post(listener::onDownloadFailed);
      return;
    }
    okHttpClient.newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(@NonNull Call call, @NonNull IOException e) {
        LogUtil.e(TAG, "download failed: " + e);
        mHandler.post(listener::onDownloadFailed);
      }

      @Override
      public void onResponse(@NonNull Call call, @NonNull Response response) {
        File file = new File(saveDir, fileName);
        // The try-with-resources closes the body on every path here, including the non-successful
        // one, which frees the connection.
        try (ResponseBody body = response.body()) {
          if (!response.isSuccessful() || body == null) {
            throw new IOException("HTTP " + response.code());
          }
          try (InputStream is = body.byteStream(); OutputStream os = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int len;
            while ((len = is.read(buf)) != -1) {
              os.write(buf, 0, len);
            }
          }
          // Posted only after the output stream has been closed, so the file is complete when the
          // listener receives it.
          mHandler.post(() -> listener.onDownloadSuccess(file));
        } catch (IOException e) {
          LogUtil.e(TAG, "download failed: " + e);
          mHandler.post(listener::onDownloadFailed);
        }
      }
    });
  }

  public interface OnDownloadListener {
    void onDownloadSuccess(File file);

    void onDownloadFailed();
  }
}
