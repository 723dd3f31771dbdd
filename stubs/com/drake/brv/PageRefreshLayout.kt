/*
 * Stand-in for drake BRV's PageRefreshLayout: a pull-to-refresh layout around a RecyclerView that
 * loads its list page by page. onRefresh's block loads a page (index counts from 1); a pull, a
 * refresh() or showLoading() starts again at page 1, and scrolling to the end loads the next page
 * while addData's hasMore said there is one.
 */
package com.drake.brv

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class PageRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : SwipeRefreshLayout(context, attrs) {

    /** The page being loaded, from 1 */
    var index = 1
    private var onRefresh: (PageRefreshLayout.() -> Unit)? = null
    private var hasMore = true
    private var loading = false
    private var rv: RecyclerView? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        rv = findRecyclerView(this)
        setOnRefreshListener { load(1) }
        rv?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (hasMore && !loading && !recyclerView.canScrollVertically(1)) load(index)
            }
        })
    }

    fun onRefresh(block: PageRefreshLayout.() -> Unit): PageRefreshLayout {
        onRefresh = block
        return this
    }

    fun showLoading() = refresh()

    fun refresh() {
        isRefreshing = true
        load(1)
    }

    private fun load(page: Int) {
        index = page
        loading = true
        onRefresh?.invoke(this)
    }

    /** Shows a loaded page: the first replaces the list, later ones are appended; hasMore tells whether another page follows. */
    fun addData(data: List<Any?>?, hasMore: () -> Boolean = { true }) {
        val adapter = rv?.adapter as? BindingAdapter ?: return
        if (index == 1) adapter.models = data else adapter.addModels(data)
        this.hasMore = hasMore()
        index++
        finish()
    }

    /** Ends the refresh or page load under way (a failed one too). */
    fun finish() {
        isRefreshing = false
        loading = false
    }

    private fun findRecyclerView(view: View): RecyclerView? {
        if (view is RecyclerView) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findRecyclerView(view.getChildAt(i))?.let { return it }
        return null
    }
}
