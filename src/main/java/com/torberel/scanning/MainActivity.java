/*
 * Starts one of three screens from click handlers. No listener is set in onCreate, so the layout
 * reaches each handler by name, and each must stay public with a single View parameter. Each
 * starts its screen with an explicit Intent and leaves the launcher underneath.
 */
package com.torberel.scanning;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * The launcher: its three buttons open the detector, the camera preview and the instructions.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    public void openDetector(View v) {
        startActivity(new Intent(this, CameraDetector.class));
    }

    public void openCamera(View v) {
        startActivity(new Intent(this, CameraScene.class));
    }

    public void openInstructions(View v) {
        startActivity(new Intent(this, Instructions.class));
    }
}
