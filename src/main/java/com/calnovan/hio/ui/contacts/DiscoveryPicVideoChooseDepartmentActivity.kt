package com.calnovan.hio.ui.contacts

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity

/**
 * Chooses the departments that may see a picture or video post: it opens the company list in
 * department mode with SELECT_DEPARTMENT_CODE as request code and hands its result back.
 */
class DiscoveryPicVideoChooseDepartmentActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            startActivityForResult(OtherCompanyActivity.createIntent(this, 2, 0, 2, SELECT_DEPARTMENT_CODE),
                    SELECT_DEPARTMENT_CODE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SELECT_DEPARTMENT_CODE) {
            setResult(resultCode, data)
            finish()
        }
    }

    companion object {
        const val SELECT_DEPARTMENT_CODE = 1001

        fun createIntent(context: Context): Intent = Intent(context, DiscoveryPicVideoChooseDepartmentActivity::class.java)
    }
}
