/*
 * Holds typed references to the views of the fragment_czech_point layout, so callers can reach
 * them without repeated lookups. A caller either uses one of the inflate methods, which inflate
 * the layout and hand its root to bind, or calls bind directly on a view tree inflated elsewhere.
 * bind looks up each child view by resource id in a fixed order and passes the results to the
 * private constructor, which only stores them in final fields. Four views are optional and may be
 * null; all the others are required, and if any of them is absent bind throws instead of returning
 * a partly filled binding.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import cz.telrivex.postaonline2.R;

/**
 * Instances come only from bind, because the constructor is private. Every field is final, so a
 * binding keeps pointing at the same views for as long as it lives.
 */
public final class FragmentCzechPointBinding implements ViewBinding {
  /**
   * The root of the inflated tree, kept as a plain View because bind stores whatever view it was
   * given without a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout bottomLine;

  @NonNull
  public final TextView btnHowItWorks;

  @NonNull
  public final Button buttonOrder;

  @NonNull
  public final FloatingActionButton buttonSelectContact;

  @NonNull
  public final CardView cardContact;

  @NonNull
  public final CardView cardViewPickupDate;

  @NonNull
  public final CardView cardViewPickupService;

  @NonNull
  public final TextInputEditText editEmail;

  @NonNull
  public final TextInputEditText editFirstName;

  @NonNull
  public final TextInputEditText editLastName;

  @NonNull
  public final TextInputEditText editPhone;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextInputLayout layEmail;

  @NonNull
  public final TextInputLayout layFirstName;

  @NonNull
  public final LinearLayout layHeader15min;

  @NonNull
  public final LinearLayout layHeader30min;

  @NonNull
  public final TextInputLayout layLastName;

  @NonNull
  public final TextInputLayout layLegal;

  @NonNull
  public final LinearLayout layManual;

  @NonNull
  public final TextInputLayout layPhone;

  @NonNull
  public final LinearLayout layService;

  @NonNull
  public final CardView layTimePicker;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollviewContent;

  @NonNull
  public final SwitchCompat switchLegal;

  /**
   * Nullable because bind looks it up without a null check. When the inflated tree has no view
   * with this id the field holds null, so callers must test it before use.
   */
  @Nullable
  public final TextView textViewTitle;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtLegal;

  @NonNull
  public final TextView txtSelectDateTitle;

  @NonNull
  public final TextView txtSelectServiceTitle;

  @NonNull
  public final TextView txtService;

  /**
   * Optional in the same way as textViewTitle: a missing view leaves this null rather than failing
   * bind.
   */
  @Nullable
  public final TextView txtTimePickerEmpty;

  @NonNull
  public final TextView txtTimePickerTitle;

  @NonNull
  public final LinearLayout viewDate;

  /**
   * Declared as plain View because bind requests no narrower type for this id; like the other
   * nullable fields, it is null when the view is absent.
   */
  @Nullable
  public final View viewDividerToolbar;

  /**
   * May be null, so any access needs a null check first.
   */
  @Nullable
  public final LinearLayout viewHeader;

  /**
   * Only stores the references and does no lookup or validation. The non-null guarantees on
   * required fields therefore come entirely from the checks in bind.
   */
  private FragmentCzechPointBinding(@NonNull View rootView, @NonNull RelativeLayout bottomLine,
      @NonNull TextView btnHowItWorks, @NonNull Button buttonOrder,
      @NonNull FloatingActionButton buttonSelectContact, @NonNull CardView cardContact,
      @NonNull CardView cardViewPickupDate, @NonNull CardView cardViewPickupService,
      @NonNull TextInputEditText editEmail, @NonNull TextInputEditText editFirstName,
      @NonNull TextInputEditText editLastName, @NonNull TextInputEditText editPhone,
      @NonNull ImageView imageView, @NonNull TextInputLayout layEmail,
      @NonNull TextInputLayout layFirstName, @NonNull LinearLayout layHeader15min,
      @NonNull LinearLayout layHeader30min, @NonNull TextInputLayout layLastName,
      @NonNull TextInputLayout layLegal, @NonNull LinearLayout layManual,
      @NonNull TextInputLayout layPhone, @NonNull LinearLayout layService,
      @NonNull CardView layTimePicker, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView scrollviewContent, @NonNull SwitchCompat switchLegal,
      @Nullable TextView textViewTitle, @NonNull TextView txtDate, @NonNull TextView txtLegal,
      @NonNull TextView txtSelectDateTitle, @NonNull TextView txtSelectServiceTitle,
      @NonNull TextView txtService, @Nullable TextView txtTimePickerEmpty,
      @NonNull TextView txtTimePickerTitle, @NonNull LinearLayout viewDate,
      @Nullable View viewDividerToolbar, @Nullable LinearLayout viewHeader) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.btnHowItWorks = btnHowItWorks;
    this.buttonOrder = buttonOrder;
    this.buttonSelectContact = buttonSelectContact;
    this.cardContact = cardContact;
    this.cardViewPickupDate = cardViewPickupDate;
    this.cardViewPickupService = cardViewPickupService;
    this.editEmail = editEmail;
    this.editFirstName = editFirstName;
    this.editLastName = editLastName;
    this.editPhone = editPhone;
    this.imageView = imageView;
    this.layEmail = layEmail;
    this.layFirstName = layFirstName;
    this.layHeader15min = layHeader15min;
    this.layHeader30min = layHeader30min;
    this.layLastName = layLastName;
    this.layLegal = layLegal;
    this.layManual = layManual;
    this.layPhone = layPhone;
    this.layService = layService;
    this.layTimePicker = layTimePicker;
    this.recyclerView = recyclerView;
    this.scrollviewContent = scrollviewContent;
    this.switchLegal = switchLegal;
    this.textViewTitle = textViewTitle;
    this.txtDate = txtDate;
    this.txtLegal = txtLegal;
    this.txtSelectDateTitle = txtSelectDateTitle;
    this.txtSelectServiceTitle = txtSelectServiceTitle;
    this.txtService = txtService;
    this.txtTimePickerEmpty = txtTimePickerEmpty;
    this.txtTimePickerTitle = txtTimePickerTitle;
    this.viewDate = viewDate;
    this.viewDividerToolbar = viewDividerToolbar;
    this.viewHeader = viewHeader;
  }

  /**
   * Returns exactly the view that was passed to bind, not a newly found child.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the root's layout parameters are not
   * generated from any container.
   */
  @NonNull
  public static FragmentCzechPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates fragment_czech_point and binds it. If attachToParent is true, parent must be
   * non-null, because addView is then called on it; passing true with a null parent throws a
   * NullPointerException.
   */
  @NonNull
  public static FragmentCzechPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. When a parent is given, it still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.fragment_czech_point, parent, false);
    // Attaching by hand after inflation ensures that the view added to parent is the same root
    // later passed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds the binding from lookups under rootView. Lookups stop at the first required view that
   * comes back null, so only one missing id is ever reported. For example, if both button_order
   * and txt_date were missing, the message would name button_order because it is checked earlier.
   */
  @NonNull
  public static FragmentCzechPointBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below with its id.
    int id;
    missingId: {
      // id is overwritten before every lookup, optional ones included, so whenever a break happens
      // it holds the id of the view that was just found missing.
      id = R.id.bottom_line;
      // findChildViewById returns null when no view with this id is found under rootView rather
      // than throwing, so absence is handled by the check that follows.
      RelativeLayout bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.btn_how_it_works;
      TextView btnHowItWorks = ViewBindings.findChildViewById(rootView, id);
      if (btnHowItWorks == null) {
        break missingId;
      }

      id = R.id.button_order;
      Button buttonOrder = ViewBindings.findChildViewById(rootView, id);
      if (buttonOrder == null) {
        break missingId;
      }

      id = R.id.button_select_contact;
      FloatingActionButton buttonSelectContact = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelectContact == null) {
        break missingId;
      }

      id = R.id.card_contact;
      CardView cardContact = ViewBindings.findChildViewById(rootView, id);
      if (cardContact == null) {
        break missingId;
      }

      id = R.id.card_view_pickup_date;
      CardView cardViewPickupDate = ViewBindings.findChildViewById(rootView, id);
      if (cardViewPickupDate == null) {
        break missingId;
      }

      id = R.id.card_view_pickup_service;
      CardView cardViewPickupService = ViewBindings.findChildViewById(rootView, id);
      if (cardViewPickupService == null) {
        break missingId;
      }

      id = R.id.edit_email;
      TextInputEditText editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.edit_first_name;
      TextInputEditText editFirstName = ViewBindings.findChildViewById(rootView, id);
      if (editFirstName == null) {
        break missingId;
      }

      id = R.id.edit_last_name;
      TextInputEditText editLastName = ViewBindings.findChildViewById(rootView, id);
      if (editLastName == null) {
        break missingId;
      }

      id = R.id.edit_phone;
      TextInputEditText editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.lay_email;
      TextInputLayout layEmail = ViewBindings.findChildViewById(rootView, id);
      if (layEmail == null) {
        break missingId;
      }

      id = R.id.lay_first_name;
      TextInputLayout layFirstName = ViewBindings.findChildViewById(rootView, id);
      if (layFirstName == null) {
        break missingId;
      }

      id = R.id.lay_header_15min;
      LinearLayout layHeader15min = ViewBindings.findChildViewById(rootView, id);
      if (layHeader15min == null) {
        break missingId;
      }

      id = R.id.lay_header_30min;
      LinearLayout layHeader30min = ViewBindings.findChildViewById(rootView, id);
      if (layHeader30min == null) {
        break missingId;
      }

      id = R.id.lay_last_name;
      TextInputLayout layLastName = ViewBindings.findChildViewById(rootView, id);
      if (layLastName == null) {
        break missingId;
      }

      id = R.id.lay_legal;
      TextInputLayout layLegal = ViewBindings.findChildViewById(rootView, id);
      if (layLegal == null) {
        break missingId;
      }

      id = R.id.lay_manual;
      LinearLayout layManual = ViewBindings.findChildViewById(rootView, id);
      if (layManual == null) {
        break missingId;
      }

      id = R.id.lay_phone;
      TextInputLayout layPhone = ViewBindings.findChildViewById(rootView, id);
      if (layPhone == null) {
        break missingId;
      }

      id = R.id.lay_service;
      LinearLayout layService = ViewBindings.findChildViewById(rootView, id);
      if (layService == null) {
        break missingId;
      }

      id = R.id.lay_time_picker;
      CardView layTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (layTimePicker == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollview_content;
      NestedScrollView scrollviewContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewContent == null) {
        break missingId;
      }

      id = R.id.switch_legal;
      SwitchCompat switchLegal = ViewBindings.findChildViewById(rootView, id);
      if (switchLegal == null) {
        break missingId;
      }

      // text_view_title has no null check: a null result is kept as is and binding continues with
      // the next id.
      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);

      id = R.id.txt_date;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txt_legal;
      TextView txtLegal = ViewBindings.findChildViewById(rootView, id);
      if (txtLegal == null) {
        break missingId;
      }

      id = R.id.txt_select_date_title;
      TextView txtSelectDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectDateTitle == null) {
        break missingId;
      }

      id = R.id.txt_select_service_title;
      TextView txtSelectServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectServiceTitle == null) {
        break missingId;
      }

      id = R.id.txt_service;
      TextView txtService = ViewBindings.findChildViewById(rootView, id);
      if (txtService == null) {
        break missingId;
      }

      // Optional like text_view_title; a null here never stops binding.
      id = R.id.txt_time_picker_empty;
      TextView txtTimePickerEmpty = ViewBindings.findChildViewById(rootView, id);

      id = R.id.txt_time_picker_title;
      TextView txtTimePickerTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTimePickerTitle == null) {
        break missingId;
      }

      id = R.id.view_date;
      LinearLayout viewDate = ViewBindings.findChildViewById(rootView, id);
      if (viewDate == null) {
        break missingId;
      }

      // Only optional lookups remain from here on, so once view_date is found bind can no longer
      // fail.
      id = R.id.view_divider_toolbar;
      View viewDividerToolbar = ViewBindings.findChildViewById(rootView, id);

      id = R.id.view_header;
      LinearLayout viewHeader = ViewBindings.findChildViewById(rootView, id);

      // Reached only when every required lookup returned non-null, so each argument passed to a
      // @NonNull parameter here really is non-null.
      return new FragmentCzechPointBinding(rootView, bottomLine, btnHowItWorks, buttonOrder,
          buttonSelectContact, cardContact, cardViewPickupDate, cardViewPickupService, editEmail,
          editFirstName, editLastName, editPhone, imageView, layEmail, layFirstName, layHeader15min,
          layHeader30min, layLastName, layLegal, layManual, layPhone, layService, layTimePicker,
          recyclerView, scrollviewContent, switchLegal, textViewTitle, txtDate, txtLegal,
          txtSelectDateTitle, txtSelectServiceTitle, txtService, txtTimePickerEmpty,
          txtTimePickerTitle, viewDate, viewDividerToolbar, viewHeader);
    }
    // Runs only after a break. getResourceName turns the numeric id into a name of the form
    // package:id/txt_date, so the error names the view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers of bind and inflate never receive a
    // binding with a required field unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
