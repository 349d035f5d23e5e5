/*
 * Wraps an IHioAudioService and registers itself as that service's callback sink. It forwards UI
 * requests (calls, hang-ups, per-user and conference mute, speaker, VoIP start and stop) directly
 * to the service, and the list-based calls also log each user id. When the service reports that
 * "isServiceReady" changed, it starts VoIP. A "muteStatus" of 2 or 3 is turned into an
 * AllMuteEvent on the default EventBus.
 */
package com.valrezo;

import com.valrezo.ui.event.AllMuteEvent;
import com.telnevio.CHioServiceErrorInfo;
import com.telnevio.CHioVariant;
import com.telnevio.IHioAudioService;
import com.telnevio.IHioAudioServiceSink;
import com.telnevio.IHioBaseService;
import com.telnevio.intArray;
import com.telnevio.phoneCallNumArray;

import org.greenrobot.eventbus.EventBus;

public class MyAudioService extends IHioAudioServiceSink{

	private IHioAudioService  m_audioService=null;

	public MyAudioService(IHioAudioService m_audioService) {
		this.m_audioService = m_audioService;
		IHioBaseService baseService = this.m_audioService;
		// Registration is skipped for a null service, so no callbacks reach this sink then.
		if(baseService !=null)
			baseService.setServiceCallback(this);
	}

	
	// override Function which callback by TelneVio to UI program
	// update service status, create or destroy views, set property value,etc
	@Override
	public void onAudioServicePropertyChanged(String sName, CHioVariant oldValue, CHioVariant newValue) {
	System.out.println("MyAudioService::onAudioSessionPropertyChanged()");
	
	// Case-insensitive match; VoIP is started on any change to this property, whatever the new
	// value.
	if(sName.compareToIgnoreCase("isServiceReady")==0)
	{
	    startVoip();
	}
	
	// Unlike the readiness check, this name must match exactly, case included.
	if ("muteStatus".equals(sName))
   {
        // Status values other than 2 and 3 post nothing.
        long  newStatus  = newValue.getUintVal();
        if(newStatus == 2) { //All mute
         	  EventBus.getDefault().post(new AllMuteEvent(false));
        }
        else if(newStatus == 3) { //All mute with ban audio
        	  // The true flag tells subscribers that audio is also banned, not only muted.
        	  EventBus.getDefault().post(new AllMuteEvent(true));
        }
   }
	
	}

	@Override
	public void onServiceErrorHandle(CHioServiceErrorInfo errorInfo) {
		System.out.println("MyAudioService::onSessionErrorHandle()");		
	}


	public void call(phoneCallNumArray pCallNumList, int nLen) {
		// The service receives the underlying array via cast(); nLen tells both the service and
		// the log loop how many leading entries to use.
		m_audioService.call(pCallNumList.cast(), nLen);
		for(int i=0; i<nLen; i++) {
			System.out.println("PhoneCallNum, nUserID=" + pCallNumList.getitem(i).getNUserID());
			System.out.println("PhoneCallNum, sPhoneNum=" + pCallNumList.getitem(i).getSPhoneNum());
		}
	}

	public void hangUp(intArray userIds, int nLen) {
		// Same pattern as call: forward first, then log the first nLen ids.
		m_audioService.hangUp(userIds.cast(), nLen);
		for(int i=0; i<nLen; i++) {
			System.out.println("hangUp, nUserID=" + userIds.getitem(i));
		}		
	}

	public void muteUser(intArray userIds, int nLen) {
		m_audioService.muteUser(userIds.cast(), nLen);
		for(int i=0; i<nLen; i++) {
			System.out.println("muteUser, nUserID=" + userIds.getitem(i));
		}		
	}

	public void unMuteUser(intArray userIds, int nLen) {
		m_audioService.unMuteUser(userIds.cast(), nLen);
		for(int i=0; i<nLen; i++) {
			System.out.println("unMuteUser, nUserID=" + userIds.getitem(i));
		}			
	}


	public void enableLoudSpeaker() {
		m_audioService.enableLoudSpeaker();	
	}

	public void disableLoudSpeaker() {	
		m_audioService.disableLoudSpeaker();
	}

	public void startVoip() {
		m_audioService.startVoip();		
	}

	public void stopVoip() {
		m_audioService.stopVoip();
	}

	public void muteConf() {
		m_audioService.muteConf();		
	}


	public void unMuteConf() {
		m_audioService.unMuteConf();	
	}
	public void muteAll() {
		m_audioService.muteAll();	
	}

	public void unMuteAll() {
		m_audioService.unMuteAll();
	}
	
}
