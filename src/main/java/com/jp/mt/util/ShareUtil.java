/*
 * Builds WeChat share requests. A single image or web page becomes a WXMediaMessage with a
 * 150-pixel JPEG thumbnail and goes out through wxApi.sendReq, where scene 0 maps to the timeline
 * and any other value to a chat session. Several images instead go in one ACTION_SEND_MULTIPLE
 * intent aimed directly at a WeChat screen, with the files exposed through the app's FileProvider.
 * wxApi must be set before any request reaches send.
 */
package com.jp.mt.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shares to WeChat through the registered IWXAPI. As the share screens number them, scene 0 is
 * the moments timeline (朋友圈), 1 a friend chat.
 */
public class ShareUtil {

    /**
     * The registered WeChat API, set by MainActivity or LoginActivity.
     */
    public static IWXAPI wxApi;

    /**
     * Serves as the decode target for thumbnail files and as the exact side length of every final
     * thumbnail.
     */
    private static final int THUMB_SIZE = 150;

    /**
     * Shares a web page when target is an http(s) address, otherwise the local image at target.
     */
    public static void share(int scene, String title, String desc, String target, String thumbPath) {
        // Only the prefix is checked, so both http and https addresses count as pages; a null
        // target is treated as an image path.
        if (target != null && target.startsWith("http")) {
            shareWebPage(scene, title, desc, target, thumbPath);
        } else {
            shareImage(scene, title, desc, target, thumbPath);
        }
    }

    public static void share(int scene, String title, String desc, String url, Bitmap thumb, String circleTitle) {
        shareWebPage(scene, title, desc, url, thumb, circleTitle);
    }

    public static void share(Context context, List<String> imagePaths, String text, boolean withText, int scene) {
        shareImages(context, imagePaths, text, withText, scene);
    }

    public static void shareImage(int scene, String title, String desc, String imagePath, String thumbPath) {
        WXImageObject imageObject = new WXImageObject();
        imageObject.setImagePath(imagePath);
        WXMediaMessage msg = new WXMediaMessage(imageObject);
        msg.title = title;
        msg.description = desc;
        setThumb(msg, BitmapUtils.decodeSampledBitmap(thumbPath, THUMB_SIZE, THUMB_SIZE));
        send(msg, "img", scene);
    }

    public static void shareWebPage(int scene, String title, String desc, String url, String thumbPath) {
        // The page title is reused as the timeline title.
        shareWebPage(scene, title, desc, url, BitmapUtils.decodeSampledBitmap(thumbPath, THUMB_SIZE, THUMB_SIZE), title);
    }

    /**
     * On the timeline only the title shows, so circleTitle is used there.
     */
    public static void shareWebPage(int scene, String title, String desc, String url, Bitmap thumb, String circleTitle) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        // Scene 0 sends circleTitle and scene 1 sends title; the description is set in both cases.
        msg.title = scene == 0 ? circleTitle : title;
        msg.description = desc;
        setThumb(msg, thumb);
        send(msg, "webpage", scene);
    }

    /**
     * Several images go to WeChat's own share screens; withText adds text as the description.
     */
    public static void shareImages(Context context, List<String> imagePaths, String text, boolean withText, int scene) {
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        if (scene == 0) {
            // Scene 0 opens the timeline composer and any other scene opens the chat image-share
            // screen; startActivity throws ActivityNotFoundException when the named screen is not
            // installed.
            intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI"));
        } else {
            intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
        }
        intent.setType("image/*");
        ArrayList<Uri> uris = new ArrayList<>();
        for (String path : imagePaths) {
            // Null entries are skipped. The authority must match a FileProvider declared in the
            // manifest, or getUriForFile throws.
            if (path != null) {
                uris.add(FileProvider.getUriForFile(context, "com.jp.mt.fileprovider", new File(path)));
            }
        }
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        if (withText) {
            // The text is put under a custom key as well as the standard EXTRA_TEXT.
            intent.putExtra("Kdescription", text);
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        // The read grant lets WeChat open the content URIs; NEW_TASK is needed because context may
        // not be an Activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static void setThumb(WXMediaMessage msg, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        // Scaling to a fixed square ignores the aspect ratio: a 300 × 200 bitmap becomes 150 ×
        // 150.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.JPEG, 85, out);
        msg.thumbData = out.toByteArray();
    }

    private static void send(WXMediaMessage msg, String type, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Labels each request with its kind and its send time in milliseconds.
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene == 0 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);
    }
}
