/*
 * Inflates the default header layout and adds no behaviour or state, so what the header shows is
 * decided entirely by that layout.
 */
package cz.telrivex.postaonline2.fragment.activeheader;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cz.telrivex.postaonline2.R;

public class HeaderDefaultFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.header_default, container, false);
    }
}
