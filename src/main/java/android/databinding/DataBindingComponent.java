package android.databinding;

/**
 * The component the data binding library hands to every binding. All binding adapters this app
 * uses are static, so it has no members and DataBindingUtil's default component stays null.
 */
public interface DataBindingComponent {
}
