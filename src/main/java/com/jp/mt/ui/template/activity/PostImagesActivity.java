/*
 * Publishes a show by a chain of requests that are driven from callbacks. A tap on post resets the
 * collected results and calls uploadFile(0). Each successful ImageUpload reply records the
 * returned URL and calls uploadFile with the next index, so at most one upload is in flight. Once
 * the index passes the end, addShow sends everything. The posting flag and the files and videoPath
 * fields are shared by this chain; fail clears posting so the user can tap again, and that
 * restarts from the first file.
 */
package com.jp.mt.ui.template.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.R;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.GetImageMes;
import com.jp.mt.http.HttpClient;
import com.jp.mt.http.HttpResponseHandler;
import com.jp.mt.http.RequestParams;
import com.jp.mt.ui.goods.bean.UploadFileInfo;
import com.jp.mt.ui.template.adapter.PostArticleImgAdapter;
import com.jp.mt.ui.template.bean.ShareImage;

import org.kobjects.base64.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Publishes a show: the text plus the picked images or video, optionally linked to a product.
 * Each file is uploaded with ImageUpload, one after the other; then "AddShow" creates the show
 * and the show lists reload.
 */
public class PostImagesActivity extends BaseActivity implements View.OnClickListener {

    private EditText et_content;
    private AppApplication application;
    /**
     * Local file paths from the intent, never null after initView; the grid adapter shows this
     * same list.
     */
    private ArrayList<String> paths;
    /**
     * The product the show is linked to; 0 when the intent carries none.
     */
    private int goodsId;
    /**
     * Uploaded image URLs, added in the order their uploads finished, which is the order of paths.
     */
    private List<ShareImage> files = new ArrayList<>();
    /**
     * Remote URL of an uploaded video; if paths held several videos, each would overwrite it and
     * the last one would remain.
     */
    private String videoPath = "";
    /**
     * True from the post tap until fail runs or the activity finishes; it keeps a second chain
     * from starting while one runs.
     */
    private boolean posting = false;

    public static void startPostActivity(Context context, ArrayList<String> localPaths, int goodsId, String text) {
        Intent intent = new Intent(context, PostImagesActivity.class);
        intent.putStringArrayListExtra("paths", localPaths);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("text", text);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_post_images;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        application = (AppApplication) getApplication();
        paths = getIntent().getStringArrayListExtra("paths");
        if (paths == null) {
            paths = new ArrayList<>();
        }
        goodsId = getIntent().getIntExtra("goodsId", 0);
        et_content = (EditText) findViewById(R.id.et_content);
        et_content.setText(getIntent().getStringExtra("text"));
        findViewById(R.id.tv_back).setOnClickListener(this);
        findViewById(R.id.tv_post).setOnClickListener(this);
        RecyclerView rv_images = (RecyclerView) findViewById(R.id.rv_images);
        rv_images.setLayoutManager(new GridLayoutManager(this, 3));
        rv_images.setAdapter(new PostArticleImgAdapter(this, paths));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_post:
                // A repeated tap while uploading is ignored, so two chains can't append to the
                // same files list.
                if (posting) return;
                if (paths.size() == 0) {
                    showShortToast("请选择图片或视频");
                    return;
                }
                posting = true;
                // Clearing here means a retry after a failure starts without URLs from the earlier
                // attempt.
                files.clear();
                videoPath = "";
                startProgressDialog("正在上传");
                uploadFile(0);
                break;
        }
    }

    /**
     * Gets the lower-cased extension from uploadFile; anything outside this set is recorded as an
     * image.
     */
    private static boolean isVideo(String ext) {
        return ext.equals("mp4") || ext.equals("3gp") || ext.equals("mov");
    }

    /**
     * Uploads paths[index]; the next file starts when this one is stored. After the last one the
     * show is created.
     */
    private void uploadFile(final int index) {
        // Reached after the last successful upload, or at once for an empty list, though onClick
        // already rejects that case.
        if (index >= paths.size()) {
            addShow();
            return;
        }
        String path = paths.get(index);
        // Takes the part after the last dot, lower-cased, so "/sdcard/DCIM/clip.MP4" gives "mp4";
        // a path with no dot falls back to "jpg".
        final String ext = path.lastIndexOf('.') >= 0 ? path.substring(path.lastIndexOf('.') + 1).toLowerCase() : "jpg";
        String data;
        try {
            FileInputStream in = new FileInputStream(path);
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            // Copies the whole file into memory 1024 bytes at a time until read returns -1, then
            // Base64-encodes it into one string field.
            while ((len = in.read(buffer)) >= 0) {
                bout.write(buffer, 0, len);
            }
            in.close();
            data = new String(Base64.encode(bout.toByteArray()));
        } catch (Exception e) {
            // A read error ends the chain here, and no request is sent for this file or any later
            // one.
            fail("文件读取失败！");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("bIamge", data);
        params.put("fileExtName", ext);
        HttpClient.getInstance(mContext).request(mContext, "ImageUpload", params, new HttpResponseHandler(0) {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(int statusCode, String content, int type) {
                try {
                    GetImageMes message = JsonUtils.fromJson(content, GetImageMes.class);
                    if (message.getResultCode().equals("1")) {
                        if (isVideo(ext)) {
                            videoPath = message.getImgUrl();
                        } else {
                            files.add(new ShareImage(message.getImgUrl(), message.getImgUrl()));
                        }
                        // The next upload starts only from this success callback, which keeps the
                        // uploads sequential and in path order.
                        uploadFile(index + 1);
                    } else {
                        // When resultCode is not "1", the server's own description is shown.
                        fail(message.getResultDesc());
                    }
                } catch (Exception e) {
                    fail("上传失败！");
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                fail("上传失败！");
            }
        });
    }

    private void addShow() {
        UploadFileInfo info = new UploadFileInfo();
        info.setFiles(files);
        info.setVideo_path(videoPath);
        // The first image's URL doubles as the cover; a show with only a video gets an empty
        // cover.
        info.setCover_img(files.size() > 0 ? files.get(0).getThumb_path() : "");
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        // userId comes from the logged-in user held by the application object.
        params.put("userId", "" + application.getUserInfo().getUserId());
        params.put("goods_id", "" + goodsId);
        params.put("content", et_content.getText().toString());
        // Files, video and cover go as one JSON string built from UploadFileInfo.
        params.put("fileInfo", JsonUtils.toJson(info));
        HttpClient.getInstance(mContext).request(mContext, "AddShow", params, new HttpResponseHandler(0) {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(int statusCode, String content, int type) {
                try {
                    BaseResult result = JsonUtils.fromJson(content, BaseResult.class);
                    // ImageUpload's code is compared as the string "1", but this result code is
                    // compared as a number.
                    if (result.getResultCode() == 1) {
                        stopProgressDialog();
                        // Tells the show lists to reload; posting is not reset here because the
                        // activity finishes.
                        mRxManager.post(AppConstants.reloadShowListAction, "");
                        showShortToast("发布成功");
                        finish();
                    } else {
                        fail(result.getResultDesc());
                    }
                } catch (Exception e) {
                    fail("发布失败！");
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                fail("发布失败！");
            }
        });
    }

    /**
     * Every failure path of the chain ends here, and clearing posting lets the post button work
     * again.
     */
    private void fail(String msg) {
        posting = false;
        stopProgressDialog();
        showShortToast(msg);
    }
}
