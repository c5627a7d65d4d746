package androidx.databinding;

/**
 * The application's binding component, which the data binding compiler writes for the app (no
 * such step runs in this build). No binding adapter used here is an instance method, so it has
 * no members.
 */
public interface DataBindingComponent {
}
