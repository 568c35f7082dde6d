// Stand-in for the unserved laojiang ImagePickers: one picked (or offered) image or video.
package com.laojiang.imagepickers.data;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaDataBean implements Parcelable {
    private String mediaPath;
    private String thumbnailPath;
    private String imageId;
    private int selected;

    public MediaDataBean() {
    }

    protected MediaDataBean(Parcel in) {
        mediaPath = in.readString();
        thumbnailPath = in.readString();
        imageId = in.readString();
        selected = in.readInt();
    }

    public String getMediaPath() {
        return mediaPath;
    }

    public void setMediaPath(String mediaPath) {
        this.mediaPath = mediaPath;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    /** 1 when selected. */
    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mediaPath);
        dest.writeString(thumbnailPath);
        dest.writeString(imageId);
        dest.writeInt(selected);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MediaDataBean> CREATOR = new Creator<MediaDataBean>() {
        @Override
        public MediaDataBean createFromParcel(Parcel in) {
            return new MediaDataBean(in);
        }

        @Override
        public MediaDataBean[] newArray(int size) {
            return new MediaDataBean[size];
        }
    };
}
