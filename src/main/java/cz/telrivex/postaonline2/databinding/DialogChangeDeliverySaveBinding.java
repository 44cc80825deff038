/*
 * Declares the data-binding type for the dialog_change_delivery_save layout. Besides final fields
 * for its two buttons, terms text and phone input, it holds a bindable view model that the
 * layout's expressions can read. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with this layout id, and bind casts the result of ViewDataBinding.bind. Overloads without a
 * component argument supply DataBindingUtil.getDefaultComponent(); the ones taking a component are
 * deprecated.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.dialog.ChangeDeliverySaveDialogViewModel;

public abstract class DialogChangeDeliverySaveBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView termsAndConditionsTextView;

  @NonNull
  public final TextInputEditText textEditPhone;

  @NonNull
  public final TextInputLayout textLayoutPhone;

  @Bindable
  protected ChangeDeliverySaveDialogViewModel mViewModel;

  /**
   * The view fields are set after the superclass constructor, which receives the binding
   * component, root and field count unchanged.
   */
  protected DialogChangeDeliverySaveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelButton, Button confirmButton, TextView termsAndConditionsTextView,
      TextInputEditText textEditPhone, TextInputLayout textLayoutPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.termsAndConditionsTextView = termsAndConditionsTextView;
    this.textEditPhone = textEditPhone;
    this.textLayoutPhone = textLayoutPhone;
  }

  /**
   * Left abstract, so instances always come from a concrete subclass, which must define how a
   * newly set view model is applied.
   */
  public abstract void setViewModel(@Nullable ChangeDeliverySaveDialogViewModel viewModel);

  @Nullable
  public ChangeDeliverySaveDialogViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogChangeDeliverySaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogChangeDeliverySaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding happen in one call; the type argument gives back the binding for this
    // layout without a cast at the call site.
    return ViewDataBinding.<DialogChangeDeliverySaveBinding>inflateInternal(inflater, R.layout.dialog_change_delivery_save, root, attachToRoot, component);
  }

  @NonNull
  public static DialogChangeDeliverySaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogChangeDeliverySaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the root view.
    return ViewDataBinding.<DialogChangeDeliverySaveBinding>inflateInternal(inflater, R.layout.dialog_change_delivery_save, null, false, component);
  }

  public static DialogChangeDeliverySaveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogChangeDeliverySaveBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binder which layout the view came from; the general result is then
    // cast to this binding type.
    return (DialogChangeDeliverySaveBinding)bind(component, view, R.layout.dialog_change_delivery_save);
  }
}
