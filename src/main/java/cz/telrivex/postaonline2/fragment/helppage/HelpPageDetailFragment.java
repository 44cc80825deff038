/*
 * Shows one help page by putting its title in a TextView and its content into the bundled
 * index.html template, which is then loaded into a WebView. The HelpPage arrives as a Serializable
 * under EXTRA_HELP_PAGE. It is read in onActivityCreated, and again whenever setBundle runs while
 * the UI is active, and both paths end in updateHelpPage. onCreateView must run first, since
 * prepareWebView and updateHelpPage use the views it binds. On phones the title moves into a
 * custom toolbar whose back button calls switchBack. On tablets the header and toolbar divider
 * take the app bar's height.
 */
package cz.telrivex.postaonline2.fragment.helppage;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.google.android.material.appbar.AppBarLayout;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.MainPageActivity;
import cz.telrivex.postaonline2.activity.base.BaseDrawerActivity;
import cz.telrivex.postaonline2.databinding.FragmentHelpPageDetailBinding;
import cz.telrivex.postaonline2.fragment.base.BaseDetailFragment;
import cz.telrivex.postaonline2.model.HelpPage;
import cz.telrivex.postaonline2.webservice.utils.ServerUrlBuilder;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import timber.log.Timber;

public class HelpPageDetailFragment extends BaseDetailFragment {

    private static final String TAG = "HelpPageDetailFragment";

    /**
     * Key for the Serializable HelpPage; the list fragment fills it when a page inside a category
     * is picked.
     */
    public static final String EXTRA_HELP_PAGE = "help_page";

    private MainPageActivity mMainPageActivity;

    private ImageButton mButtonDrawer;

    private View mViewHeader;
    private View mViewDividerToolbar;
    private TextView mTextViewTitle;
    private AppBarLayout mAppBar;

    private WebView mWebView;

    /**
     * Null when the bundle carries no page, in which case updateHelpPage shows the generic help
     * title and hides the WebView.
     */
    private HelpPage mHelpPage;

    public HelpPageDetailFragment() {
        // The TAG string doubles as the analytics name handed to the base fragment.
        mAnalyticsName = TAG;
    }

    /**
     * Reads the index.html asset as UTF-8 line by line and replaces every "<CONTENT/>" marker with
     * the page's content. Any read failure is logged and yields null. It needs a non-null
     * mHelpPage, which updateHelpPage checks before calling it.
     */
    private String prepareContent() {
        StringBuilder sb;

        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(getContext().getAssets().open("index.html"), "utf-8"));
            sb = new StringBuilder();
            String line;
            while ((line = in.readLine()) != null) {
                // readLine strips line terminators, so each line gets a "\n" back; CRLF line
                // endings therefore come out as LF.
                sb.append(line).append("\n");
            }
            in.close();
        }
        catch(Exception exc) {
            Timber.e(exc);
            return null;
        }

        String content = sb.toString();
        content = content.replace("<CONTENT/>", mHelpPage.getContent());
        return content;
    }

    private void prepareWebView() {
        mWebView.setWebChromeClient(new WebChromeClient());

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");

        // Absolute http and https links are sent to another app through an ACTION_VIEW intent and
        // reported as handled. Any other URL, and null, returns false so the WebView handles it
        // itself; for example, a "mailto:" link is not intercepted here.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean linkIsHandled = false;

                if ((url != null) && (url.startsWith("http://") || url.startsWith("https://"))) {
                    linkIsHandled = true;
                    view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }

                return linkIsHandled;
            }
        });
    }

    private void updateHelpPage() {
        if (mHelpPage != null) {
            mTextViewTitle.setText(mHelpPage.getTitle());

            String content = prepareContent();
            // The server base URL is what relative links and resources in the content resolve
            // against. The encoding is given explicitly because the content is passed as a String.
            mWebView.loadDataWithBaseURL(ServerUrlBuilder.getServerWWWBaseUrl(), content, "text/html", "utf-8", null);

            mWebView.setVisibility(View.VISIBLE);
        }
        else {
            mTextViewTitle.setText(getString(R.string.action_help_page_title));

            mWebView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setBundle(Bundle bundle) {
        super.setBundle(bundle);

        // Views are touched only while the UI is active. Otherwise the page is read from mBundle
        // later in onActivityCreated.
        if (isFragmentUIActive()) {
            if ((mBundle != null) && mBundle.containsKey(EXTRA_HELP_PAGE)) {
                mHelpPage = (HelpPage) mBundle.getSerializable(EXTRA_HELP_PAGE);

                // A new page refreshes the views only while the fragment is visible; when hidden,
                // it waits in mHelpPage until updateHelpPage next runs. Clearing the page updates
                // the views at once.
                if (isVisible()) {
                    updateHelpPage();
                }
            }
            else {
                mHelpPage = null;

                updateHelpPage();
            }
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        FragmentHelpPageDetailBinding binding = FragmentHelpPageDetailBinding.inflate(inflater, container, false);
        mViewHeader = binding.viewHeader;
        mViewDividerToolbar = binding.viewDividerToolbar;
        mTextViewTitle = binding.textViewTitle;
        mWebView = binding.webView;
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mMainPageActivity = (MainPageActivity) getActivity();

        if ((mBundle != null) && mBundle.containsKey(EXTRA_HELP_PAGE)) {
            mHelpPage = (HelpPage) mBundle.getSerializable(EXTRA_HELP_PAGE);
        }

        if (mIsTablet) {
            mAppBar = (AppBarLayout) (((BaseDrawerActivity) getActivity()).findViewById(R.id.app_bar));

            // The app bar height is known only after layout, so this one-shot listener copies it
            // to the header and divider heights. It then removes itself so later layouts do not
            // resize them again.
            mViewHeader.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ViewGroup.LayoutParams params = mViewHeader.getLayoutParams();
                    params.height = mAppBar.getHeight();
                    mViewHeader.setLayoutParams(params);

                    params = mViewDividerToolbar.getLayoutParams();
                    params.height = mAppBar.getHeight();
                    mViewDividerToolbar.setLayoutParams(params);

                    mViewHeader.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
        else {
            // On phones the action bar's navigation icon and logo give way to a custom view that
            // holds the back button and title.
            mToolbar.setNavigationIcon(null);
            mActionBar.setDisplayUseLogoEnabled(false);
            mActionBar.setDisplayShowCustomEnabled(true);

            LayoutInflater inflator = getActivity().getLayoutInflater();
            View customToolbarView = inflator.inflate(R.layout.custom_view_toolbar_common, (ViewGroup) getView(), false);

            mButtonDrawer = customToolbarView.findViewById(R.id.button_back);
            mButtonDrawer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mMainPageActivity != null) {
                       mMainPageActivity.switchBack();
                    }
                }
            });

            mActionBar.setCustomView(customToolbarView, new ActionBar.LayoutParams(
                    ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));

            // From here on, the title comes from the toolbar's TextView, so updateHelpPage writes
            // into the action bar instead of the layout's title view.
            mTextViewTitle = customToolbarView.findViewById(R.id.text_view_title);
        }

        // The WebView is configured before the first load that updateHelpPage triggers.
        prepareWebView();

        updateHelpPage();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Once this is cleared, the back button's null check skips switchBack after detach.
        mMainPageActivity = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mButtonDrawer != null) {
            mButtonDrawer.setOnClickListener(null);
        }
    }
}
