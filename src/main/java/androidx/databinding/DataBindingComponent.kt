package androidx.databinding

/**
 * The binding component that data binding generates; this app's layouts use no binding adapters.
 */
interface DataBindingComponent
