// Stand-in for the unserved yuyh ImageSelector: how the picker draws an image file into a thumbnail.
package com.yuyh.library.imgsel;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
