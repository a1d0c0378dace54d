/*
 * Shows the activity_main layout and nothing more; it holds no state or behaviour of its own.
 */
package com.altevia.savetik.nowatermark;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public final class MainActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

    }
}
