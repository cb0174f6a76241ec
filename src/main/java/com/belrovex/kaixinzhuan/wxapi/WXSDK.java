/*
 * A static wrapper around the WeChat open API for login and sharing. Init must run first, because
 * it stores the activity and creates and registers the api that all other calls use. Each public
 * request first passes isWeixinReady, which shows a toast and blocks the call when WeChat is not
 * installed. The share methods build a WXMediaMessage with a PNG thumbnail and pass it to sendReq,
 * which adds a transaction id and the target scene. A local image file goes out as a FileProvider
 * content URI when both WeChat and Android are new enough, and as a plain path otherwise.
 */
package com.belrovex.kaixinzhuan.wxapi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.cocos.game.AppActivity;
import com.belrovex.kaixinzhuan.R;
import com.belrovex.kaixinzhuan.uikit.GameUtils;
import com.belrovex.kaixinzhuan.uikit.Util;
import com.tencent.mm.opensdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class WXSDK {
    public static AppActivity app;

    private static IWXAPI api;

    public static void Init(AppActivity activity) {
        app = activity;
        api = WXAPIFactory.createWXAPI(app, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
    }

    /**
     * scope:   应用授权作用域，如获取用户个人信息则填写snsapi_userinfo
     * state: 验证字符串
     */
    public static void SendAuthRequest(String scope, String state) {
        // Without WeChat installed, isWeixinReady shows a toast and no request is sent.
        if (isWeixinReady()) {
            // 发送授权请求
            SendAuth.Req req = new SendAuth.Req();
            // 应用授权作用域，如获取用户个人信息则填写snsapi_userinfo
            req.scope = scope;
            // 验证字符串
            req.state = state;
            api.sendReq(req);
        }

    }

    /**
     * Used only by WxShareImageEx. createBitmapThumbnail uses its own local size of 80.
     */
    private static final int THUMB_SIZE = 150;


    /**
     * Without WeChat installed, a toast is shown on the UI thread and false is returned.
     */
    private static boolean isWeixinReady() {
        if (GameUtils.isWeixinAvilible(app)) {
            return true;
        }
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(app, "您需要安装微信客户端", Toast.LENGTH_LONG).show();
            }
        });
        return false;
    }

    /**
     * Shares the image file to a chat session. WeChat versions that read content URIs get the file
     * through the FileProvider; older ones get the path.
     */
    public static void WxShareImage(String imagePath) {
        File file = new File(imagePath);
        if (!isWeixinReady() || !file.exists()) {
            return;
        }
        WXImageObject imgObj = new WXImageObject();
        // A content URI is used only when both checks pass. For example, on Android 6 (API 23)
        // checkAndroidNotBelowN is false, so the raw path is sent.
        imgObj.setImagePath(checkVersionValid(app) && checkAndroidNotBelowN() ? getFileUri(app, file) : imagePath);
        WXMediaMessage msg = new WXMediaMessage(imgObj);
        // The file is decoded again here for the thumbnail. Because recycle is true, the decoded
        // full-size bitmap is recycled once the 80×80 copy exists.
        msg.thumbData = Util.bmpToByteArrayPNG(createBitmapThumbnail(BitmapFactory.decodeFile(imagePath), true), true);
        sendReq("img", msg, SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * Shares the web page at path to a chat session, with the app's name and logo.
     */
    public static void WxShareURL(final String path) {
        if (!isWeixinReady()) {
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = path;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = app.getString(R.string.app_name);
        Bitmap logo = BitmapFactory.decodeResource(app.getResources(), R.drawable.logo192);
        // The logo is scaled to 80×80 and then recycled; only the PNG bytes are kept.
        msg.thumbData = Util.bmpToByteArrayPNG(createBitmapThumbnail(logo, true), true);
        sendReq("webpage", msg, SendMessageToWX.Req.WXSceneSession);
    }

    private static void sendReq(String type, WXMediaMessage msg, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is the type followed by the current time in milliseconds, for example
        // "img" plus the millis.
        req.transaction = buildTransaction(type);
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }


    /**
     * message is JSON with "isFirend" (spelled this way), "path", "width" and "height". width and
     * height are read but not used.
     */
    public static void WxShareImageEx(final String message) {
        if (isWeixinReady()) {
            boolean isFriend = true;
            String path = "";
            try {
                JSONObject rootJson = new JSONObject(message);
                isFriend = rootJson.getBoolean("isFirend");
                path = rootJson.getString("path");
                rootJson.getInt("width");
                rootJson.getInt("height");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A parse failure is only printed. Whatever was read before it is kept, with isFriend
            // defaulting to true and path to "". If parsing fails at "isFirend", path stays "" and
            // the share stops below. If it fails at "width", the share goes ahead with the values
            // already read.
            int scene = isFriend ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            Bitmap bmp = null;
            if (new File(path).exists()) {
                bmp = BitmapFactory.decodeFile(path);
            } else {
                System.out.println("没找到路径" + path);
                return;
            }

            // Scaled to exactly 750×1334 whatever the source's aspect ratio.
            Bitmap scaledBmp = Bitmap.createScaledBitmap(bmp, 750, 1334, true);

            WXImageObject imgObj = new WXImageObject(scaledBmp);
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;

            // The thumbnail has to be made before scaledBmp is recycled on the next line.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(scaledBmp, THUMB_SIZE, THUMB_SIZE, true);
            scaledBmp.recycle();
            bmp.recycle();
            msg.thumbData = Util.bmpToByteArrayPNG(thumbBmp, true);

            sendReq("img", msg, scene);

        }
    }


    private static String buildTransaction(final String type) {//根据类型设置事务ID
        // A null type yields only the millisecond timestamp.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private static String getTransaction() {//拿到实时请求信息
        try {
            // Reads the static bundle set from outside this class. Any exception gives an empty
            // transaction.
            final GetMessageFromWX.Req getMessageReq = new GetMessageFromWX.Req(bundle);
            return getMessageReq.transaction;
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean checkVersionValid(Context context) {
        // Needs Init to have created api. WeChat's reported API level is compared with a fixed
        // minimum.
        int wxSdkVersion = api.getWXAppSupportAPI();
        return wxSdkVersion >= 654314752;
    }

    public static boolean checkAndroidNotBelowN() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }


    /**
     * Read only by getTransaction.
     */
    public static Bundle bundle;

    public static Bitmap createBitmapThumbnail(Bitmap bitmap, boolean recycle) {
        final int THUMB_SIZE = 80;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int newWidth = THUMB_SIZE;
        int newHeight = THUMB_SIZE;

        // Each axis is scaled independently to 80, so the aspect ratio is not kept. For example,
        // 400×200 gives factors 0.2 and 0.4, and the result is 80×80.
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap bmp = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);

        // createBitmap may hand back the source itself, which must then stay usable
        if (recycle && bmp != bitmap) {
            bitmap.recycle();
        }
        return bmp;
    }


    public static String getFileUri(Context context, File file) {
        // Returns null for a null or missing file. Otherwise the URI's read permission is granted
        // to the WeChat package before the string is returned.
        if (file != null && file.exists()) {
            // The authority has to match a FileProvider declared in the manifest, or getUriForFile
            // throws.
            Uri uri = FileProvider.getUriForFile(context, "com.fyhdxxl.mz", file);
            context.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return uri.toString();
        } else {
            return null;
        }
    }
}
