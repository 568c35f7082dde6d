// Stand-in for the unserved laojiang ImagePickers: the picker screen (a grid of the device's media or of the given items, or the camera), returning "ImageBeans".
package com.laojiang.imagepickers;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.laojiang.imagepickers.data.ImagePickType;
import com.laojiang.imagepickers.data.MediaDataBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImagePickerActivity extends Activity {
    static final String EXTRA_TYPE = "pickType";
    static final String EXTRA_MAX_NUM = "maxNum";
    static final String EXTRA_NEED_VIDEO = "needVideo";
    static final String EXTRA_CACHE_PATH = "cachePath";
    static final String EXTRA_RESULT_CODE = "resultCode";
    static final String EXTRA_INIT_DATA = "initData";
    private static final String RESULT_KEY = "ImageBeans";
    private static final int REQUEST_CAMERA = 1;

    private ImagePickType type;
    private int maxNum;
    private int resultCode;
    private File cameraFile;
    private final List<MediaDataBean> items = new ArrayList<>();
    private final ArrayList<MediaDataBean> picked = new ArrayList<>();
    private TextView tvDone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        type = ImagePickType.valueOf(intent.getStringExtra(EXTRA_TYPE));
        maxNum = type == ImagePickType.SINGLE ? 1 : intent.getIntExtra(EXTRA_MAX_NUM, 1);
        resultCode = intent.getIntExtra(EXTRA_RESULT_CODE, RESULT_OK);
        if (type == ImagePickType.ONLY_CAMERA) {
            startCamera(intent.getStringExtra(EXTRA_CACHE_PATH));
            return;
        }
        List<MediaDataBean> initData = intent.getParcelableArrayListExtra(EXTRA_INIT_DATA);
        if (initData != null) {
            items.addAll(initData);
        } else {
            loadDeviceMedia(intent.getBooleanExtra(EXTRA_NEED_VIDEO, false));
        }
        for (MediaDataBean item : items) {
            if (item.getSelected() == 1 && picked.size() < maxNum) {
                picked.add(item);
            }
        }
        setContentView(buildView());
        updateDone();
    }

    private void loadDeviceMedia(boolean needVideo) {
        String selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                + (needVideo ? " OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO : "");
        Cursor cursor = getContentResolver().query(MediaStore.Files.getContentUri("external"),
                new String[]{MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA},
                selection, null, MediaStore.Files.FileColumns.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            MediaDataBean bean = new MediaDataBean();
            bean.setImageId(cursor.getString(0));
            bean.setMediaPath(cursor.getString(1));
            bean.setThumbnailPath(cursor.getString(1));
            items.add(bean);
        }
        cursor.close();
    }

    private View buildView() {
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xff333333);
        TextView tvCancel = barText("取消", pad);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bar.addView(tvCancel);
        TextView tvTitle = barText("选择图片", pad);
        tvTitle.setGravity(Gravity.CENTER);
        bar.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        tvDone = barText("", pad);
        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(picked);
            }
        });
        bar.addView(tvDone);
        root.addView(bar);

        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setHorizontalSpacing((int) (2 * density));
        grid.setVerticalSpacing((int) (2 * density));
        final BaseAdapter adapter = new MediaAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MediaDataBean item = items.get(position);
                if (type == ImagePickType.SINGLE) {
                    ArrayList<MediaDataBean> one = new ArrayList<>();
                    one.add(item);
                    finishWith(one);
                    return;
                }
                if (picked.remove(item)) {
                    item.setSelected(0);
                } else if (picked.size() < maxNum) {
                    item.setSelected(1);
                    picked.add(item);
                }
                updateDone();
                adapter.notifyDataSetChanged();
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    private TextView barText(String text, int pad) {
        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    private void updateDone() {
        if (tvDone != null) {
            tvDone.setText("完成(" + picked.size() + "/" + maxNum + ")");
        }
    }

    private void finishWith(ArrayList<MediaDataBean> result) {
        Intent data = new Intent();
        data.putParcelableArrayListExtra(RESULT_KEY, result);
        setResult(resultCode, data);
        finish();
    }

    private void startCamera(String cachePath) {
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File dir = new File(cachePath == null ? getCacheDir().getPath() : cachePath);
        dir.mkdirs();
        cameraFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        if (capture.resolveActivity(getPackageManager()) == null) {
            finish();
            return;
        }
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", cameraFile);
        capture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(capture, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int result, Intent data) {
        super.onActivityResult(requestCode, result, data);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        if (result == RESULT_OK && cameraFile.exists()) {
            MediaDataBean bean = new MediaDataBean();
            bean.setMediaPath(cameraFile.getPath());
            bean.setThumbnailPath(cameraFile.getPath());
            bean.setImageId(cameraFile.getName());
            ArrayList<MediaDataBean> one = new ArrayList<>();
            one.add(bean);
            finishWith(one);
        } else {
            finish();
        }
    }

    private class MediaAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                int size = parent.getWidth() / 3;
                cell = new FrameLayout(ImagePickerActivity.this);
                cell.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size > 0 ? size : 300));
                ImageView image = new ImageView(ImagePickerActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                TextView check = new TextView(ImagePickerActivity.this);
                check.setTextColor(Color.WHITE);
                check.setBackgroundColor(0x99000000);
                check.setPadding(12, 4, 12, 4);
                cell.addView(check, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            }
            MediaDataBean item = items.get(position);
            String thumb = item.getThumbnailPath() != null && !item.getThumbnailPath().isEmpty() ? item.getThumbnailPath() : item.getMediaPath();
            ImagePicker.displayer.display(ImagePickerActivity.this, thumb, (ImageView) cell.getChildAt(0));
            int index = picked.indexOf(item);
            TextView check = (TextView) cell.getChildAt(1);
            check.setVisibility(type == ImagePickType.SINGLE ? View.GONE : View.VISIBLE);
            check.setText(index >= 0 ? String.valueOf(index + 1) : "○");
            return cell;
        }
    }
}
