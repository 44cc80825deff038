/*
 * Lets the user change a post office filter in a hosted fragment and hands the changed filter back
 * to the caller as the activity result. onCreate places or finds the fragment in
 * fragment_container and keeps it in mFilterFragment. Both buttons reach the fragment through that
 * field, so it must be set before any click can arrive.
 */
package cz.telrivex.postaonline2.activity;

import android.content.Intent;
import android.os.Bundle;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.base.BaseActivity;
import cz.telrivex.postaonline2.databinding.ActivityPostOfficeFilterBinding;
import cz.telrivex.postaonline2.fragment.postoffice.PostOfficeFilterFragment;

/**
 * Hosts PostOfficeFilterFragment, which edits the filter passed in the
 * PostOfficeFilterFragment.EXTRA_FILTER extra; "show" returns the edited filter under the same
 * extra with RESULT_OK, "reset" clears the criteria on screen.
 */
public class PostOfficeFilterActivity extends BaseActivity {

    /**
     * Set in onCreate both on first start and after recreation; the click listeners read it only
     * when tapped, never when they are created.
     */
    private PostOfficeFilterFragment mFilterFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityPostOfficeFilterBinding binding = ActivityPostOfficeFilterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle(R.string.action_post_office_filter_title);

        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_clear);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // After a recreation the fragment manager has put the fragment back itself.
        if (savedInstanceState == null) {
            mFilterFragment = new PostOfficeFilterFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, mFilterFragment).commit();
        } else {
            // The cast holds as long as only PostOfficeFilterFragment is ever placed in
            // fragment_container.
            mFilterFragment = (PostOfficeFilterFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        }

        binding.buttonReset.setOnClickListener(v -> mFilterFragment.resetFilter());
        binding.buttonShow.setOnClickListener(v -> {
            Intent intent = new Intent();
            // The caller receives the filter as it stands on screen at the moment of the tap, read
            // from the fragment under the same extra key it was passed in with.
            intent.putExtra(PostOfficeFilterFragment.EXTRA_FILTER, mFilterFragment.getFilter());
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Closing without setResult returns RESULT_CANCELED and the list keeps its filter.
        finish();
        return false;
    }
}
