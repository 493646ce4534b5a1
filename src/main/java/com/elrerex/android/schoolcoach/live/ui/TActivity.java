package com.elrerex.android.schoolcoach.live.ui;

import android.support.v7.app.AppCompatActivity;

// Base of the live screens (AppCompat, so they can set their own tool bar).
public abstract class TActivity extends AppCompatActivity {
}
