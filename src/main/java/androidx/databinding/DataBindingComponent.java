package androidx.databinding;

/**
 * The component the data binding compiler would generate to hand instance binding adapters to
 * the bindings. The app's binding adapters are all static, so it has no members.
 */
public interface DataBindingComponent {
}
