/*
 * The four states a LoadingView moves through, starting at Idle.
 */
package app.parking.ui.widget.loading;

/** State of a LoadingView. */
public enum LoadingStatus {
    Idle, Loading, LoadSuccess, LoadFailure
}
