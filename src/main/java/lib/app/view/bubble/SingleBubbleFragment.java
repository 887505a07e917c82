/*
 * Hosts a bubble adapter that arrives as a Parcelable argument and lets it build and fill the
 * view.
 */
package lib.app.view.bubble;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltelin.ui.adapter.bubble.SingleBubbleAdapter;

/**
 * A map bubble: shows what its adapter (argument "adapter") makes, in the order init,
 * onCreateView, bindData.
 */
public class SingleBubbleFragment extends Fragment {

    public SingleBubbleAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must hold the adapter under this key before the fragment is created.
        adapter = getArguments().getParcelable("adapter");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // init receives the arguments and activity first; the view is built next, and bindData
        // runs only once that view exists.
        adapter.init(getArguments(), getActivity());
        View view = adapter.onCreateView(inflater, container, savedInstanceState);
        adapter.bindData();
        return view;
    }
}
