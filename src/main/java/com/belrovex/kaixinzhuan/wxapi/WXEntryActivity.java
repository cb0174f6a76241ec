/*
 * An Activity that WeChat launches to deliver requests and responses to the app. onCreate creates
 * and registers the shared static api and hands it the launching intent. onNewIntent reuses that
 * api for later intents, so onCreate has to run first. Both incoming message commands are printed
 * by goToShowMsg, after which the activity finishes. Auth responses forward their code to the game
 * script through the Cocos JS bridge on the game thread. The activity finishes after every
 * response.
 */
package com.belrovex.kaixinzhuan.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cocos.game.AppActivity;
import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Static and replaced on every onCreate, so it always refers to the most recently created
     * instance's api.
     */
    public static IWXAPI api;
    public static AppActivity activity;

    private static String TAG = "WXEntryActivity";

    public static void Init(AppActivity ac) {
        activity = ac;
    }


    // IWXAPI 是第三方app和微信通信的openapi接口

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 通过WXAPIFactory工厂，获取IWXAPI的实例


            api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
            // 将该app注册到微信
            api.registerApp("YOUR_WX_APP_ID");




            api.handleIntent(getIntent(), this);


    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        api.handleIntent(intent, this);
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq req) {
        // Both message commands take the same path. Any other request type is ignored, and the
        // activity stays open.
        switch (req.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                goToShowMsg((ShowMessageFromWX.Req) req);
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                goToShowMsg((ShowMessageFromWX.Req) req);
                break;
            default:
                break;
        }
    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp resp) {
        int result = resp.errCode;
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            // Every auth response is forwarded; a cancelled or denied one carries an empty code.
            final String code = result == BaseResp.ErrCode.ERR_OK ? ((SendAuth.Resp) resp).code : "";

            // evalString runs on the game thread, not on the UI thread that delivers this
            // callback.
            CocosHelper.runOnGameThread(new Runnable() {

                @Override
                public void run() {
                    // Backslashes are doubled first and single quotes escaped second, so the code
                    // cannot end the JS string literal early. For example, a'b becomes 'a\'b'.
                    // Escaping in the reverse order would double the backslash added before the
                    // quote.
                    CocosJavascriptJavaBridge.evalString(String
                            .format("SDKMgr.setWxCode('%s')", code.replace("\\", "\\\\").replace("'", "\\'")));
                }
            });
        }
        // Runs for every response type, not only for auth.
        finish();

    }

    private void goToShowMsg(ShowMessageFromWX.Req showReq) {
        WXMediaMessage wxMsg = showReq.message;
        // The message's media object is expected to be a WXAppExtendObject; any other type makes
        // this cast throw.
        WXAppExtendObject obj = (WXAppExtendObject) wxMsg.mediaObject;

        StringBuffer msg = new StringBuffer(); // 组织一个待显示的消息内容
        msg.append("description: ");
        msg.append(wxMsg.description);
        msg.append("\n");
        msg.append("extInfo: ");
        msg.append(obj.extInfo);
        msg.append("\n");
        msg.append("filePath: ");
        msg.append(obj.filePath);

        System.out.println(msg.toString());
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only the result code is printed; nothing is forwarded.
        System.out.print("Actitive" + resultCode);


    }


}
