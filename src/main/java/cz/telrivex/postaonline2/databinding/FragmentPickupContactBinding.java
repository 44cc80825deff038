/*
 * Binds the widgets of the pickup contact layout to final fields. inflate builds the tree from
 * R.layout.fragment_pickup_contact, and bind looks up each child by id. Every lookup is checked,
 * so bind either returns a binding whose fields are all non-null or throws, naming the first
 * missing view.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import cz.telrivex.postaonline2.R;

public final class FragmentPickupContactBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final Button buttonSaveToBook;
    public final FrameLayout innerContent;
    /**
     * Typed as plain View, so any view class with the panel_save_to_book id satisfies the lookup.
     */
    public final View panelSaveToBook;
    public final Switch pickupContactSwitch;
    public final NestedScrollView scrollviewContent;
    public final TextInputEditText textEditNote;

    private FragmentPickupContactBinding(RelativeLayout rootView, Button buttonSaveToBook, FrameLayout innerContent, View panelSaveToBook, Switch pickupContactSwitch, NestedScrollView scrollviewContent, TextInputEditText textEditNote) {
        this.rootView = rootView;
        this.buttonSaveToBook = buttonSaveToBook;
        this.innerContent = innerContent;
        this.panelSaveToBook = panelSaveToBook;
        this.pickupContactSwitch = pickupContactSwitch;
        this.scrollviewContent = scrollviewContent;
        this.textEditNote = textEditNote;
    }

    @Override
    public RelativeLayout getRoot() { return rootView; }

    public static FragmentPickupContactBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }

    /**
     * Inflates against parent only to obtain its LayoutParams, then attaches by hand, so the
     * layout root reaches bind instead of parent. A true attachToParent requires a non-null
     * parent.
     */
    public static FragmentPickupContactBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_pickup_contact, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Checks run in a fixed order, and id tracks the latest lookup. For example, if both
     * inner_content and text_edit_note are absent, the error names inner_content, because its
     * check fails first.
     */
    public static FragmentPickupContactBinding bind(View rootView) {
        int id = R.id.button_save_to_book;
        Button buttonSaveToBook = ViewBindings.findChildViewById(rootView, id);
        if (buttonSaveToBook != null) {
            id = R.id.inner_content;
            FrameLayout innerContent = ViewBindings.findChildViewById(rootView, id);
            if (innerContent != null) {
                id = R.id.panel_save_to_book;
                View panelSaveToBook = ViewBindings.findChildViewById(rootView, id);
                if (panelSaveToBook != null) {
                    id = R.id.pickup_contact_switch;
                    Switch pickupContactSwitch = ViewBindings.findChildViewById(rootView, id);
                    if (pickupContactSwitch != null) {
                        id = R.id.scrollview_content;
                        NestedScrollView scrollviewContent = ViewBindings.findChildViewById(rootView, id);
                        if (scrollviewContent != null) {
                            id = R.id.text_edit_note;
                            TextInputEditText textEditNote = ViewBindings.findChildViewById(rootView, id);
                            if (textEditNote != null) {
                                // The root is cast to RelativeLayout, so a root of another type
                                // throws ClassCastException even after every lookup succeeds.
                                return new FragmentPickupContactBinding((RelativeLayout) rootView, buttonSaveToBook, innerContent, panelSaveToBook, pickupContactSwitch, scrollviewContent, textEditNote);
                            }
                        }
                    }
                }
            }
        }
        // Reached when any check fails. The message holds the resource name of the id whose lookup
        // returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
