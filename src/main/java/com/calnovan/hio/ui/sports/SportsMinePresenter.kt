/*
 * Loads and changes a user's sports data. Each call builds its own callback, which reports back to
 * the attached view. The returned value is passed to addDisposable. Both models are built lazily
 * by their provider objects, once per presenter.
 */
package com.calnovan.hio.ui.sports

import android.net.Uri
import com.calnovan.park.base.ui.BasePresenter

class SportsMinePresenter : BasePresenter<SportsMineView>()
        , SportsPresenterContract {

    private val model by lazy(SportsModelProvider)
    private val modelUpload by lazy(UploadModelProvider)

    fun changeOpenState(open: Int) {
        addDisposable(model.changeOpen(open, ChangeOpenCallback(this)))
    }

    fun uploadCover(pathUri: Uri) {
        // The third argument is passed through as given.
        addDisposable(modelUpload.uploadPicture(pathUri, UploadPictureCallback(this), 1))
    }

    fun loadStatistics(userId: String, time: String?) {
        addDisposable(model.getSportsRecordList(userId, time, SportsStatisticsCallback(this)))
    }
}
