/*
 * Stand-in for the old support library's Fragment. Glide 3.7 names it in an overload of
 * Glide.with(...); the support library itself can't be put beside AndroidX here (its AARs clash with
 * the AndroidX ones), and the app never makes one.
 */
package android.support.v4.app;

/**
 * Empty, unlike the support library's Fragment, which has a full lifecycle and views.
 */
public class Fragment {
}
