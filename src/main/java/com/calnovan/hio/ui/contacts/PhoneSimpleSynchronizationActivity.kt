package com.calnovan.hio.ui.contacts

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity

/**
 * Takes contacts over from the phone: it opens the phone-contacts picker and, once contacts were
 * picked (result 81), answers 111 so that the caller closes too.
 */
class PhoneSimpleSynchronizationActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            startActivityForResult(ContactsPhoneActivity.buildSelectIntent(this), REQUEST_PICK)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_PICK) {
            setResult(if (resultCode == 81) 111 else resultCode, data)
            finish()
        }
    }

    companion object {
        private const val REQUEST_PICK = 80

        fun createIntent(context: Context): Intent = Intent(context, PhoneSimpleSynchronizationActivity::class.java)
    }
}
