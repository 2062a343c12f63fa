/*
 * Shows the int-array extra "imageURLs" as swipeable pages, one ImageFragment each, built on
 * demand and handed its entry as a decimal string under "imageURL". The same array gives the page
 * count, so the starting intent must carry it. Paging opens at the "position" extra, or 0 when it
 * is absent.
 */
package com.dradalin.mehndidesign;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dradalin.mehndidesign.ui.ImageFragment;

/**
 * Pages through every design HomeAdapter passed, starting at the tapped one.
 */
public class ImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        int[] imageURLs = getIntent().getIntArrayExtra("imageURLs");
        ViewPager pager = findViewById(R.id.pager);
        // With RESUME_ONLY_CURRENT_FRAGMENT only the page on screen reaches RESUMED, while the
        // neighbours the pager keeps stay STARTED.
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                Bundle args = new Bundle();
                args.putString("imageURL", String.valueOf(imageURLs[position]));
                Fragment fragment = new ImageFragment();
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                return imageURLs.length;
            }
        });
        pager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
