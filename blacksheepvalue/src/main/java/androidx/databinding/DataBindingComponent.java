package androidx.databinding;

/**
 * The component that the data-binding classes take: this program declares no binding adapters
 * that need an instance, so it has no members.
 */
public interface DataBindingComponent {
}
