/*
 * Takes a computed diff and hands it, with the model list captured at construction, to the
 * presenter's view. If getView() returns null, the result is dropped.
 */
package com.calnovan.hio.ui.nework

import android.support.v7.util.DiffUtil
import io.reactivex.functions.Consumer
import com.chad.library.adapter.base.entity.MultiItemEntity

internal class DiffResultConsumer(private val presenter: RevisedWorkPresenter,
                         private val models: List<MultiItemEntity>
                ) : Consumer<DiffUtil.DiffResult> {

    override fun accept(result: DiffUtil.DiffResult) {
        presenter.getView()?.applyDiff(result, models)
    }

}
