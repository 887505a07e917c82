/*
 * Stand-in for the old support library's FragmentActivity. Glide 3.7 names it in an overload of
 * Glide.with(...) and checks a Context against it; the app's screens are plain activities, so none is
 * ever one.
 */
package android.support.v4.app;

import android.app.Activity;

/**
 * Adds nothing to Activity, unlike the support library's FragmentActivity, which hosts support
 * fragments through getSupportFragmentManager.
 */
public class FragmentActivity extends Activity {
}
