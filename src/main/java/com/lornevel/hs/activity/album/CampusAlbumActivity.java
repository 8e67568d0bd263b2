package com.lornevel.hs.activity.album;

import android.os.Bundle;

public class CampusAlbumActivity extends AlbumActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initVar() {
        this.id = getIntent().getStringExtra("id");
        this.kind = 2;
    }
}
