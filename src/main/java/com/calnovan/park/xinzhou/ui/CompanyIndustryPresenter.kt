/*
 * Presenter type for a QuestionnaireView that adds no members of its own.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.ui.Presenter

internal interface CompanyIndustryPresenter : Presenter<QuestionnaireView>
