package com.mopub.mobileads;

import android.app.Activity;

/**
 * Stand-in for a MoPub ad screen.
 */
public class MoPubActivity extends Activity {
}
