package cz.telrivex.postaonline2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class OfficesScratchTest {
    static void dump(View v, String ind) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        String t = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        System.out.println(ind + v.getClass().getSimpleName() + " " + id + t);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + " ");
    }

    void run() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Activity a = AppStart.launch().get();
        a.findViewById(R.id.button_office).performClick();
        AppStart.settle();
        FragmentActivity fa = (FragmentActivity) a;
        for (Fragment f : fa.getSupportFragmentManager().getFragments()) System.out.println("FRAG " + f);
        dump(a.getWindow().getDecorView(), "");
    }

    @Test public void phone() throws Exception { run(); }
    @Config(qualifiers = "w1024dp-h768dp-sw600dp") @Test public void tablet() throws Exception { run(); }
}
