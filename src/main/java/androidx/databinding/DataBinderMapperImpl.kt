/*
 * Resolves layout ids to binding classes for data binding. Only the single-view getDataBinder
 * knows a layout, the member entry. The array form, the tag lookup and the id-to-name lookup
 * always answer null or 0.
 */
package androidx.databinding

import android.view.View
import com.google.common.R
import com.google.common.databinding.YtxCustomViewMemberEnterBinding

/**
 * The mapper that DataBindingUtil looks up: maps each data-binding layout to its binding.
 */
class DataBinderMapperImpl : DataBinderMapper() {
    override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? =
        if (layoutId == R.layout.ytx_custom_view_member_enter) YtxCustomViewMemberEnterBinding(component, view) else null

    override fun getDataBinder(component: DataBindingComponent?, views: Array<View>, layoutId: Int): ViewDataBinding? = null

    override fun getLayoutId(tag: String?): Int = 0

    override fun convertBrIdToString(localId: Int): String? = null
}
