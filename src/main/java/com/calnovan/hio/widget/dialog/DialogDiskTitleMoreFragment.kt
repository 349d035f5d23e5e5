/*
 * A bottom-sheet "more" menu for the cloud disk title bar. Its options forward taps to an
 * OnDiskTitleMoreDialogListenser. The factory stores the folder title, a type code and two
 * permission flags in the arguments bundle. onCreate reads them back, and onActivityCreated uses
 * them to decide whether the upload and new-folder buttons are visible. Every button dismisses the
 * menu before it calls the matching listener method.
 */
package com.calnovan.hio.widget.dialog

import android.os.Bundle
import android.view.View
import android.widget.Button
import com.calnovan.hio.R

/**
 * @description 云盘更多菜单
 */
class DialogDiskTitleMoreFragment : DialogBottomFragment() {

    /**
     * Folder title read from the arguments. The literal "root" marks the top level, where type 1
     * hides both create actions.
     */
    private var name = ""
    private var type = 0
    /**
     * Permission flags. Only the four-argument factory sets them, so a menu built with the
     * two-argument factory has both false.
     */
    private var isManger = false
    private var isServerEdit = false

    companion object {
        /**
         * Puts only title and type in the bundle, so onCreate falls back to false for both
         * permission flags.
         */
        fun createInstance(title: String, type: Int): DialogDiskTitleMoreFragment {
            val fragment = DialogDiskTitleMoreFragment()
            val args = Bundle();
            args.putString("title", title)
            args.putInt("type", type);
            fragment.arguments = args
            return fragment
        }

        fun createInstance(title: String, type: Int, isManger: Boolean, isServerEdit: Boolean): DialogDiskTitleMoreFragment {
            val fragment = DialogDiskTitleMoreFragment()
            val args = Bundle();
            args.putString("title", title)
            args.putInt("type", type);
            args.putBoolean("isManger", isManger)
            args.putBoolean("isServerEdit", isServerEdit)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // If the title key is missing, the name falls back to "root", and the menu then
            // behaves as the top-level folder.
            name = arguments!!.getString("title", "root");
            type = arguments!!.getInt("type", 0)
            isManger = arguments!!.getBoolean("isManger", false)
            isServerEdit = arguments!!.getBoolean("isServerEdit", false)
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_disk_title_more

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // For type 1 the checks run in this order: root, then isManger, then isServerEdit. For
        // example, name "docs" with isManger false and isServerEdit true shows upload and hides
        // new-folder.
        if (type == 1) {
            if (name == "root") {
                requireView().findViewById<Button>(R.id.mCloudUpFile).visibility = View.GONE
                requireView().findViewById<Button>(R.id.mCloudNewFile).visibility = View.GONE
            } else if (name != "root" && isManger) {
                requireView().findViewById<Button>(R.id.mCloudUpFile).visibility = View.VISIBLE
                requireView().findViewById<Button>(R.id.mCloudNewFile).visibility = View.VISIBLE
            } else if (name != "root" && isServerEdit) {
                requireView().findViewById<Button>(R.id.mCloudNewFile).visibility = View.GONE
                requireView().findViewById<Button>(R.id.mCloudUpFile).visibility = View.VISIBLE
            } else {
                requireView().findViewById<Button>(R.id.mCloudUpFile).visibility = View.GONE
                requireView().findViewById<Button>(R.id.mCloudNewFile).visibility = View.GONE
            }

        } else {
            // Any type other than 1 shows both create actions, whatever the name and flags are.
            requireView().findViewById<Button>(R.id.mCloudUpFile).visibility = View.VISIBLE
            requireView().findViewById<Button>(R.id.mCloudNewFile).visibility = View.VISIBLE
        }
        // Each handler dismisses first and then notifies the listener. With no listener set, a tap
        // only closes the menu.
        requireView().findViewById<Button>(R.id.mCloudUpFile).setOnClickListener {
            dismiss()
            listener?.addUpFileToServer()
        }
        requireView().findViewById<Button>(R.id.mCloudMyLove).setOnClickListener {
            dismiss()
            listener?.addMyLove()
        }
        requireView().findViewById<Button>(R.id.mCloudNewFile).setOnClickListener {
            dismiss()
            listener?.addNewFile()
        }
        requireView().findViewById<Button>(R.id.mCloudDowned).setOnClickListener {
            dismiss()
            listener?.addDowned()
        }
        requireView().findViewById<Button>(R.id.cancle).setOnClickListener { dismiss() }
        requireView().findViewById<Button>(R.id.mCloudUped).setOnClickListener {
            dismiss()
            listener?.addUped()
        }
    }

    /**
     * Held only in memory, not in the arguments bundle, so a recreated fragment has no listener
     * until this is set again.
     */
    private var listener: OnDiskTitleMoreDialogListenser? = null

    fun setOnDiskTitleMoreDialogListenser(listener: OnDiskTitleMoreDialogListenser) {
        this.listener = listener
    }

    interface OnDiskTitleMoreDialogListenser {
        fun addUpFileToServer();
        fun addMyLove();
        fun addNewFile();
        fun addDowned();
        fun addUped();
    }

}
