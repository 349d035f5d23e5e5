/*
 * Base fragment with lazy loading: onLazyLoad runs once, when the view exists and the user-visible
 * hint is true, whichever happens last. After that, visibility and resume events call
 * onUserVisible, pause calls onUserInvisible, and destroying the view calls onViewDestroyed, but
 * only once data has loaded. The loading dialog lives in the child fragment manager under a fixed
 * tag.
 */
package com.calnovan.park.base.ui

import android.os.Bundle
import android.support.annotation.LayoutRes
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calnovan.park.base.utils.ToastHelper
import com.calnovan.park.base.dialog.LoadingDialogFragment

abstract class BaseFragment : Fragment() {

    @LayoutRes
    protected abstract fun getLayoutId(): Int

    private var isViewCreated: Boolean = false
    /**
     * Never reset, so when a view is recreated onLazyLoad does not run again; tryLazyLoad calls
     * onUserVisible instead.
     */
    private var isDataLoaded: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    protected open fun onViewDestroyed() {
    }

    protected open fun onLazyLoad() {
    }

    protected open fun onUserVisible() {
    }

    protected open fun onUserInvisible() {
    }

    protected open fun showToast(message : String) {
        val ctx = context
        if (ctx != null){
            ToastHelper.show(ctx, message)
        }
    }

    fun showLoading(message: String? = null) {
        val fragment = childFragmentManager.findFragmentByTag("dialog_loading")
        val loadingDialog = fragment?.let {
            (it as LoadingDialogFragment).apply {
                this.message = message
            }
        } ?: run {
            LoadingDialogFragment.newInstance(message)
        }
        if (!loadingDialog.isAdded)
            loadingDialog.show(childFragmentManager, "dialog_loading")
    }

    open fun showToast3(message: String?) = showToast(message.orEmpty())

    open fun showLoadingDialog(message: String? = null) = showLoading(message)

    fun dismissLoading() {
        val fragment = childFragmentManager.findFragmentByTag("dialog_loading") ?: return
        (fragment as LoadingDialogFragment).dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (isViewCreated && isDataLoaded)
            onViewDestroyed()
        isViewCreated = false
    }

    override fun onPause() {
        super.onPause()
        if (isViewCreated && isDataLoaded)
            onUserInvisible()
    }

    /**
     * userVisibleHint is not checked here, so a resumed page that is hidden also gets
     * onUserVisible.
     */
    override fun onResume() {
        super.onResume()
        if (isViewCreated && isDataLoaded)
            onUserVisible()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isViewCreated = true
        tryLazyLoad()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // A false hint calls nothing; onUserInvisible comes only from onPause.
        if (isVisibleToUser) {
            tryLazyLoad()
        }
    }

    /**
     * Example: the hint becomes true before the view exists, so nothing runs; then onViewCreated
     * calls this and onLazyLoad fires. The next true hint goes to the onUserVisible branch.
     */
    private fun tryLazyLoad() {
        if (userVisibleHint && isViewCreated && !isDataLoaded) {
            onLazyLoad()
            isDataLoaded = true
        } else if (userVisibleHint && isViewCreated && isDataLoaded) {
            onUserVisible()
        }
    }
}
