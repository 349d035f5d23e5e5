/*
 * Connects the native video service to the meeting UI. The constructor registers the object as the
 * service's callback, and the callbacks keep each in-meeting user's camera flag in MeetingEngine
 * in step with video instances while posting VideoInstanceEvent messages. The remaining public
 * methods forward preview, view, share, resolution and camera calls to the service. An instance is
 * matched to a user by comparing its video user id with each entry of getInMeetingUserList. When
 * the service reports readiness, the instances it already holds are replayed as "added" events, so
 * they reach the UI the same way as later arrivals.
 */
package com.valrezo;

import com.valrezo.ui.engine.MeetingEngine;
import com.valrezo.ui.event.VideoInitFirstEvent;
import com.valrezo.ui.event.VideoInstanceEvent;
import com.telnevio.CHioServiceErrorInfo;
import com.telnevio.CHioVariant;
import com.telnevio.IHioVideoInstance;
import com.telnevio.IHioVideoService;
import com.telnevio.IHioVideoServiceSink;
import com.telnevio.Log;

import org.greenrobot.eventbus.EventBus;

public class MyVideoService extends IHioVideoServiceSink{

	public static final String tag = "VideoSession";
	private IHioVideoService m_videoService = null;
	private boolean mReadFlag=false;

	
	public MyVideoService(IHioVideoService videoService)
	{	
		// Logs the object identity at construction. finalize logs the same toString value, so the
		// two lines can be paired in the log.
		Log.e("MyVideoService",this.toString());
		m_videoService = videoService;
		// The callback is registered only for a non-null service. Every forwarder except
		// SwitchHwEncoderOrSwEncoder uses m_videoService without a check, so they need one.
		if(m_videoService != null)
			m_videoService.setServiceCallback(this);
	}

	@Override
	public void onVideoInstanceAdded(IHioVideoInstance pInstance){
		Log.e("onVideoInstanceAdded","start");
		Log.e("onVideoInstanceAdded","MyVideoService::onVideoInstanceAdded("+pInstance.getVideoUserID()+")");
		int index = 0;
		// This first pass only logs every user id in the list; it changes nothing.
		for (int i = 0;i < MeetingEngine.getInstance().getInMeetingUserList().size();i++){
			Log.e("onVideoInstanceAdded"," 列表中所有index=="+i+"    usedID==="+MeetingEngine.getInstance().getInMeetingUserList().get(i).getUserId());
		}

		// Linear search for the first user whose id equals the instance's video user id. That
		// user's camera flag is set and the loop stops. With no match no flag changes, yet the
		// event below is still posted.
		for (int i = 0; i<MeetingEngine.getInstance().getInMeetingUserList().size();i++){
			if (pInstance.getVideoUserID() == MeetingEngine.getInstance().getInMeetingUserList().get(i).getUserId()){
				index = i;
				MeetingEngine.getInstance().getInMeetingUserList().get(index).setOpenCamera(true);
				Log.e("onVideoInstanceAdded"," index=="+index+"    usedID==="+pInstance.getVideoUserID());
				break;
			}
		}
		//当前进行操作视频的对端的id
		CHioVariant videoOperatorId = new CHioVariant();
		// The operator id comes from the instance's videoOperatorUser property and travels with
		// the event alongside the video user id.
		pInstance.getPropertyValue("videoOperatorUser",videoOperatorId);
		long startOperatorId = videoOperatorId.getUintVal();
		Log.e("onVideoInstanceAdded","onVideoInstanceAdded="+pInstance.getVideoUserID()+"  operatorId==="+startOperatorId);
		EventBus.getDefault().post(new VideoInstanceEvent("added",pInstance.getVideoUserID(),startOperatorId));
		Log.e("onVideoInstanceAdded","end");

	}

	
	@Override
	public void onVideoInstancePropertyChanged(String pszName, CHioVariant pOldVal,CHioVariant pNewVal, IHioVideoInstance pInst){
		System.out.println("MyVideoService::onVideoInstancePropertyChanged()");
	}

	@Override
	public void onVideoInstanceRemoved(IHioVideoInstance pInstance){
		Log.e("onVideoInstanceRemoved","MyVideoService::onVideoInstanceRemoved()");
		int index = 0;
		// Mirrors the add path: the first matching user gets its camera flag cleared. The removed
		// event is posted whether or not a user matched.
		for (int i = 0;i<MeetingEngine.getInstance().getInMeetingUserList().size();i++){
			if (pInstance.getVideoUserID() == MeetingEngine.getInstance().getInMeetingUserList().get(i).getUserId()){
				index = i;
				MeetingEngine.getInstance().getInMeetingUserList().get(index).setOpenCamera(false);
				Log.e("onVideoInstanceRemoved"," index=="+index+"    usedID==="+pInstance.getVideoUserID());
				break;
			}
		}
		//当前进行操作视频的对端的id
		CHioVariant videoOperatorId = new CHioVariant();
		pInstance.getPropertyValue("videoOperatorUser",videoOperatorId);
		long stopOperatorId = videoOperatorId.getUintVal();
		EventBus.getDefault().post(new VideoInstanceEvent("removed",pInstance.getVideoUserID(),stopOperatorId));
	}

	@Override
	public void onVideoServicePropertyChanged(String pszName,CHioVariant pOldVal, CHioVariant pNewVal)
	{

		Log.e("onVideoServicePropertyChanged","start");
		Log.e("onVideoServicePropertyChanged","MyVideoService::onVideoPropertyChanged()" + pszName);

		// compareToIgnoreCase returning 0 means the property name matches regardless of letter
		// case.
		if (0 == pszName.compareToIgnoreCase("isServiceReady"))
		{
			boolean bReady = pNewVal.getBoolVal();
			System.out.println("onVideoServicePropertyChanged::isServiceReady");
			if(bReady){
				// The init event is posted only when the new value is true, but the replay below
				// runs in either case.
				EventBus.getDefault().post(new VideoInitFirstEvent(true));
			}
			// Replays an added event for each instance the service already holds. Indexes run from
			// 0 to count minus 1, and null slots are skipped.
			long count = m_videoService.getVideoInstanceCount();

			// 服务就绪后，为已有的视频实例补发添加事件
			for (int i=0;i<count;i++)
			{
				IHioVideoInstance  pInstance = m_videoService.getVideoInstanceByIndex(i);
				if(pInstance != null)
				{	
					int index=0;

					for (int j = 0;j<MeetingEngine.getInstance().getInMeetingUserList().size();j++){
						Log.e("onVideoServicePropertyChanged"," 列表中所有数据index=="+j+"    usedID==="+MeetingEngine.getInstance().getInMeetingUserList().get(j).getUserId());
					}
					long usedId = pInstance.getVideoUserID();
					// Same first-match search as onVideoInstanceAdded. Each non-matching user
					// before the match logs a line, so a user at position 2 produces two mismatch
					// lines first.
					for (int m = 0; m<MeetingEngine.getInstance().getInMeetingUserList().size();m++){
						if (usedId == MeetingEngine.getInstance().getInMeetingUserList().get(m).getUserId()){
							index = m;
							MeetingEngine.getInstance().getInMeetingUserList().get(index).setOpenCamera(true);
							Log.e("onVideoServicePropertyChanged"," index=="+index+"    usedID==="+pInstance.getVideoUserID());
							break;
						}
						Log.e("onVideoServicePropertyChanged"," index=="+m+"不相等");
					}

					Log.e("onVideoServicePropertyChanged"," 创建CHioVariant");
					CHioVariant videoOperatorId = new CHioVariant();
					Log.e("onVideoServicePropertyChanged","videoOperatorUser11111");
					pInstance.getPropertyValue("videoOperatorUser",videoOperatorId);
					Log.e("onVideoServicePropertyChanged","videoOperatorUser22222");
					long startOperatorId = videoOperatorId.getUintVal();
					Log.e("onVideoServicePropertyChanged","videoOperatorUser33333");
					Log.e("onVideoServicePropertyChanged","onVideoInstanceAdded="+pInstance.getVideoUserID()+"  operatorId==="+startOperatorId);
					// The replayed event carries the literal "added", so subscribers cannot tell
					// it from a live onVideoInstanceAdded post.
					EventBus.getDefault().post(new VideoInstanceEvent("added",pInstance.getVideoUserID(),startOperatorId));
				}
			}

			mReadFlag = true;
		}
		Log.e("onVideoServicePropertyChanged","end");


	}

	@Override
	public void onServiceErrorHandle(CHioServiceErrorInfo pErrorInfo) 
	{			
	}

	public long getCameraCount(){
		return 0;
	}

	/**
	 * The only forwarder that checks for a missing service, so calling it without one does
	 * nothing.
	 */
	public void SwitchHwEncoderOrSwEncoder(int nValue)
	{
		if(m_videoService != null)
		{
			m_videoService.SwitchHwEncoderOrSwEncoder(nValue);
		}
	}
	
	
	public int requestResolution(long uiHeight, long uiWidth, long uID){
		// Height is passed before width, in the same order as this method's own parameters.
		return m_videoService.requestResolution(uiHeight,uiWidth , uID);
	}
	public void startShare(long uID, int sFrameRate, long uiHeight, long uiWdth){
		m_videoService.startShare(uID,sFrameRate ,uiHeight , uiWdth);
	}
	
	public void stopShare(long uID){
		m_videoService.stopShare(uID);
	}
	
	public void startPreview(int nCameraIndex, Object pViewPointer){
	  m_videoService.startPreview(nCameraIndex, pViewPointer);
	}
	
	public void stopPreview(){
		m_videoService.stopPreview();
	}
	
	public void changeCameraOrientation(int changeCamera)
	{
		m_videoService.changeCameraOrientation(changeCamera);
	}

	public void changeShareCamera(long uID, int changeCamera)
	{
		m_videoService.changeShareCamera(uID, changeCamera);
	}

	public int getPropertyValue(String strName, CHioVariant property){
		return m_videoService.getPropertyValue(strName, property);
	}

	public int startView(long nVideoID, Object pViewPointer, int sFrameRate) {
		int iRet = m_videoService.startView(nVideoID, pViewPointer);
		return iRet;
	}

	public void stopView(long nVideoID) {
		m_videoService.stopView(nVideoID);
	}

	public void getCameraName(int nIndex, String strCamera) {
		m_videoService.getCameraName(nIndex, strCamera,0);
	}

	@Override
	protected void finalize() {
		super.finalize();
		Log.e("MyVideoService","MyVideoService Object "+toString()+" is disposed");
	}
}
