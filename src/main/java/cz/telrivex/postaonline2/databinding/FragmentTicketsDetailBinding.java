/*
 * Wraps the inflated ticket-detail layout and keeps direct references to its child views, so
 * callers do not repeat id lookups. Both inflate overloads inflate the layout and pass its root to
 * bind. bind looks up every child by id, fails on the first absent required view, and hands the
 * results to the private constructor. Ten fields are @Nullable because bind stores them without
 * checking, so callers must test them before use. The other twelve are non-null on any constructed
 * instance, and no reference changes after construction.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.customview.CircleView;

public final class FragmentTicketsDetailBinding implements ViewBinding {
  /**
   * Kept as a plain View because bind accepts a root of any type and never casts it.
   */
  @NonNull
  private final View rootView;

  /**
   * Optional: bind stores whatever the lookup returns, so this is null whenever the inflated tree
   * has no bottom_sheet_detail.
   */
  @Nullable
  public final RelativeLayout bottomSheetDetail;

  /**
   * Required: bind throws before construction if button_add is absent, so this field is never null
   * on an instance.
   */
  @NonNull
  public final FloatingActionButton buttonAdd;

  @Nullable
  public final ImageButton buttonBack;

  @NonNull
  public final Button buttonDelete;

  @NonNull
  public final LinearLayout buttonDetail;

  @Nullable
  public final FloatingActionButton buttonLocate;

  @NonNull
  public final CircleView circleViewState;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewCurrent;

  @NonNull
  public final TextView textViewCounter;

  @NonNull
  public final TextView textViewState;

  @NonNull
  public final TextView textViewTicket;

  @Nullable
  public final TextView textViewTitle;

  @Nullable
  public final RelativeLayout viewContent;

  @NonNull
  public final LinearLayout viewCurrent;

  @NonNull
  public final LinearLayout viewCurrentList;

  @Nullable
  public final LinearLayout viewDetail;

  @Nullable
  public final View viewDividerToolbar;

  @Nullable
  public final LinearLayout viewHeader;

  @Nullable
  public final FrameLayout viewPanelMap;

  @Nullable
  public final NestedScrollView viewPostOffice;

  private FragmentTicketsDetailBinding(@NonNull View rootView,
      @Nullable RelativeLayout bottomSheetDetail, @NonNull FloatingActionButton buttonAdd,
      @Nullable ImageButton buttonBack, @NonNull Button buttonDelete,
      @NonNull LinearLayout buttonDetail, @Nullable FloatingActionButton buttonLocate,
      @NonNull CircleView circleViewState, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewCurrent,
      @NonNull TextView textViewCounter, @NonNull TextView textViewState,
      @NonNull TextView textViewTicket, @Nullable TextView textViewTitle,
      @Nullable RelativeLayout viewContent, @NonNull LinearLayout viewCurrent,
      @NonNull LinearLayout viewCurrentList, @Nullable LinearLayout viewDetail,
      @Nullable View viewDividerToolbar, @Nullable LinearLayout viewHeader,
      @Nullable FrameLayout viewPanelMap, @Nullable NestedScrollView viewPostOffice) {
    this.rootView = rootView;
    this.bottomSheetDetail = bottomSheetDetail;
    this.buttonAdd = buttonAdd;
    this.buttonBack = buttonBack;
    this.buttonDelete = buttonDelete;
    this.buttonDetail = buttonDetail;
    this.buttonLocate = buttonLocate;
    this.circleViewState = circleViewState;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.recyclerViewCurrent = recyclerViewCurrent;
    this.textViewCounter = textViewCounter;
    this.textViewState = textViewState;
    this.textViewTicket = textViewTicket;
    this.textViewTitle = textViewTitle;
    this.viewContent = viewContent;
    this.viewCurrent = viewCurrent;
    this.viewCurrentList = viewCurrentList;
    this.viewDetail = viewDetail;
    this.viewDividerToolbar = viewDividerToolbar;
    this.viewHeader = viewHeader;
    this.viewPanelMap = viewPanelMap;
    this.viewPostOffice = viewPostOffice;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same view that was passed to bind, so changes made through it act on the bound
    // layout.
    return rootView;
  }

  @NonNull
  public static FragmentTicketsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). With no parent, the layout params declared on the
    // XML root are not applied, and the caller must add the view to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTicketsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it, while
    // attachment is forced off. Attaching through the inflater would make it return the parent
    // instead of the layout root, and bind must receive the layout root.
    View root = inflater.inflate(R.layout.fragment_tickets_detail, parent, false);
    // Passing true with a null parent fails on the addView call, so a parent is required whenever
    // attachment is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTicketsDetailBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below; optional views may stay null.
    int id;
    // Any failed required lookup jumps straight past the constructor call to the error code after
    // this block. id is reassigned before every lookup, so after a break it still holds the id of
    // the view that was missing.
    missingId: {
      // Optional views like this one are looked up with no null check, so a layout without them
      // still binds and the field stays null.
      id = R.id.bottom_sheet_detail;
      RelativeLayout bottomSheetDetail = ViewBindings.findChildViewById(rootView, id);

      id = R.id.button_add;
      FloatingActionButton buttonAdd = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in a fixed order and stop at the first missing required view, so later missing
      // views are not reported in the same error.
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.button_back;
      ImageButton buttonBack = ViewBindings.findChildViewById(rootView, id);

      id = R.id.button_delete;
      Button buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.button_detail;
      LinearLayout buttonDetail = ViewBindings.findChildViewById(rootView, id);
      if (buttonDetail == null) {
        break missingId;
      }

      id = R.id.button_locate;
      FloatingActionButton buttonLocate = ViewBindings.findChildViewById(rootView, id);

      id = R.id.circle_view_state;
      CircleView circleViewState = ViewBindings.findChildViewById(rootView, id);
      if (circleViewState == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_current;
      RecyclerView recyclerViewCurrent = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCurrent == null) {
        break missingId;
      }

      id = R.id.text_view_counter;
      TextView textViewCounter = ViewBindings.findChildViewById(rootView, id);
      if (textViewCounter == null) {
        break missingId;
      }

      id = R.id.text_view_state;
      TextView textViewState = ViewBindings.findChildViewById(rootView, id);
      if (textViewState == null) {
        break missingId;
      }

      id = R.id.text_view_ticket;
      TextView textViewTicket = ViewBindings.findChildViewById(rootView, id);
      if (textViewTicket == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);

      id = R.id.view_content;
      RelativeLayout viewContent = ViewBindings.findChildViewById(rootView, id);

      id = R.id.view_current;
      LinearLayout viewCurrent = ViewBindings.findChildViewById(rootView, id);
      if (viewCurrent == null) {
        break missingId;
      }

      id = R.id.view_current_list;
      LinearLayout viewCurrentList = ViewBindings.findChildViewById(rootView, id);
      if (viewCurrentList == null) {
        break missingId;
      }

      id = R.id.view_detail;
      LinearLayout viewDetail = ViewBindings.findChildViewById(rootView, id);

      id = R.id.view_divider_toolbar;
      View viewDividerToolbar = ViewBindings.findChildViewById(rootView, id);

      id = R.id.view_header;
      LinearLayout viewHeader = ViewBindings.findChildViewById(rootView, id);

      id = R.id.view_panel_map;
      FrameLayout viewPanelMap = ViewBindings.findChildViewById(rootView, id);

      id = R.id.view_post_office;
      NestedScrollView viewPostOffice = ViewBindings.findChildViewById(rootView, id);

      // Reached only when every required lookup found a view; this is what backs the @NonNull
      // annotations on those fields.
      return new FragmentTicketsDetailBinding(rootView, bottomSheetDetail, buttonAdd, buttonBack,
          buttonDelete, buttonDetail, buttonLocate, circleViewState, progressBar, recyclerView,
          recyclerViewCurrent, textViewCounter, textViewState, textViewTicket, textViewTitle,
          viewContent, viewCurrent, viewCurrentList, viewDetail, viewDividerToolbar, viewHeader,
          viewPanelMap, viewPostOffice);
    }
    // getResourceName gives the full package:type/entry form. For example, if the delete button
    // were the first required view missing, the name would be
    // cz.telrivex.postaonline2:id/button_delete.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking a required view fails here, at bind time, rather than later when the field
    // is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
