package androidx.databinding;

/**
 * The app's data-binding component. The app's binding adapters are all static, so it gives no
 * adapter instances; the bindings receive it (or null) and pass it on.
 */
public interface DataBindingComponent {
}
