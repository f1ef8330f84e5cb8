/*
 * Empty activity that adds no behaviour of its own to AppCompatActivity.
 */
package com.peltavik.shifu.ui;

import android.support.v7.app.AppCompatActivity;

public class TestActivity extends AppCompatActivity {
}
