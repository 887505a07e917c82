/*
 * Observable state of a map bubble for data binding. Three strings hold the texts. Six booleans,
 * all starting false, switch the loading look, the distance and address rows, the actions, the
 * call button and the found-place state.
 */
package core.app.ui.viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

/**
 * What a map bubble shows: title, distance, address, and which parts and actions are on.
 */
public class BubbleViewModel {
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> distance = new ObservableField<>();
    public final ObservableField<String> address = new ObservableField<>();
    public final ObservableBoolean loading = new ObservableBoolean();
    public final ObservableBoolean distanceVisible = new ObservableBoolean();
    public final ObservableBoolean addressVisible = new ObservableBoolean();
    public final ObservableBoolean actionsEnabled = new ObservableBoolean();
    public final ObservableBoolean callVisible = new ObservableBoolean();
    public final ObservableBoolean poiFound = new ObservableBoolean();
}
