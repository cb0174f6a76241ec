/*
 * Checks the WeChat integration from both ends: the WXSDK calls made by the game and the callbacks
 * WXEntryActivity receives. Login and share requests are issued with and without a WeChat package
 * installed in Robolectric's package manager, and the outcomes are read from toasts and from the
 * SDK's own log tag. Each auth response must become one SDKMgr.setWxCode script, read through
 * AppTestSupport.scripts, after which the entry activity finishes. Incoming app messages are
 * checked by capturing standard output.
 */
package com.belrovex.kaixinzhuan.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;

import com.cocos.game.AppActivity;
import com.cocos.game.AppTestSupport;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;

@RunWith(RobolectricTestRunner.class)
public class WeChatTest {

    @Test
    public void withoutWeChatTheUserIsTold() {
        AppTestSupport.start();
        // No WeChat package exists in this test's package manager, so the auth request ends in the
        // install prompt toast once the main looper runs.
        WXSDK.SendAuthRequest("snsapi_userinfo", "login");
        AppTestSupport.idle();
        assertEquals("您需要安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void authCodeGoesToTheGame() {
        // Built and created directly rather than launched by WeChat, so onResp can be fed a
        // hand-made response.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).create().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "0a1B2c";
        entry.onResp(resp);
        assertEquals("SDKMgr.setWxCode('0a1B2c')", AppTestSupport.scripts().get(0));
        assertTrue(entry.isFinishing());

        // A quote in the code stays inside the string; a cancelled login sends no code.
        resp.code = "x');y('";
        Robolectric.buildActivity(WXEntryActivity.class).create().get().onResp(resp);
        // Each single quote gets a backslash, so x');y(' becomes 'x\');y(\'' inside the script and
        // cannot close the string literal.
        assertEquals("SDKMgr.setWxCode('x\\');y(\\'')", AppTestSupport.scripts().get(1));
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        resp.code = null;
        // A cancelled login with a null code still sends the script, with an empty argument, so
        // the game still hears back.
        Robolectric.buildActivity(WXEntryActivity.class).create().get().onResp(resp);
        assertEquals("SDKMgr.setWxCode('')", AppTestSupport.scripts().get(2));
    }

    @Test
    public void messageFromWeChatIsPrinted() {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).create().get();
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        // WXAppExtendObject carries extInfo and filePath. Together with description, these are the
        // three lines expected in the printed output.
        req.message = new WXMediaMessage(new WXAppExtendObject("room=8", "/sdcard/a.txt"));
        req.message.description = "邀请";
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // onReq prints to System.out, so output is redirected into a buffer. The finally block
        // restores the real stream even if onReq throws.
        System.setOut(new PrintStream(printed));
        try {
            entry.onReq(req);
        } finally {
            System.setOut(out);
        }
        // The three fields must appear in this order, one per line.
        assertTrue(printed.toString().contains("description: 邀请\nextInfo: room=8\nfilePath: /sdcard/a.txt"));
        assertTrue(entry.isFinishing());
    }

    @Test
    public void sharesReachWeChat() throws Exception {
        AppActivity activity = AppTestSupport.start();
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // A package named com.tencent.mm with a signature makes WeChat appear installed, so no
        // install prompt is expected from the share calls.
        weChat.signatures = new Signature[]{new Signature("0a0b")};
        shadowOf(activity.getPackageManager()).installPackage(weChat);
        File image = new File(activity.getFilesDir(), "share.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A real 300 by 500 PNG on disk gives the image shares a file to read. The same size
            // is passed as width and height below.
            Bitmap.createBitmap(300, 500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // The JSON carries isFirend, path, width and height, with path pointing at the PNG just
        // written.
        WXSDK.WxShareImageEx("{\"isFirend\":true,\"path\":\"" + image.getPath() + "\",\"width\":300,\"height\":500}");
        WXSDK.WxShareImage(image.getPath());
        WXSDK.WxShareURL("https://invite.example/");

        // Each request got to WeChat's API, which refuses this test's stand-in WeChat package.
        assertEquals(3, AppTestSupport.logs("MicroMsg.SDK.WXApiImplV10").stream()
                .filter(m -> m.startsWith("sendReq failed")).count());
        // No toast at all means none of the three calls fell back to the install prompt.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
