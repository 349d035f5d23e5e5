package com.calnovan.park.base.ui

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Holds the view weakly in meaning only: detachView clears it, so getView can return null.
 */
open class BasePresenter<V : BaseView> : Presenter<V> {

    @get:JvmName("currentView")
    var view: V? = null
        protected set
    private var disposables: CompositeDisposable = CompositeDisposable()

    open fun attachView(view: V) {
        this.view = view
    }

    fun getView(): V? {
        return view
    }

    /**
     * Clears the disposables only when isDisposed is false, so a container already in that state is left
     * alone.
     */
    open fun detachView() {
        this.view = null
        if (!disposables.isDisposed)
            disposables.clear()
    }

    fun addDisposable(disposable: Disposable?) {
        if (disposable != null) disposables.add(disposable)
    }

    fun clearDisposables() {
        if (!disposables.isDisposed)
            disposables.clear()
    }
}
