/*
 * Declares the data-binding holder for the post office filter layout: final references to an
 * expand button, an office type container and seven PostOfficeFilterSwitchView switches, plus a
 * bindable view model slot. Instances come from the static inflate and bind methods, which all go
 * through ViewDataBinding with the fragment_post_office_filter layout id. setViewModel is
 * abstract, so a subclass decides how a model is stored and pushed into the views. getViewModel
 * only reads back the field.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.customview.PostOfficeFilterSwitchView;
import cz.telrivex.postaonline2.fragment.postoffice.PostOfficeFilterFragmentViewModel;

public abstract class FragmentPostOfficeFilterBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton expandOfficeTypesButton;

  @NonNull
  public final LinearLayout officeTypeContainer;

  @NonNull
  public final PostOfficeFilterSwitchView servicesBettingOnlineSwitchView;

  @NonNull
  public final PostOfficeFilterSwitchView servicesCopyServiceSwitchView;

  @NonNull
  public final PostOfficeFilterSwitchView servicesCzechPointSwitchView;

  @NonNull
  public final PostOfficeFilterSwitchView servicesNewspaperSwitchView;

  @NonNull
  public final PostOfficeFilterSwitchView servicesPackageToPostSwitchView;

  @NonNull
  public final PostOfficeFilterSwitchView servicesParcelRetailSwitchView;

  @NonNull
  public final PostOfficeFilterSwitchView servicesWesternUnionSwitchView;

  @Bindable
  protected PostOfficeFilterFragmentViewModel mViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable local fields it tracks.
   * The view arguments are stored without checks, in the same order as the fields above.
   */
  protected FragmentPostOfficeFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton expandOfficeTypesButton, LinearLayout officeTypeContainer,
      PostOfficeFilterSwitchView servicesBettingOnlineSwitchView,
      PostOfficeFilterSwitchView servicesCopyServiceSwitchView,
      PostOfficeFilterSwitchView servicesCzechPointSwitchView,
      PostOfficeFilterSwitchView servicesNewspaperSwitchView,
      PostOfficeFilterSwitchView servicesPackageToPostSwitchView,
      PostOfficeFilterSwitchView servicesParcelRetailSwitchView,
      PostOfficeFilterSwitchView servicesWesternUnionSwitchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expandOfficeTypesButton = expandOfficeTypesButton;
    this.officeTypeContainer = officeTypeContainer;
    this.servicesBettingOnlineSwitchView = servicesBettingOnlineSwitchView;
    this.servicesCopyServiceSwitchView = servicesCopyServiceSwitchView;
    this.servicesCzechPointSwitchView = servicesCzechPointSwitchView;
    this.servicesNewspaperSwitchView = servicesNewspaperSwitchView;
    this.servicesPackageToPostSwitchView = servicesPackageToPostSwitchView;
    this.servicesParcelRetailSwitchView = servicesParcelRetailSwitchView;
    this.servicesWesternUnionSwitchView = servicesWesternUnionSwitchView;
  }

  /**
   * Abstract, so the concrete binding subclass defines what setting or clearing the model does to
   * the views.
   */
  public abstract void setViewModel(@Nullable PostOfficeFilterFragmentViewModel viewModel);

  @Nullable
  public PostOfficeFilterFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPostOfficeFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered with DataBindingUtil.setDefaultComponent. That is null when
    // none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPostOfficeFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_post_office_filter and returns it typed as this binding.
    // attachToRoot decides whether the inflated view is added to root.
    return ViewDataBinding.<FragmentPostOfficeFilterBinding>inflateInternal(inflater, R.layout.fragment_post_office_filter, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPostOfficeFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPostOfficeFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attach, so the root gets no parent layout params and the
    // caller must add it to a container.
    return ViewDataBinding.<FragmentPostOfficeFilterBinding>inflateInternal(inflater, R.layout.fragment_post_office_filter, null, false, component);
  }

  public static FragmentPostOfficeFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPostOfficeFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_post_office_filter, because
    // ViewDataBinding.bind picks the binding class by that layout id.
    return (FragmentPostOfficeFilterBinding)bind(component, view, R.layout.fragment_post_office_filter);
  }
}
