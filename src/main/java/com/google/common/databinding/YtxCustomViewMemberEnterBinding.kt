/*
 * Binds the member-entry layout through ViewDataBinding even though the layout has no variables.
 * The six views are looked up once, and every binding hook is empty or returns false, so there is
 * never pending work.
 */
package com.google.common.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.google.common.R
import shape.ShapeFrameLayout

/**
 * Data binding of layout ytx_custom_view_member_enter, which has no variables.
 */
class YtxCustomViewMemberEnterBinding(component: DataBindingComponent?, root: View) :
    ViewDataBinding(component, root, 0) {
    val a: ImageView = root.requireViewById(R.id.a)
    val b: ShapeFrameLayout = root.requireViewById(R.id.b)
    val c: TextView = root.requireViewById(R.id.c)
    val d: TextView = root.requireViewById(R.id.d)
    val e: TextView = root.requireViewById(R.id.e)
    val f: TextView = root.requireViewById(R.id.f)

    init {
        // Tags the root with this binding, which is the step that lets the view be mapped back to
        // its binding.
        setRootTag(root)
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun executeBindings() {}

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun invalidateAll() {}

    override fun hasPendingBindings(): Boolean = false
}
