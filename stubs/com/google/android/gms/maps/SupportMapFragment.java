// Stands for Google Maps' SupportMapFragment: a fragment showing a map. Its `helper` creates
// the map delegate in onCreate; the map view comes from the delegate.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import mapbinder.MapFragmentHelper;

public class SupportMapFragment extends Fragment {
    public final MapFragmentHelper helper = new MapFragmentHelper();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper.create(requireContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater, container and saved state are ignored; Google Maps passes them to its
        // delegate's onCreateView.
        return helper.createdDelegate.onCreateView();
    }
}
