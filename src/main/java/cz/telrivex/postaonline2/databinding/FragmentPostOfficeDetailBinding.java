/*
 * Data-binding base for the post office detail layout: it exposes typed references to the layout's
 * views and a bindable view-model slot. setViewModel is abstract, so a subclass supplies the
 * binding behaviour, and the static factories return whatever instance ViewDataBinding builds for
 * this layout, cast to this type. The overloads without a component argument use
 * DataBindingUtil.getDefaultComponent(); the deprecated overloads accept one directly. Every view
 * field except viewFrameHours is marked non-null. getViewModel only reads mViewModel, which
 * nothing here assigns.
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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.customview.CircleView;
import cz.telrivex.postaonline2.customview.LabelTextView;
import cz.telrivex.postaonline2.customview.StarsView;
import cz.telrivex.postaonline2.customview.WrapContentViewPager;
import cz.telrivex.postaonline2.fragment.postoffice.PostOfficeDetailFragmentViewModel;

/**
 * Abstract, so it can only be reached through the factories below or a subclass; both inflate and
 * bind go through the ViewDataBinding machinery keyed by the layout id.
 */
public abstract class FragmentPostOfficeDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addressExtensionLayout;

  @NonNull
  public final LinearLayout addressVisible;

  @NonNull
  public final RelativeLayout bottomSheetDetail;

  @NonNull
  public final RelativeLayout bottomSheetDetail1;

  @NonNull
  public final Button btnPostOfficeService;

  @NonNull
  public final ImageButton buttonAddress;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final ImageButton buttonClearStoredPackage;

  @NonNull
  public final ImageButton buttonFavourite;

  @NonNull
  public final ImageButton buttonHours;

  @NonNull
  public final FloatingActionButton buttonLocate;

  @NonNull
  public final RelativeLayout buttonNavigate;

  @NonNull
  public final ImageButton buttonPhone;

  @NonNull
  public final CircleView circleViewFriday;

  @NonNull
  public final CircleView circleViewMonday;

  @NonNull
  public final CircleView circleViewOpen;

  @NonNull
  public final CircleView circleViewSaturday;

  @NonNull
  public final CircleView circleViewSunday;

  @NonNull
  public final CircleView circleViewThursday;

  @NonNull
  public final CircleView circleViewTuesday;

  @NonNull
  public final CircleView circleViewWednesday;

  @NonNull
  public final TextView dayTitleFriday;

  @NonNull
  public final TextView dayTitleMonday;

  @NonNull
  public final TextView dayTitleSaturday;

  @NonNull
  public final TextView dayTitleSunday;

  @NonNull
  public final TextView dayTitleThursday;

  @NonNull
  public final TextView dayTitleTuesday;

  @NonNull
  public final TextView dayTitlewWednesday;

  @NonNull
  public final TextView districtTextView;

  @NonNull
  public final LinearLayout layNotifications;

  @NonNull
  public final CardView layOpenHours;

  @NonNull
  public final LinearLayout linearAddressPanel;

  @NonNull
  public final CardView phoneView;

  @NonNull
  public final TextView postCodeAndCityTextView;

  @NonNull
  public final LabelTextView postCodeLabelTextView;

  @NonNull
  public final LabelTextView postOfficeParcelServiceLabelTextView;

  @NonNull
  public final LabelTextView postOfficeTypeLabelTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewPeakHours;

  @NonNull
  public final TextView specificationPlaceTextView;

  @NonNull
  public final Spinner spinnerDay;

  @NonNull
  public final StarsView starsView;

  @NonNull
  public final TextView streetTextView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textViewDistance;

  @NonNull
  public final TextView textViewHoursFriday;

  @NonNull
  public final TextView textViewHoursMonday;

  @NonNull
  public final TextView textViewHoursSaturday;

  @NonNull
  public final TextView textViewHoursSunday;

  @NonNull
  public final TextView textViewHoursThursday;

  @NonNull
  public final TextView textViewHoursTuesday;

  @NonNull
  public final TextView textViewHoursWednesday;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewOpen;

  @NonNull
  public final TextView textViewPhone;

  @NonNull
  public final LinearLayout viewContent;

  @NonNull
  public final LinearLayout viewDetail;

  @NonNull
  public final View viewDetailBackground;

  @NonNull
  public final View viewDivider;

  /**
   * The only view reference marked nullable here, so code that uses it must allow for null.
   */
  @Nullable
  public final FrameLayout viewFrameHours;

  @NonNull
  public final LinearLayout viewFriday;

  @NonNull
  public final LinearLayout viewHeader;

  @NonNull
  public final LinearLayout viewHours;

  @NonNull
  public final LinearLayout viewHoursInner;

  @NonNull
  public final LinearLayout viewMonday;

  @NonNull
  public final WrapContentViewPager viewPager;

  @NonNull
  public final LinearLayout viewPeakHours;

  @NonNull
  public final NestedScrollView viewPostOffice;

  @NonNull
  public final LinearLayout viewSaturday;

  @NonNull
  public final LinearLayout viewStoredPackage;

  @NonNull
  public final LinearLayout viewSunday;

  @NonNull
  public final LinearLayout viewThursday;

  @NonNull
  public final LinearLayout viewTuesday;

  @NonNull
  public final LinearLayout viewWednesday;

  @Bindable
  protected PostOfficeDetailFragmentViewModel mViewModel;

  /**
   * The first three arguments go unchanged to ViewDataBinding; the rest map one to one onto the
   * public fields in the same order. Many neighbouring parameters share a type, so a reordering
   * compiles silently but binds the wrong views.
   */
  protected FragmentPostOfficeDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addressExtensionLayout, LinearLayout addressVisible,
      RelativeLayout bottomSheetDetail, RelativeLayout bottomSheetDetail1, Button btnPostOfficeService,
      ImageButton buttonAddress, ImageButton buttonBack, ImageButton buttonClearStoredPackage,
      ImageButton buttonFavourite, ImageButton buttonHours, FloatingActionButton buttonLocate,
      RelativeLayout buttonNavigate, ImageButton buttonPhone, CircleView circleViewFriday,
      CircleView circleViewMonday, CircleView circleViewOpen, CircleView circleViewSaturday,
      CircleView circleViewSunday, CircleView circleViewThursday, CircleView circleViewTuesday,
      CircleView circleViewWednesday, TextView dayTitleFriday, TextView dayTitleMonday,
      TextView dayTitleSaturday, TextView dayTitleSunday, TextView dayTitleThursday,
      TextView dayTitleTuesday, TextView dayTitlewWednesday, TextView districtTextView,
      LinearLayout layNotifications, CardView layOpenHours, LinearLayout linearAddressPanel,
      CardView phoneView, TextView postCodeAndCityTextView, LabelTextView postCodeLabelTextView,
      LabelTextView postOfficeParcelServiceLabelTextView, LabelTextView postOfficeTypeLabelTextView,
      ProgressBar progressBar, RecyclerView recyclerViewPeakHours, TextView specificationPlaceTextView,
      Spinner spinnerDay, StarsView starsView, TextView streetTextView, TabLayout tabLayout,
      TextView textViewDistance, TextView textViewHoursFriday, TextView textViewHoursMonday,
      TextView textViewHoursSaturday, TextView textViewHoursSunday, TextView textViewHoursThursday,
      TextView textViewHoursTuesday, TextView textViewHoursWednesday, TextView textViewName,
      TextView textViewOpen, TextView textViewPhone, LinearLayout viewContent,
      LinearLayout viewDetail, View viewDetailBackground, View viewDivider, FrameLayout viewFrameHours,
      LinearLayout viewFriday, LinearLayout viewHeader, LinearLayout viewHours,
      LinearLayout viewHoursInner, LinearLayout viewMonday, WrapContentViewPager viewPager,
      LinearLayout viewPeakHours, NestedScrollView viewPostOffice, LinearLayout viewSaturday,
      LinearLayout viewStoredPackage, LinearLayout viewSunday, LinearLayout viewThursday,
      LinearLayout viewTuesday, LinearLayout viewWednesday) {
    // The base class must be set up before the fields are filled, as Java requires super to run
    // first.
    super(_bindingComponent, _root, _localFieldCount);
    this.addressExtensionLayout = addressExtensionLayout;
    this.addressVisible = addressVisible;
    this.bottomSheetDetail = bottomSheetDetail;
    this.bottomSheetDetail1 = bottomSheetDetail1;
    this.btnPostOfficeService = btnPostOfficeService;
    this.buttonAddress = buttonAddress;
    this.buttonBack = buttonBack;
    this.buttonClearStoredPackage = buttonClearStoredPackage;
    this.buttonFavourite = buttonFavourite;
    this.buttonHours = buttonHours;
    this.buttonLocate = buttonLocate;
    this.buttonNavigate = buttonNavigate;
    this.buttonPhone = buttonPhone;
    this.circleViewFriday = circleViewFriday;
    this.circleViewMonday = circleViewMonday;
    this.circleViewOpen = circleViewOpen;
    this.circleViewSaturday = circleViewSaturday;
    this.circleViewSunday = circleViewSunday;
    this.circleViewThursday = circleViewThursday;
    this.circleViewTuesday = circleViewTuesday;
    this.circleViewWednesday = circleViewWednesday;
    this.dayTitleFriday = dayTitleFriday;
    this.dayTitleMonday = dayTitleMonday;
    this.dayTitleSaturday = dayTitleSaturday;
    this.dayTitleSunday = dayTitleSunday;
    this.dayTitleThursday = dayTitleThursday;
    this.dayTitleTuesday = dayTitleTuesday;
    this.dayTitlewWednesday = dayTitlewWednesday;
    this.districtTextView = districtTextView;
    this.layNotifications = layNotifications;
    this.layOpenHours = layOpenHours;
    this.linearAddressPanel = linearAddressPanel;
    this.phoneView = phoneView;
    this.postCodeAndCityTextView = postCodeAndCityTextView;
    this.postCodeLabelTextView = postCodeLabelTextView;
    this.postOfficeParcelServiceLabelTextView = postOfficeParcelServiceLabelTextView;
    this.postOfficeTypeLabelTextView = postOfficeTypeLabelTextView;
    this.progressBar = progressBar;
    this.recyclerViewPeakHours = recyclerViewPeakHours;
    this.specificationPlaceTextView = specificationPlaceTextView;
    this.spinnerDay = spinnerDay;
    this.starsView = starsView;
    this.streetTextView = streetTextView;
    this.tabLayout = tabLayout;
    this.textViewDistance = textViewDistance;
    this.textViewHoursFriday = textViewHoursFriday;
    this.textViewHoursMonday = textViewHoursMonday;
    this.textViewHoursSaturday = textViewHoursSaturday;
    this.textViewHoursSunday = textViewHoursSunday;
    this.textViewHoursThursday = textViewHoursThursday;
    this.textViewHoursTuesday = textViewHoursTuesday;
    this.textViewHoursWednesday = textViewHoursWednesday;
    this.textViewName = textViewName;
    this.textViewOpen = textViewOpen;
    this.textViewPhone = textViewPhone;
    this.viewContent = viewContent;
    this.viewDetail = viewDetail;
    this.viewDetailBackground = viewDetailBackground;
    this.viewDivider = viewDivider;
    this.viewFrameHours = viewFrameHours;
    this.viewFriday = viewFriday;
    this.viewHeader = viewHeader;
    this.viewHours = viewHours;
    this.viewHoursInner = viewHoursInner;
    this.viewMonday = viewMonday;
    this.viewPager = viewPager;
    this.viewPeakHours = viewPeakHours;
    this.viewPostOffice = viewPostOffice;
    this.viewSaturday = viewSaturday;
    this.viewStoredPackage = viewStoredPackage;
    this.viewSunday = viewSunday;
    this.viewThursday = viewThursday;
    this.viewTuesday = viewTuesday;
    this.viewWednesday = viewWednesday;
  }

  /**
   * Subclasses implement this to hold the model the layout's expressions read; a null argument is
   * allowed by the annotation.
   */
  public abstract void setViewModel(@Nullable PostOfficeDetailFragmentViewModel viewModel);

  /**
   * Plain read of the protected field with no fallback; it gives null whenever no model has been
   * set.
   */
  @Nullable
  public PostOfficeDetailFragmentViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Same as the four-argument overload with the application-wide default component, which avoids
   * that deprecated signature at call sites.
   */
  @NonNull
  public static FragmentPostOfficeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Hands the layout id, parent and attach flag straight to ViewDataBinding.inflateInternal.
   * Unlike a plain view binding, the attach flag is passed through rather than applied with a
   * later addView.
   */
  @NonNull
  @Deprecated
  public static FragmentPostOfficeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The type argument only fixes the static type of the result; the object returned is whatever
    // the framework creates for this layout id.
    return ViewDataBinding.<FragmentPostOfficeDetailBinding>inflateInternal(inflater, R.layout.fragment_post_office_detail, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent and no attaching, using the default component; the caller adds the
   * root to a container itself.
   */
  @NonNull
  public static FragmentPostOfficeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPostOfficeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent is null and attach is false, so the layout root is returned detached.
    return ViewDataBinding.<FragmentPostOfficeDetailBinding>inflateInternal(inflater, R.layout.fragment_post_office_detail, null, false, component);
  }

  /**
   * For a view hierarchy that already exists; binding uses the default component.
   */
  @NonNull
  public static FragmentPostOfficeDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPostOfficeDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses ViewDataBinding.bind keyed by this layout's id, then casts the result; the view passed
    // in is expected to be the root of this layout.
    return (FragmentPostOfficeDetailBinding)bind(component, view, R.layout.fragment_post_office_detail);
  }
}
