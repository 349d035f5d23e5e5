/*
 * Edits the note name of one user. initData reads the userId and aliasName extras, prefills the
 * field and hooks the title-bar menu to EditNoteNameClickListener. submit sends the trimmed text
 * through BusinessCardModel with an EditNoteNameCallback. It keeps the returned Disposable so that
 * onDestroy can cancel a request still in flight.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.R
import com.calnovan.hio.data.repository.BusinessCardModel
import com.calnovan.park.base.ui.BaseActivity
import kotlinx.android.synthetic.main.contacts_activity_edit_note_name.*

import io.reactivex.disposables.Disposable

class EditNoteNameActivity : BaseActivity() {
    private lateinit var userId: String
    private var disposable: Disposable? = null
    override fun getLayoutId(): Int {
        return R.layout.contacts_activity_edit_note_name
    }

    private var aliasName: String? = null

    private val model by lazy { BusinessCardModel() }

    override fun initData() {
        super.initData()
        // A missing extra (the more-info screen had no profile) leaves the id empty.
        userId = intent.getStringExtra("userId") ?: ""
        aliasName = intent.getStringExtra("aliasName")
        editNoteName.setText(aliasName)
        // Puts the cursor after the existing alias, or at 0 when none was passed.
        editNoteName.setSelection(aliasName?.length ?: 0)
        mTitleBar.setMenuTextListener(EditNoteNameClickListener(this))
    }

    ///////////////////////////////////////////////////////////////////////////
    // func
    ///////////////////////////////////////////////////////////////////////////

    fun submit() {
        val noteName = editNoteName.text.toString().trim()
        // The loading dialog is shown before the request starts. The callback receives the same
        // trimmed note name that was sent.
        showLoadingDialog()
        disposable =
            model.updateUserAliasName(
                noteName,
                userId,
                EditNoteNameCallback(this, noteName)
            )
    }

    ///////////////////////////////////////////////////////////////////////////
    // lifecycle
    ///////////////////////////////////////////////////////////////////////////
    override fun onDestroy() {
        super.onDestroy()
        // Cancels the request only if it is not already disposed.
        disposable?.run { if (!isDisposed) dispose() }
    }
}
