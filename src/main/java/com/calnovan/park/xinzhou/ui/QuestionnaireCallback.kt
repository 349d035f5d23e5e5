package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.network.ResultCallback
import com.calnovan.park.xinzhou.data.local.SelectionAndQuestionnaireData

class QuestionnaireCallback(private val presenter: MainPresenter) : ResultCallback<SelectionAndQuestionnaireData>() {

    override fun onSuccess(data: SelectionAndQuestionnaireData) {
        // showEmptyQuestionnaire still runs after showQuestionnaire, so the view gets both calls
        // when there is a questionnaire.
        if (data.questionnaire.list.isNotEmpty()) {
            presenter.view?.showQuestionnaire(data.questionnaire)
        }
        presenter.view?.showEmptyQuestionnaire()
    }

    /**
     * Errors are dropped and the view is never told.
     */
    override fun onFailure(code: Int, msg: String) {
    }
}
