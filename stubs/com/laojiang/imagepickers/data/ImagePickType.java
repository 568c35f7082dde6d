// Stand-in for the unserved laojiang ImagePickers: what the picker offers (camera only, one item, several items, or several of the given items).
package com.laojiang.imagepickers.data;

public enum ImagePickType {
    ONLY_CAMERA, SINGLE, MUTIL, DEFAULT_DATA
}
