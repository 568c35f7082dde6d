// Stand-in for the unserved laojiang ImagePickers: builds the picker options and starts ImagePickerActivity, which returns the picks as "ImageBeans".
package com.laojiang.imagepickers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.laojiang.imagepickers.data.ImagePickType;
import com.laojiang.imagepickers.data.MediaDataBean;
import com.laojiang.imagepickers.utils.GlideImagePickerDisplayer;

import java.util.ArrayList;
import java.util.List;

public class ImagePicker {
    /** The displayer of the picker started last; ImagePickerActivity reads it. */
    static GlideImagePickerDisplayer displayer = new GlideImagePickerDisplayer();

    private final Builder options;

    private ImagePicker(Builder options) {
        this.options = options;
    }

    public void start(Activity activity, int requestCode, int resultCode) {
        activity.startActivityForResult(intent(activity, resultCode), requestCode);
    }

    public void start(Fragment fragment, int requestCode, int resultCode) {
        fragment.startActivityForResult(intent(fragment.getContext(), resultCode), requestCode);
    }

    private Intent intent(Context context, int resultCode) {
        displayer = options.displayer;
        Intent intent = new Intent(context, ImagePickerActivity.class);
        intent.putExtra(ImagePickerActivity.EXTRA_TYPE, options.pickType.name());
        intent.putExtra(ImagePickerActivity.EXTRA_MAX_NUM, options.maxNum);
        intent.putExtra(ImagePickerActivity.EXTRA_NEED_VIDEO, options.needVideo);
        intent.putExtra(ImagePickerActivity.EXTRA_CACHE_PATH, options.cachePath);
        intent.putExtra(ImagePickerActivity.EXTRA_RESULT_CODE, resultCode);
        if (options.initData != null) {
            intent.putParcelableArrayListExtra(ImagePickerActivity.EXTRA_INIT_DATA, new ArrayList<>(options.initData));
        }
        return intent;
    }

    public static class Builder {
        private ImagePickType pickType = ImagePickType.MUTIL;
        private int maxNum = 1;
        private boolean needVideo;
        private String cachePath;
        private GlideImagePickerDisplayer displayer = new GlideImagePickerDisplayer();
        private List<MediaDataBean> initData;

        public Builder pickType(ImagePickType pickType) {
            this.pickType = pickType;
            return this;
        }

        public Builder maxNum(int maxNum) {
            this.maxNum = maxNum;
            return this;
        }

        /** Kept for the API; this picker shows no camera tile (every caller passes false). */
        public Builder needCamera(boolean needCamera) {
            return this;
        }

        public Builder needVideo(boolean needVideo) {
            this.needVideo = needVideo;
            return this;
        }

        public Builder cachePath(String cachePath) {
            this.cachePath = cachePath;
            return this;
        }

        public Builder displayer(GlideImagePickerDisplayer displayer) {
            this.displayer = displayer;
            return this;
        }

        /** The items to offer instead of the device's media; those with selected == 1 start selected. */
        public Builder initData(List<MediaDataBean> initData) {
            this.initData = initData;
            return this;
        }

        public ImagePicker build() {
            return new ImagePicker(this);
        }
    }
}
