// Stand-in for the app-generated android.databinding.DataBindingComponent (the data binding
// compiler writes it into each app; no processor runs here). The layouts declare no instance
// binding adapters, so it has no getters.
package android.databinding;

public interface DataBindingComponent {
}
