package com.calnovan.hio.widget.dialog

import android.support.v4.app.Fragment
import android.view.View

/**
 * The fragment's root view, for code that runs while the view exists (the support library of
 * this build has no Fragment.requireView).
 */
internal fun Fragment.requireView(): View =
        view ?: throw IllegalStateException("Fragment $this did not return a View from onCreateView or this was called before onCreateView().")
