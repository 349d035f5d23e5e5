/*
 * A presenter that requests selection and questionnaire data through a lazily built ConfigModel,
 * with results handled by QuestionnaireCallback.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.ui.BasePresenter

class MainPresenter : BasePresenter<QuestionnaireView>(), CompanyIndustryPresenter {

    private val model by lazy(MainModelProvider)

    fun loadData() {
        addDisposable(model.getSelectionAndQuestionnaire(QuestionnaireCallback(this)))
    }
}
