/*
 * Shows a location indicator whose image level follows an integer status, and reports that status
 * to the host activity when the button is tapped. onAttach requires the host to implement
 * OnFragmentInteractionListener, onCreate reads a starting status from the arguments, and
 * onCreateView binds the image and button. setStatus writes to the image view, so it must be
 * called after onCreateView has run.
 */
package com.zaltelin.ui.preferences;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.zaltelin.R;

import app.parking.databinding.FragmentLocationBinding;

/**
 * 定位辅助元素
 */
public class LocationFragment extends Fragment {
    public ImageView imageView;
    /**
     * Default 2 matches the fallback onCreate uses when the arguments carry no status key.
     */
    public int status = 2;

    public OnFragmentInteractionListener listener;
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onLocationStatusChanged(status);
            }
        }
    };

    public void setStatus(int status) {
        this.status = status;
        switch (status) {
            case 1:
                // Only 1 and 2 change the image level; any other value is stored and reported on
                // click but leaves the image as it was.
                imageView.setImageLevel(1);
                break;
            case 2:
                imageView.setImageLevel(2);
                break;
        }
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            // Failing at attach reports a host without the interface right away instead of at the
            // first click.
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.status = getArguments().getInt("status", 2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        FragmentLocationBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_location, container, false);
        imageView = binding.locationImage;
        binding.locationButton.setOnClickListener(clickListener);
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach; the click handler checks for null, so a late tap reaches no old
        // activity.
        listener = null;
    }

    public interface OnFragmentInteractionListener {
        void onLocationStatusChanged(int status);
    }
}
