/*
 * Shows one image in a zoomable viewer, with a button that switches between upright and rotated.
 * The "imageURL" argument is parsed as an integer and passed to Glide, so it must hold a resource
 * id written in decimal. The click handler tracks the current orientation in the state field.
 */
package com.dradalin.mehndidesign.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.dradalin.mehndidesign.R;
import com.easyzoom.EasyZoomImageViewer;

import java.util.Objects;

public class ImageFragment extends Fragment {

    private String imageURL;
    EasyZoomImageViewer imageView;

    ImageView rotate;
    // 0 = upright, 1 = rotated to 270 degrees
    private int state = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image, container, false);
        rotate = view.findViewById(R.id.rotate);
        imageView = view.findViewById(R.id.imageView);
        // The fragment needs arguments containing "imageURL". A missing Bundle or key fails here,
        // and a non-numeric value throws NumberFormatException on the next line.
        imageURL = getArguments().getString("imageURL");
        Glide.with(Objects.requireNonNull(getContext())).load(Integer.parseInt(imageURL)).into(imageView);

        // Each tap flips between 270 and 0 degrees. The rotation is set as an absolute value, so
        // repeated taps never pile up past 270.
        rotate.setOnClickListener(v -> {
            if (state == 0) {
                imageView.setRotation(270);
                state = 1;
            } else if (state == 1) {
                imageView.setRotation(0);
                state = 0;
            } else {
                imageView.setRotation(0);
            }
        });

        return view;
    }
}
