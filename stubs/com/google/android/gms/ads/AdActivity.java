package com.google.android.gms.ads;

import android.app.Activity;

/**
 * Stand-in for the Google Mobile Ads ad screen.
 */
public class AdActivity extends Activity {
}
