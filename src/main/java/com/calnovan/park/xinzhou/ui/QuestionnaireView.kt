/*
 * View contract that shows questionnaire dialog data or an empty state.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.ui.BaseView
import com.calnovan.park.xinzhou.data.local.DialogQuestionnaireData

interface QuestionnaireView : BaseView {

    fun showQuestionnaire(questionnaire: DialogQuestionnaireData)

    fun showEmptyQuestionnaire()

}
