package androidx.databinding;

/**
 * The binding component that the data binding runtime names. Every binding adapter of the app is
 * static, so it has no members.
 */
public interface DataBindingComponent {
}
