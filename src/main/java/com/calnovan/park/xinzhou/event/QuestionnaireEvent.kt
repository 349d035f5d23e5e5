package com.calnovan.park.xinzhou.event

/**
 * Posted when a questionnaire has been answered, so its dialog page can be removed.
 */
class QuestionnaireEvent(val questionnaireId: String)
