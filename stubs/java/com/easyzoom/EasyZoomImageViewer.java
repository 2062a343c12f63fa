// Stand-in for the EasyZoom image viewer library (not served by any registry): a plain ImageView,
// without the pinch zoom.
package com.easyzoom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class EasyZoomImageViewer extends AppCompatImageView {

    public EasyZoomImageViewer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
