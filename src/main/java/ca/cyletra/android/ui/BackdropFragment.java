/*
 * Supplies the backdrop screen by inflating its layout as the fragment's view; create simply calls
 * the no-argument constructor.
 */
package ca.cyletra.android.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import ca.cyletra.android.R;

public class BackdropFragment extends Fragment {


    public static BackdropFragment create() {
        return new BackdropFragment();
    }

    public BackdropFragment() {

    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Passes false because the fragment manager adds the returned view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_backdrop, container, false);
    }

}
