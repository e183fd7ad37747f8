// Stand-in for the interface the data binding compiler generates for library 1.3.1: this app declares no binding
// adapters that need an instance, so it has no getters.
package android.databinding;

public interface DataBindingComponent {
}
