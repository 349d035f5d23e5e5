/*
 * Shows the join-enterprise screen, reachable through its ARouter path, and keeps the join URL
 * read from the launching intent. onCreate sets the layout before initListeners because the
 * listeners look their views up by id. It stores the URL before attaching the listeners so that
 * getJoinUrl has a value once a tap can arrive.
 */
package com.calnovan.park.xinzhou.ui

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.ImageView
import android.widget.TextView
import com.calnovan.park.xinzhou.R
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/park/joinenterprise")
class JoinEnterPriseActivity : AppCompatActivity() {
    private lateinit var mJoinUrl: String
    companion object {
        /**
         * Reading this before onCreate has assigned mJoinUrl throws
         * UninitializedPropertyAccessException, because the property is lateinit.
         */
        fun getJoinUrl(activity: JoinEnterPriseActivity): String {
         return activity.mJoinUrl
        }
    }

    private fun initListeners() {
        findViewById<TextView>(R.id.mJoinEnrPriseClose).setOnClickListener(JoinEnterpriseCloseClickListener(this))
        findViewById<ImageView>(R.id.mAddEnterPrise).setOnClickListener(JoinEnterpriseRouteClickListener(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_join_enter_prise)
        mJoinUrl = intent.getStringExtra("major_domo_join_enterprise_url")
        initListeners()
    }
}
