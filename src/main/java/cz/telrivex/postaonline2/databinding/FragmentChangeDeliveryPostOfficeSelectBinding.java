/*
 * Wraps the views of the post-office selection layout in one object whose public fields give
 * typed, direct access to each view. Callers either inflate the layout through one of the inflate
 * overloads or pass an already inflated root to bind. Both paths end in bind, which finds every
 * required child and then builds the object through the private constructor. If any required child
 * is absent, bind throws instead of returning a partly filled object, so every field is non-null
 * once an instance exists.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import cz.telrivex.postaonline2.R;

public final class FragmentChangeDeliveryPostOfficeSelectBinding implements ViewBinding {
  /**
   * Root of the layout, kept as a plain View because bind never casts it. getRoot returns this
   * same object.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout bottomLine;

  @NonNull
  public final ImageButton buttonClear;

  @NonNull
  public final ImageButton buttonFavourite;

  @NonNull
  public final ImageButton buttonList;

  @NonNull
  public final Button buttonUse;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextInputEditText textEditFilter;

  @NonNull
  public final TextView textViewEmpty;

  @NonNull
  public final TextView textViewNoPost;

  @NonNull
  public final TextView textViewPrice;

  /**
   * This is not a child lookup. bind assigns the root view itself to this field, so viewContent
   * and getRoot() refer to the same object.
   */
  @NonNull
  public final View viewContent;

  @NonNull
  public final FrameLayout viewEmpty;

  @NonNull
  public final LinearLayout viewFavourite;

  @NonNull
  public final LinearLayout viewList;

  @NonNull
  public final LinearLayout viewPostList;

  @NonNull
  public final RelativeLayout viewProgress;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so no argument is
   * null when it runs.
   */
  private FragmentChangeDeliveryPostOfficeSelectBinding(@NonNull View rootView,
      @NonNull LinearLayout bottomLine, @NonNull ImageButton buttonClear,
      @NonNull ImageButton buttonFavourite, @NonNull ImageButton buttonList,
      @NonNull Button buttonUse, @NonNull RecyclerView recyclerView,
      @NonNull TextInputEditText textEditFilter, @NonNull TextView textViewEmpty,
      @NonNull TextView textViewNoPost, @NonNull TextView textViewPrice, @NonNull View viewContent,
      @NonNull FrameLayout viewEmpty, @NonNull LinearLayout viewFavourite,
      @NonNull LinearLayout viewList, @NonNull LinearLayout viewPostList,
      @NonNull RelativeLayout viewProgress) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.buttonClear = buttonClear;
    this.buttonFavourite = buttonFavourite;
    this.buttonList = buttonList;
    this.buttonUse = buttonUse;
    this.recyclerView = recyclerView;
    this.textEditFilter = textEditFilter;
    this.textViewEmpty = textViewEmpty;
    this.textViewNoPost = textViewNoPost;
    this.textViewPrice = textViewPrice;
    this.viewContent = viewContent;
    this.viewEmpty = viewEmpty;
    this.viewFavourite = viewFavourite;
    this.viewList = viewList;
    this.viewPostList = viewPostList;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the full overload with no parent and no attaching. Inflating without a parent
   * means the layout's root parameters are not resolved against any container until the caller
   * adds the root somewhere.
   */
  @NonNull
  public static FragmentChangeDeliveryPostOfficeSelectBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeDeliveryPostOfficeSelectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters here.
    // Attaching is done by hand below, and bind runs on the root whether or not it was added. When
    // attachToParent is true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_change_delivery_post_office_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeDeliveryPostOfficeSelectBinding bind(@NonNull View rootView) {
    // id always holds the identifier of the lookup just attempted, so after a break it names the
    // view that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the single error path after it,
    // rather than building and throwing the exception at every check.
    missingId: {
      // The root doubles as the content view. It is captured before any lookup and needs no null
      // check.
      View viewContent = rootView;
      id = R.id.bottom_line;
      // Lookups run in this fixed order and stop at the first miss, so only one missing view is
      // ever reported. For example, if both button_list and recycler_view were absent, the message
      // would name button_list, because it is checked first.
      LinearLayout bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.button_clear;
      ImageButton buttonClear = ViewBindings.findChildViewById(rootView, id);
      if (buttonClear == null) {
        break missingId;
      }

      id = R.id.button_favourite;
      ImageButton buttonFavourite = ViewBindings.findChildViewById(rootView, id);
      if (buttonFavourite == null) {
        break missingId;
      }

      id = R.id.button_list;
      ImageButton buttonList = ViewBindings.findChildViewById(rootView, id);
      if (buttonList == null) {
        break missingId;
      }

      id = R.id.button_use;
      Button buttonUse = ViewBindings.findChildViewById(rootView, id);
      if (buttonUse == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_edit_filter;
      TextInputEditText textEditFilter = ViewBindings.findChildViewById(rootView, id);
      if (textEditFilter == null) {
        break missingId;
      }

      id = R.id.text_view_empty;
      TextView textViewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmpty == null) {
        break missingId;
      }

      id = R.id.text_view_no_post;
      TextView textViewNoPost = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoPost == null) {
        break missingId;
      }

      id = R.id.text_view_price;
      TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = R.id.view_empty;
      FrameLayout viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      id = R.id.view_favourite;
      LinearLayout viewFavourite = ViewBindings.findChildViewById(rootView, id);
      if (viewFavourite == null) {
        break missingId;
      }

      id = R.id.view_list;
      LinearLayout viewList = ViewBindings.findChildViewById(rootView, id);
      if (viewList == null) {
        break missingId;
      }

      id = R.id.view_post_list;
      LinearLayout viewPostList = ViewBindings.findChildViewById(rootView, id);
      if (viewPostList == null) {
        break missingId;
      }

      id = R.id.view_progress;
      RelativeLayout viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      // Reached only when all fifteen child lookups have returned a view. The root is passed
      // twice: once as rootView and once as viewContent.
      return new FragmentChangeDeliveryPostOfficeSelectBinding(rootView, bottomLine, buttonClear,
          buttonFavourite, buttonList, buttonUse, recyclerView, textEditFilter, textViewEmpty,
          textViewNoPost, textViewPrice, viewContent, viewEmpty, viewFavourite, viewList,
          viewPostList, viewProgress);
    }
    // Turns the numeric id of the missing view into its resource name, of the form
    // package:id/entry, so the exception message names the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
