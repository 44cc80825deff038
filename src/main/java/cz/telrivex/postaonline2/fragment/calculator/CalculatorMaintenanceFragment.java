/*
 * Shows a maintenance screen for the postage calculator with one button that opens the calculator
 * web page in an external viewer, choosing the Czech page when the app language is "cs" and the
 * English page otherwise. onCreateView builds the view, wires the button and logs the screen under
 * the "calculator" tag through the hosting BaseActivity. onActivityCreated then restyles the
 * inherited toolbar after the base class has run its own setup.
 */
package cz.telrivex.postaonline2.fragment.calculator;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.base.BaseActivity;
import cz.telrivex.postaonline2.di.KoinJavaUtils;
import cz.telrivex.postaonline2.fragment.base.BaseMainPageFragment;
import cz.telrivex.postaonline2.locale.LanguageManager;
import cz.telrivex.postaonline2.utils.Objects;

public class CalculatorMaintenanceFragment extends BaseMainPageFragment {
    private static final String TAG = "CalculatorMaintenanceFragment";
    private static final String FIREBASE_TAG = "calculator";

    /**
     * Resolved from the Koin container when the fragment instance is constructed, before any
     * lifecycle callback runs.
     */
    private final LanguageManager mLanguageManager = KoinJavaUtils.get(LanguageManager.class);

    private static final String CALCULATOR_WEB_URL_CS = "https://www.parcel-portal.example/kalkulacka-postovneho";
    private static final String CALCULATOR_WEB_URL_EN = "https://www.parcel-portal.example/en/kalkulacka-postovneho";

    public CalculatorMaintenanceFragment() {
        // Identifies this screen through the inherited mAnalyticsName field, using the class tag.
        mAnalyticsName = TAG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_calculator_maintanence, container, false);

        final Button buttonWebCalculator = view.findViewById(R.id.button_web_calculator);
        buttonWebCalculator.setOnClickListener(view1 -> {
            // The language is read on each click rather than when the view is built, so a language
            // change made later still picks the matching page; any code other than "cs" gives the
            // English page.
            String url = Objects.equals(mLanguageManager.getLanguage(), "cs") ? CALCULATOR_WEB_URL_CS : CALCULATOR_WEB_URL_EN;
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        });

        // The cast assumes the host is a BaseActivity; any other host throws ClassCastException
        // here.
        BaseActivity activity = (BaseActivity) getActivity();
        activity.logScreenCustom(FIREBASE_TAG);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The super call comes first; the toolbar changes below use the inherited mActionBar and
        // mToolbar fields.
        super.onActivityCreated(savedInstanceState);
        mActionBar.setDisplayUseLogoEnabled(false);
        mToolbar.setTitleTextColor(getResources().getColor(R.color.colorAccent));
        mToolbar.setTitle(getString(R.string.calculator_maintanence_title));
    }
}
