/*
 * Declares the abstract data-binding type for the header_package_stored layout: its header text
 * views, image views and the bound HeaderPackageStoredFragmentViewModel. Every static inflate and
 * bind overload routes through ViewDataBinding, using DataBindingUtil's default component unless
 * one is passed in. A concrete subclass supplies setViewModel and the code that copies view-model
 * values into these views.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.fragment.activeheader.HeaderPackageStoredFragmentViewModel;

public abstract class HeaderPackageStoredBinding extends ViewDataBinding {
  @NonNull
  public final TextView headerLine1;

  @NonNull
  public final TextView headerLine2;

  @NonNull
  public final TextView headerLine3;

  /**
   * The nullable view fields can be null; HeaderPackageStoredBindingImpl always passes null for
   * imageMain and viewCentralText.
   */
  @Nullable
  public final ImageView imageMain;

  @NonNull
  public final ImageView imagePackage;

  @Nullable
  public final LinearLayout viewCentralText;

  @Bindable
  protected HeaderPackageStoredFragmentViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, and it is handed on
   * unchanged to ViewDataBinding.
   */
  protected HeaderPackageStoredBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headerLine1, TextView headerLine2, TextView headerLine3, ImageView imageMain,
      ImageView imagePackage, LinearLayout viewCentralText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLine1 = headerLine1;
    this.headerLine2 = headerLine2;
    this.headerLine3 = headerLine3;
    this.imageMain = imageMain;
    this.imagePackage = imagePackage;
    this.viewCentralText = viewCentralText;
  }

  public abstract void setViewModel(@Nullable HeaderPackageStoredFragmentViewModel viewModel);

  @Nullable
  public HeaderPackageStoredFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static HeaderPackageStoredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component registered with DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderPackageStoredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates header_package_stored and returns the binding registered for that
    // layout, attaching it to root only when attachToRoot is true.
    return ViewDataBinding.<HeaderPackageStoredBinding>inflateInternal(inflater, R.layout.header_package_stored, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderPackageStoredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderPackageStoredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HeaderPackageStoredBinding>inflateInternal(inflater, R.layout.header_package_stored, null, false, component);
  }

  @NonNull
  public static HeaderPackageStoredBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderPackageStoredBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the header_package_stored layout ID resolving to a binding of this type.
    return (HeaderPackageStoredBinding)bind(component, view, R.layout.header_package_stored);
  }
}
