package com.calnovan.hio.ui.contacts

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity

/**
 * Picks people to add (Constant.ChoosePeopleType) from the phone's contacts and returns them as the
 * phone-contacts page does: result code 81 with PHONE_SIMPLE_SELECT_MULTITUDE_RESULT_DATA.
 */
class ChoosePeopleActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            startActivityForResult(ContactsPhoneActivity.buildSelectIntent(this), REQUEST_PICK)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_PICK) {
            setResult(resultCode, data)
            finish()
        }
    }

    companion object {
        private const val REQUEST_PICK = 80

        fun createIntent(context: Context, type: Int, multiple: Boolean, showPhone: Boolean): Intent {
            return Intent(context, ChoosePeopleActivity::class.java).apply {
                putExtra("type", type)
                putExtra("multiple", multiple)
                putExtra("showPhone", showPhone)
            }
        }
    }
}
