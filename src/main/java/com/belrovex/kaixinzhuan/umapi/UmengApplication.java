/*
 * A static bridge to the MobclickAgent and TCAgent analytics libraries that reports errors and
 * custom events and derives a device token. Call init first: it stores the AppActivity that every
 * later event, error report and token call passes as context. getDeviceToken picks an identifier
 * and passes it to getSelfDeviceId, which calls GuidUtil.createGUID and, on Android 10 and later,
 * also hands the result to MediaDownload.insertFile. The event methods either take the event name
 * and type directly or parse them from a JSON string. JSON errors are reported through
 * uploadException2Umeng rather than thrown.
 */
package com.belrovex.kaixinzhuan.umapi;

import android.content.Context;
import android.os.Build;

import com.cocos.game.AppActivity;
import com.belrovex.kaixinzhuan.helper.GuidUtil;
import com.belrovex.kaixinzhuan.helper.IdiomConstants;
import com.belrovex.kaixinzhuan.helper.MediaDownload;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UmengApplication {

    /**
     * Set only by init. The cast there throws ClassCastException for any Context that is not an
     * AppActivity.
     */
    private static AppActivity _context;

    public static String getChannel() {
        return IdiomConstants.UMENG_CHANNEL;
    }

    public static void init(Context context) {
        _context = (AppActivity) context;
    }

    public static void onKillProcess(Context context) {
        MobclickAgent.onKillProcess(context);
    }

    public static void uploadException2Umeng(String e) {
        MobclickAgent.reportError(_context, e);
    }

    public static void uploadException2Umeng(Throwable e) {
        MobclickAgent.reportError(_context, e);
    }

    //获取设备信息
    public static String[] getDeviceInfo(Context context) {
        // Both slots stay null when context is null or when either lookup throws. Slot 0 holds the
        // general device id and slot 1 holds the MAC.
        String[] device_info = new String[2];
        try {
            if (context != null) {
                String device_id = DeviceConfig.getDeviceIdForGeneral(context);
                device_info[0] = device_id;

                String mac = DeviceConfig.getMac(context);
                device_info[1] = mac;
            }
        } catch (Exception e) {
            uploadException2Umeng(e);
        }
        return device_info;
    }

    public static String getDeviceToken() {

        String deviceToken = "";
        try {
            Context context = _context;
            if (context != null) {

                //1：获取友盟设备id
                deviceToken = DeviceConfig.getDeviceIdForGeneral(context);
                // A device id is used only when it is non-empty and starts with neither "000" nor
                // "54". For example, a valid id "abc" becomes the identifier "d_abc".
                if (!deviceToken.startsWith("000") && !deviceToken.startsWith("54") && !deviceToken.equals("")) {
                    String deviceTokenCMD = "d_" + deviceToken;
                    return getSelfDeviceId(deviceTokenCMD);
                }

                //2：获取device_mac
                String macid = DeviceConfig.getMac(_context);
                // The MAC is the fallback, prefixed "m_". When neither value qualifies, or
                // _context is null, the identifier passed on is null.
                if (!macid.equals("")) {
                    String deviceTokenCMD = "m_" + macid;
                    return getSelfDeviceId(deviceTokenCMD);
                }
            }
            return getSelfDeviceId(null);
        } catch (Exception e) {
            e.printStackTrace();
            uploadException2Umeng(e);
        }
        // Reached only when something above throws. The result is then whatever deviceToken held
        // at that point, which is the raw device id or "".
        return deviceToken;
    }

    public static String getSelfDeviceId(String identifier) {
        // device_token
        String DeviceToken = GuidUtil.createGUID(_context, identifier);
        try {
            // Runs only on Android 10 (API 29) and later. A failure here is reported, but the
            // token is still returned.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                MediaDownload.insertFile(_context, DeviceToken);
            }
        } catch (Exception e) {
            e.printStackTrace();
            uploadException2Umeng(e);
        }
        return DeviceToken;
    }

    //自定义事件统计
    public static void sendEventByValue(String event, String type) {
        Map<String, Object> value = new HashMap<>();
        // TCAgent receives type as its label, while MobclickAgent receives it inside a map under
        // the key "type".
        value.put("type", type);
        System.out.println("=============>" + event + " type:" + type);
        TCAgent.onEvent(_context, event, type);
        MobclickAgent.onEventObject(_context, event, value);
    }

    public static void sendEvent(String text) {
        try {
            Map<String, Object> value = new HashMap<>();
            // The text must be a JSON object with "event_id" and "type". For example,
            // {"event_id":"e1","type":"t"} sends event "e1" with type "t". If either key is
            // missing, getString throws and no event is sent.
            JSONObject rootJson = new JSONObject(text);
            String event = rootJson.getString("event_id");
            String type = rootJson.getString("type");
            value.put("type", type);
            TCAgent.onEvent(_context, event, type);
            MobclickAgent.onEventObject(_context, event, value);
        } catch (JSONException e) {
            e.printStackTrace();
            uploadException2Umeng(e);
        }
    }

    //引导事件统计
    public static void sendGuideEvent(String text) {
        try {
            JSONObject rootJson = new JSONObject(text);
            //日志事件
            String uid = rootJson.getString("uid");
            String type = rootJson.getString("type");
            // The value is discarded, but getString still throws when "time" is absent, so input
            // without "time" sends nothing.
            rootJson.getString("time");
            Map<String, Object> value = new HashMap<>();
            // Every guide event goes out under the single event name "game_event" and is tagged
            // game_event=guide, with uid and type copied from the JSON.
            value.put("game_event", "guide");
            value.put("uid", uid);
            value.put("type", type);
            MobclickAgent.onEventObject(_context, "game_event", value);
        } catch (JSONException e) {
            e.printStackTrace();
            uploadException2Umeng(e);
        }
    }
}
