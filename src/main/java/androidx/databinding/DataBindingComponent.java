package androidx.databinding;

/**
 * Generated for the app: the binding adapters of this program are all static, so the component
 * holds none.
 */
public interface DataBindingComponent {
}
