/*
 * Shows a user's sports profile: step total, rank, avatar, cover image and a step chart that
 * switches between a week view and a month view. The Ranking passed in the launching intent fills
 * the header, and the presenter is asked for statistics, which come back through showStatistics.
 * The viewing user can change the cover and the open-run setting only on their own profile; the
 * presenter reports these through showCover and onChangeOpenSuccess. On back, those changes are
 * handed to the caller as an activity result.
 */
package com.calnovan.hio.ui.sports

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.AvatarLoader
import com.calnovan.hio.common.utils.DateUtils
import com.calnovan.hio.common.utils.FileSelectCallback
import com.calnovan.hio.common.utils.PhotoCropper
import com.calnovan.hio.data.sports.SportSportStatisticsList
import com.calnovan.hio.widget.dialog.DialogChoosePictureFragment
import com.calnovan.hio.widget.dialog.DialogSportsMoreFragment
import com.calnovan.hio.widget.dialog.OnChoosePictureListener
import com.calnovan.hio.widget.dialog.OnSportsListener
import com.calnovan.park.base.ui.BaseActivity
import com.calnovan.park.base.utils.AccountHelper
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission
import kotlinx.android.synthetic.main.sports_mine_activity.*

class SportsMineActivity : BaseActivity(), SportsMineView {

    // False means the week chart is shown first; toggleChartMode flips it and showStatistics reads
    // it to pick which list to draw.
    private var showMonth: Boolean = false
    private var tendId: String? = null
    // This flag and recordChanged are set only by presenter callbacks on this screen;
    // onBackPressed combines them into the result type.
    private var coverChanged: Boolean = false
    private var recordChanged: Boolean = false
    // Assigned in initData from the intent extra; any read before that throws.
    internal lateinit var ranking: Ranking
    private lateinit var mSysPhotoCropper: PhotoCropper
    private val mPresenter: SportsMinePresenter by lazy { SportsMinePresenter() }
    // Both lists are cleared and refilled on every showStatistics; weekSteps holds the same
    // StepData objects as the tail of monthSteps.
    private val monthSteps = ArrayList<StepData>()
    private val weekSteps = ArrayList<StepData>()

    override fun getLayoutId(): Int = R.layout.sports_mine_activity

    override fun initData() {
        super.initData()
        // The cast throws if the extra is absent, so the screen relies on being started through
        // createIntent.
        ranking = intent.getSerializableExtra("ranking") as Ranking
        tendId = intent.getStringExtra("tendId")
        // Attached before bindViews, because bindRankingInfo starts loadStatistics, whose results
        // are delivered to this view.
        mPresenter.attachView(this)
        bindViews()
    }

    // Each day from DateUtils.getMonthStepList takes runSteps from the record whose runDate equals
    // the day's time; days with no record keep the count they came with.
    override fun showStatistics(recordResult: List<SportSportStatisticsList>, sportDate: String) {
        monthSteps.clear()
        weekSteps.clear()
        val stepDatas = DateUtils.getMonthStepList(sportDate)
        stepDatas.forEachIndexed { index, stepData ->
            for (record in recordResult) {
                if (record.runDate == stepData.time) {
                    stepData.stepCount = record.runSteps
                    // Only the first matching record is used; later records with the same date are
                    // ignored.
                    break
                }
            }
            // entries after index 22 also belong to the week chart
            if (index > 22) {
                // With a 30-entry list, indices 23 to 29 add seven entries here.
                weekSteps.add(stepData)
            }
            monthSteps.add(stepData)
        }
        // Redraws whichever chart is current, so a reload does not reset the week or month choice.
        if (showMonth) {
            mMySportsTableView.setStepData(monthSteps)
        } else {
            mMySportsTableView.setStepData(weekSteps)
        }
    }

    private fun bindViews() {
        mMySportsBack.setOnClickListener { onBackPressed() }
        mMySportsMore.setOnClickListener { showMoreDialog() }
        mMySportsSwitch.setOnClickListener { toggleChartMode() }
        mMySportsCoverImage.setOnClickListener { resetScreenOrientation() }

        // A selected image Uri is uploaded as the new cover; the string callback is shown to the
        // user as a toast.
        mSysPhotoCropper = PhotoCropper(this, object : FileSelectCallback {
            override fun onUriSelected(path: Uri) {
                mPresenter.uploadCover(path)
            }

            override fun onPathSelected(msg: String) {
                showToast(msg)
            }
        })
        mSysPhotoCropper.setOutputSize(800, 600)

        bindRankingInfo()
    }

    private fun bindRankingInfo() {
        // Statistics are loaded for the profile's user, not for the signed-in user; tendId may be
        // null.
        mPresenter.loadStatistics(ranking.userId, tendId)
        val userId = AccountHelper.getUserId()
        // Only on the signed-in user's own profile is the More button shown and the plain title
        // used; other profiles get a title containing that user's name.
        if (userId == ranking.userId) {
            mMySportsMore.visibility = View.VISIBLE
            mMySportsTitle.setText(R.string.cc_sports_title)
        } else {
            mMySportsTitle.text = getString(R.string.cc_sports_title_other, ranking.userName)
        }
        isWindowTranslucent()
        mMySportsStep.text = ranking.stepNum.toString()
        AvatarLoader.loadAvatar(this, mMySportsAvatar, ranking.avatarUrl, ranking.gender)
        AvatarLoader.loadCover(this, ranking.coverUrl, mMySportsCoverImage, ranking.gender)
    }

    // Flips openRun between 1 and 0; any other value is left as is, though recordChanged is still
    // set.
    override fun onChangeOpenSuccess() {
        recordChanged = true
        if (ranking.openRun == 1) {
            ranking.openRun = 0
        } else if (ranking.openRun == 0) {
            ranking.openRun = 1
        }
        isWindowTranslucent()
    }

    override fun showCover(sportsCover: String) {
        dismissLoadingDialog()
        coverChanged = true
        // Stored on ranking so onBackPressed can return the new URL.
        ranking.coverUrl = sportsCover
        AvatarLoader.loadCover(this, sportsCover, mMySportsCoverImage, ranking.gender)
    }

    override fun error(code: Int, msg: String) {
        showToast(msg)
    }

    // Unlike error, this also closes the loading dialog.
    override fun showErrorMessage(code: Int, msg: String) {
        showToast(msg)
        dismissLoadingDialog()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded so camera, gallery and crop results reach the cropper, which then calls the
        // callback set in bindViews.
        mSysPhotoCropper.onActivityResult(requestCode, resultCode, data)
    }

    private fun resetScreenOrientation() {
        val userId = AccountHelper.getUserId()
        // Tapping the cover opens the change dialog only on the user's own profile.
        if (userId == ranking.userId) {
            showChangeCoverDialog()
        }
    }

    private fun isWindowTranslucent() {
        // With openRun 1 the rank and its label are shown with ranking.sort; any other value shows
        // the alternative view instead.
        if (ranking.openRun == 1) {
            mMySportsSort.visibility = View.VISIBLE
            mMySportsSortLabel.visibility = View.VISIBLE
            mMySportsSortGone.visibility = View.INVISIBLE
            val sort = ranking.sort
            mMySportsSort.text = getString(R.string.cc_sports_sort, sort)
        } else {
            mMySportsSort.visibility = View.INVISIBLE
            mMySportsSortLabel.visibility = View.INVISIBLE
            mMySportsSortGone.visibility = View.VISIBLE
        }
    }

    private fun showChangeCoverDialog() {
        DialogChoosePictureFragment.createInstance(getString(R.string.cc_sports_change_cover)).apply {
            setOnChoosePictureListener(object : OnChoosePictureListener {
                override fun onClickCamera() {
                    // The camera goes through a runtime permission request first; the album opens
                    // at once.
                    requestPermissions(Manifest.permission.CAMERA)
                }

                override fun onClickAlbum() {
                    mSysPhotoCropper.openGallery()
                }
            })
            show(supportFragmentManager, "choose_picture")
        }
    }

    private fun showMoreDialog() {
        // With openRun 0 the option offers showing the record; any other value offers hiding it.
        val recordText = if (ranking.openRun == 0) {
            getString(R.string.cc_sports_show_record)
        } else {
            getString(R.string.cc_sports_hide_record)
        }
        DialogSportsMoreFragment.createInstance(recordText).apply {
            setOnSportsListener(object : OnSportsListener {
                override fun onClickChangeCover() {
                    showChangeCoverDialog()
                }

                override fun onClickChangeType() {
                    // Hands over the current state; the model asks for the opposite, and the local
                    // flag changes later in onChangeOpenSuccess.
                    mPresenter.changeOpenState(ranking.openRun)
                }
            })
            show(supportFragmentManager, "sports_more")
        }
    }

    private fun toggleChartMode() {
        // Swaps between the lists already built, without asking the presenter again.
        if (showMonth) {
            showMonth = false
            mMySportsSwitch.setImageResource(R.drawable.ic_sports_switch_week)
            mMySportsTableView.setStepData(weekSteps)
        } else {
            showMonth = true
            mMySportsSwitch.setImageResource(R.drawable.ic_sports_switch_month)
            mMySportsTableView.setStepData(monthSteps)
        }
    }

    override fun onBackPressed() {
        val userId = AccountHelper.getUserId()
        if (userId == ranking.userId) {
            // Result type 3 means both changed, 2 only the open-run state, 1 only the cover; if
            // nothing changed, no result is set.
            if (coverChanged && recordChanged) {
                val intent = Intent()
                intent.putExtra("cover_url", ranking.coverUrl)
                intent.putExtra("open_run_status ", ranking.openRun)
                intent.putExtra("result_type", 3)
                setResult(Activity.RESULT_OK, intent)
            } else if (recordChanged) {
                val intent = Intent()
                intent.putExtra("open_run_status ", ranking.openRun)
                intent.putExtra("result_type", 2)
                setResult(Activity.RESULT_OK, intent)
            } else if (coverChanged) {
                val intent = Intent()
                intent.putExtra("cover_url", ranking.coverUrl)
                intent.putExtra("result_type", 1)
                setResult(Activity.RESULT_OK, intent)
            }
        }
        // Runs for every user, so leaving another user's profile never sets a result.
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    private fun requestPermissions(vararg permissions: String) {
        AndPermission.with(this)
                .runtime()
                .permission(*permissions)
                .onGranted(Action<List<String>> { mSysPhotoCropper.takePhoto() })
                .onDenied(Action<List<String>> { showChangeCoverDialog() })
                .start()
    }

    companion object {
        /**
         * Builds the extras that initData reads back; tendId defaults to null.
         */
        fun createIntent(context: Context, ranking: Ranking, tendId: String? = null): Intent {
            val intent = Intent(context, SportsMineActivity::class.java)
            intent.putExtra("ranking", ranking)
            intent.putExtra("tendId", tendId)
            return intent
        }
    }

}
