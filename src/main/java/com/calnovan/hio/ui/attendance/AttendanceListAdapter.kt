/*
 * Shows a list of attendance query records in a RecyclerView, one row per record.
 * onCreateViewHolder inflates the row layout, and onBindViewHolder takes the record at the
 * position and has the holder copy its sign time, status and address into three text views.
 */
package com.calnovan.hio.ui.attendance

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calnovan.hio.R
import com.calnovan.hio.data.attendance.QueryBusinessAttendanceData

class AttendanceListAdapter(private val mList: List<QueryBusinessAttendanceData>) : RecyclerView.Adapter<AttendanceListAdapter.AttendanceViewHolder>() {
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttendanceViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.attendance_busniess_list_item, parent, false)
    return AttendanceViewHolder(view)
  }

  /**
   * The count is read from the list passed in, with no copy kept, so changes to that list appear
   * only after a notify call.
   */
  override fun getItemCount() = mList.size

  override fun onBindViewHolder(holder: AttendanceViewHolder, position: Int) {
    val item = mList[position]
    holder.bind(item)
  }

  inner class AttendanceViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
    fun bind(item: QueryBusinessAttendanceData) {
      itemView.findViewById<TextView>(R.id.mSignoutTime).text = item.signTime
      itemView.findViewById<TextView>(R.id.mSignstatus).text = item.status
      itemView.findViewById<TextView>(R.id.mSignoutTimeAddress).text = item.signAddress
    }
  }

}
