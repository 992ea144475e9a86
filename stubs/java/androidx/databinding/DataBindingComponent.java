// Stand-in for androidx.databinding:databinding-runtime DataBindingComponent (not served), written from the app's generated bindings.
package androidx.databinding;

/**
 * The component handed to bindings that call instance binding adapters. All the app's adapters are
 * static, so the bindings use it as a type only.
 */
public interface DataBindingComponent {
}
