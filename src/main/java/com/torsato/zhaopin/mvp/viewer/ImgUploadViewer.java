/*
 * Single callback that hands an implementer the Uri of an image to show.
 */
package com.torsato.zhaopin.mvp.viewer;

import android.net.Uri;

public interface ImgUploadViewer {
    void showImg(Uri uri);
}
