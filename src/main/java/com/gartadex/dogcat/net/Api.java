/*
 * Sends form-encoded POST requests to the server named by the base_url string, using a new thread
 * for each call. The parsed BaseBack goes back to the caller's callback through a main-looper
 * handler. The three public calls only choose a path and the fields. post builds the body, checks
 * for HTTP 200, reads the whole answer and parses it with Gson. Any failure, including a non-200
 * status, ends in a toast, and the callback is then never called.
 */
package com.gartadex.dogcat.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gartadex.dogcat.R;
import com.gartadex.lib_base.funinterfaces.IBaseRequestImp;
import com.gartadex.lib_base.net.BaseBack;
import com.gartadex.lib_base.utils.ToastUtil;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * The app's server: each call posts its values as a form on a worker thread and hands the
 * parsed answer back on the main thread.
 */
public class Api {
    private final Context context;
    private final String baseUrl;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean redirect = true;

    public Api(Context context) {
        this.context = context;
        // Paths are appended with no separator, so base_url must end with a slash for vip/all to
        // land under it.
        this.baseUrl = context.getString(R.string.base_url);
    }

    /**
     * Whether the connection follows HTTP redirects.
     */
    public void setRedirect(boolean redirect) {
        // The worker thread reads this when it opens the connection, so set it before the call it
        // should affect.
        this.redirect = redirect;
    }

    /**
     * The device's membership records; empty data when it has none.
     */
    public void getAllVip(String blueId, IBaseRequestImp<BaseBack> callback) {
        post("vip/all", callback, "blueId", blueId);
    }

    /**
     * A WeChat order: data holds the JSON of a WxBean.
     */
    public void setWxPay(String blueId, String money, String body, IBaseRequestImp<BaseBack> callback) {
        post("pay/wx", callback, "blueId", blueId, "money", money, "body", body);
    }

    /**
     * An Alipay order: data holds the order string for PayTask.
     */
    public void setZfbPay(String blueId, String money, String body, IBaseRequestImp<BaseBack> callback) {
        post("pay/zfb", callback, "blueId", blueId, "money", money, "body", body);
    }

    /**
     * pairs alternates names and values, so an odd count throws on pairs[i + 1] and ends in the
     * failure toast. Only the values are URL-encoded: for example, blueId "a b" and money "9.9"
     * become blueId=a+b&money=9.9. A null value is sent as the text null, through String.valueOf.
     */
    private void post(String path, IBaseRequestImp<BaseBack> callback, String... pairs) {
        new Thread(() -> {
            try {
                StringBuilder form = new StringBuilder();
                for (int i = 0; i < pairs.length; i += 2) {
                    form.append(i == 0 ? "" : "&").append(pairs[i]).append('=')
                            .append(URLEncoder.encode(String.valueOf(pairs[i + 1]), "UTF-8"));
                }
                HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
                connection.setInstanceFollowRedirects(redirect);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.toString().getBytes("UTF-8"));
                }
                // Any status other than 200 goes to the catch block, including a redirect that is
                // not followed when redirect is false.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IllegalStateException("HTTP " + connection.getResponseCode());
                }
                ByteArrayOutputStream answer = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        answer.write(buffer, 0, n);
                    }
                }
                BaseBack back = new Gson().fromJson(answer.toString("UTF-8"), BaseBack.class);
                mainHandler.post(() -> callback.onRequestSuccess(back));
            } catch (Exception e) {
                mainHandler.post(() -> ToastUtil.showShort(context, "网络请求失败"));
            }
        }).start();
    }
}
