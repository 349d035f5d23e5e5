/*
 * Emits one DiffUtil result comparing the old and new item lists through WorkRevisedDiffCallback,
 * then completes. The diff runs on the subscribing thread, so the caller's scheduler decides where
 * it runs.
 */
package com.calnovan.hio.ui.nework

import android.support.v7.util.DiffUtil
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import com.chad.library.adapter.base.entity.MultiItemEntity

internal class DiffResultSubscriber(
        private val olds: List<MultiItemEntity>,
        private val news: List<MultiItemEntity>
) : ObservableOnSubscribe<DiffUtil.DiffResult> {

    override fun subscribe(emitter: ObservableEmitter<DiffUtil.DiffResult>) {
        val diff = WorkRevisedDiffCallback(olds, news)
        emitter.onNext(DiffUtil.calculateDiff(diff))
        emitter.onComplete()
    }

}
