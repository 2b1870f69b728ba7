package android.databinding;

/**
 * The component DataBindingUtil hands to the binding classes. The app's binding adapters are all
 * static, so it has no getters.
 */
public interface DataBindingComponent {
}
