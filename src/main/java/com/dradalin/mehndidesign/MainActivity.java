/*
 * Home screen: lays out the six drawable designs in a grid through HomeAdapter, and starts
 * VideoPoemsActivity from the videos control.
 */
package com.dradalin.mehndidesign;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.dradalin.mehndidesign.adapter.HomeAdapter;
import com.dradalin.mehndidesign.online.extraction.BaseActivity;
import com.dradalin.mehndidesign.online.extraction.VideoPoemsActivity;

/**
 * Home screen: the grid of designs, and the way to the video poems.
 */
public class MainActivity extends BaseActivity {

    /**
     * This order sets the grid positions, and HomeTest's DESIGNS must list the same ids in the
     * same order.
     */
    private final int[] designs = {R.drawable.design_1, R.drawable.design_2, R.drawable.design_3,
            R.drawable.design_4, R.drawable.design_5, R.drawable.design_6};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // The listener passed here does nothing, yet HomeTest sees a tap start ImageActivity with
        // these designs.
        recyclerView.setAdapter(new HomeAdapter(this, designs, position -> {
        }));
        findViewById(R.id.videos).setOnClickListener(v ->
                startActivity(new Intent(this, VideoPoemsActivity.class)));
    }
}
