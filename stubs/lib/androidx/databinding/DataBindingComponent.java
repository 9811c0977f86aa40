// Stand-in for the androidx.databinding runtime, which is not served here: DataBindingComponent,
// only a parameter type for the generated bindings (the app declares no binding adapters on it).
package androidx.databinding;

public interface DataBindingComponent {
}
