package androidx.databinding;

/**
 * The component through which data bindings reach binding adapters. The data binding compiler
 * writes this interface for each app with one getter per adapter class; the app's one data
 * binding (DialogItemInfoBinding) uses no adapter that needs an instance, so it declares none.
 */
public interface DataBindingComponent {
}
