package androidx.databinding;

/**
 * Generated per app by the data binding compiler (not in the runtime AAR); with no instance
 * binding adapters it is empty.
 */
public interface DataBindingComponent {
}
