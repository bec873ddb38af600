package android.databinding;

/**
 * The component that DataBindingUtil hands to DataBinderMapper and the bindings. No layout of this
 * app uses binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
