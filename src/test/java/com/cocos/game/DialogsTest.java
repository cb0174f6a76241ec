/*
 * Checks the dialogs and overlays AppActivity opens for the game: the QR invite dialog, the store
 * rating prompt, the share board and the web overlay. Each test starts the launcher activity,
 * calls a static entry point, drains the main looper so posted UI work runs, and then drives the
 * dialog through Robolectric shadows. The QR test decodes the shown bitmap with ZXing to prove it
 * encodes the given value, and intercepts the MediaStore write to check the saved image. Results
 * are read from started intents, toasts, content-resolver inserts and view-hierarchy changes.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.belrovex.kaixinzhuan.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    /**
     * Reads every pixel as ARGB into one array, builds a ZXing luminance source from it, binarizes
     * with HybridBinarizer and returns the decoded text. ZXing throws if no code is found, which
     * fails the test.
     */
    private static String decode(Bitmap qr) throws Exception {
        // One int per pixel, width times height, filled row by row with the bitmap width as
        // stride.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels);
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void qrDialogShowsTheValueSavesItAndCloses() throws Exception {
        AppActivity activity = AppTestSupport.start();
        String value = "https://invite.example/?inviteUserId=4711";
        // The dialog is looked up only after the main looper has been drained.
        AppActivity.creatQr(value);
        AppTestSupport.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ImageView qr = dialog.findViewById(R.id.qrcode);
        // Decoding the displayed bitmap back to the input string checks the QR content, not just
        // that an image exists.
        assertEquals(value, decode(((BitmapDrawable) qr.getDrawable()).getBitmap()));
        assertEquals(R.drawable.gif, shadowOf(((ImageView) dialog.findViewById(R.id.gif)).getDrawable()).getCreatedFromResId());

        // Saved into the shared Pictures through MediaStore, where the gallery sees it.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The save is expected to get back the URI ending in /1 for its first insert. Registering
        // a stream there captures the bytes it writes.
        shadowOf(activity.getContentResolver()).registerOutputStream(
                Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), png);
        dialog.findViewById(R.id.save).performClick();
        // get(0) relies on the save being the first insert recorded since start.
        ShadowContentResolver.InsertStatement insert = shadowOf(activity.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        // RELATIVE_PATH set to the Pictures directory places the file under shared Pictures.
        assertEquals(Environment.DIRECTORY_PICTURES, insert.getContentValues().getAsString(MediaStore.Images.Media.RELATIVE_PATH));
        // A non-empty stream shows the bitmap was actually compressed into the inserted entry.
        assertTrue(png.size() > 0);
        assertEquals("截图保存成功,请使用微信扫码!", ShadowToast.getTextOfLatestToast());

        // The binded and back2Game buttons both dismiss the dialog. A second dialog is opened so
        // each button is checked on a fresh one.
        dialog.findViewById(R.id.binded).performClick();
        assertFalse(dialog.isShowing());
        AppActivity.creatQr(value);
        AppTestSupport.idle();
        Dialog second = ShadowDialog.getLatestDialog();
        second.findViewById(R.id.back2Game).performClick();
        assertFalse(second.isShowing());

        // Nothing to encode: the dialog still opens, with an empty QR area.
        AppActivity.creatQr("");
        AppTestSupport.idle();
        Dialog empty = ShadowDialog.getLatestDialog();
        assertTrue(empty.isShowing());
        // The ImageView still holds a BitmapDrawable, but its bitmap is null, so the QR area is
        // blank rather than missing.
        assertNull(((BitmapDrawable) ((ImageView) empty.findViewById(R.id.qrcode)).getDrawable()).getBitmap());
    }

    @Test
    public void ratingOpensTheStoreOrThanks() {
        AppActivity activity = AppTestSupport.start();
        AppActivity.goMarketRate();
        AppTestSupport.idle();
        AlertDialog rating = ShadowAlertDialog.getLatestAlertDialog();
        rating.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle();
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.belrovex.kaixinzhuan", market.getDataString());

        AppActivity.goMarketRate();
        AppTestSupport.idle();
        // The negative button opens nothing and only shows the thanks toast.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppTestSupport.idle();
        assertEquals("感谢您的评价!", ShadowToast.getTextOfLatestToast());

        // With no store and no browser, the tap opens nothing and the app goes on.
        shadowOf(activity.getApplication()).checkActivities(true);
        shadowOf(activity).clearNextStartedActivities();
        AppActivity.goMarketRate();
        AppTestSupport.idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void shareSendsTheInviteLinkWithTheDescription() {
        AppActivity activity = AppTestSupport.start();
        AppActivity.openShare("4711", "一起来玩", "成语", "小明");
        AppTestSupport.idle();
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 of the share board leads to the system chooser.
        shadowOf(board).clickOnItem(0);
        AppTestSupport.idle();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The description is followed directly by the 点击下载: marker and then the link. The text
        // doubles as the assertion message, so a failure prints it.
        assertTrue(text, text.startsWith("一起来玩点击下载:"));
        assertTrue(text, text.contains("inviteUserId=4711"));
    }

    @Test
    public void webOverlayLoadsThePageAndCloses() {
        AppActivity activity = AppTestSupport.start();
        AppActivity.showBxm("https://bxm.example/page");
        AppTestSupport.idle();
        // The parent is kept so removal from it can be checked after the close tap.
        ViewGroup frame = (ViewGroup) activity.bxmView.getParent();
        assertNotNull(frame);
        WebView web = activity.bxmView.findViewById(R.id.bxm);
        assertEquals("https://bxm.example/page", shadowOf(web).getLastLoadedUrl());

        View close = activity.bxmView.findViewById(R.id.button);
        close.performClick();
        // A result of -1 from indexOfChild means the overlay is no longer a child of the frame it
        // was added to.
        assertEquals(-1, frame.indexOfChild(activity.bxmView));
    }
}
