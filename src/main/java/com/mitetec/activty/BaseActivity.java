package com.mitetec.activty;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's secondary screens.
 */
public class BaseActivity extends AppCompatActivity {
}
