package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.network.ResultCallback
import com.calnovan.park.xinzhou.data.local.SelectionAndQuestionnaireData

class QuestionnaireCallback(private val presenter: MainPresenter) : ResultCallback<SelectionAndQuestionnaireData>() {

    override fun onSuccess(data: SelectionAndQuestionnaireData) {
        // showEmptyQuestionnaire runs only when there is no questionnaire, so the view gets one call.
        if (data.questionnaire.list.isNotEmpty()) {
            presenter.view?.showQuestionnaire(data.questionnaire)
        } else {
            presenter.view?.showEmptyQuestionnaire()
        }
    }

    /**
     * Errors are dropped and the view is never told.
     */
    override fun onFailure(code: Int, msg: String) {
    }
}
