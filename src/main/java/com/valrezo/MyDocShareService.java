/*
 * Bridges the native document-sharing service to the app's event bus. The constructor registers
 * the object as the service callback, the public methods forward UI requests (paging, zoom,
 * scroll, rotation, sharing, comments) to that service, and the overridden callbacks turn service
 * notifications into EventBus posts. Shared and focused document ids live in m_curDocID and
 * m_docIdList, which onDocShared, onFocusIn and onDocClosed keep in step. Page-ready callbacks are
 * gathered in MeetingEngine's shared mShareEventList and flushed together. When
 * MeetingActivity.mIsCreated is false, posts are made from a new thread after a one-second sleep
 * instead of immediately.
 */
package com.valrezo;

import com.valrezo.ui.MeetingActivity;
import com.valrezo.ui.engine.MeetingEngine;
import com.valrezo.ui.event.ConfDocShareEvent;
import com.valrezo.ui.event.ConfStartShareDocEvent;
import com.valrezo.ui.event.DocInstanseShareEvent;
import com.valrezo.ui.event.DocPrintFailEvent;
import com.valrezo.ui.event.DocShareEvent;
import com.valrezo.ui.event.DocShareFailEvent;
import com.valrezo.ui.event.DocShareStartEvent;
import com.valrezo.ui.event.DocShareStopEvent;
import com.valrezo.ui.event.DocUploadStatusEvent;
import com.valrezo.ui.event.PageDataReadyEvent;
import com.telnevio.CHioServiceErrorInfo;
import com.telnevio.CHioVariant;
import com.telnevio.IHioDocInstance;
import com.telnevio.IHioDocShareService;
import com.telnevio.IHioDocShareServiceSink;
import com.telnevio.IHioUploadInstance;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyDocShareService extends IHioDocShareServiceSink{
	
	boolean mFlag;
	private ArrayList<DocShareEvent> mDocList=new ArrayList<>();
	private IHioDocShareService m_docShareService = null;
	/**
	 * Id of the document last shared or focused. 0 means none, and onDocClosed resets it to 0 only
	 * when the closed instance is this one.
	 */
	public long m_curDocID = 0;
	public long m_curDocPageIndex=0;
	/**
	 * Ids of documents seen through onDocShared or onFocusIn. The contains checks add each id at
	 * most once, and onDocClosed drops it again.
	 */
	public List<Long> m_docIdList =new ArrayList<>();
	
	
	/**
	 * The callback is registered only when a service is given. Most forwarding methods below
	 * dereference m_docShareService without a check, so they need a non-null service. startComment
	 * and stopComment just do nothing without one.
	 */
	public MyDocShareService(IHioDocShareService docShareService)
	{
		m_docShareService = docShareService;
		if(m_docShareService != null)
			m_docShareService.setServiceCallback(this);
	}
	public int closeDoc(long uiID)
	{
		return m_docShareService.closeDoc(uiID);
	}
	public int getCurentPage(long uiID)
	{
		return m_docShareService.getCurentPage(uiID);
	}
	public String getDocName(long uiID)
	{
		return m_docShareService.getDocName(uiID);
	}
	public int getPageCount(long uiID)
	{
		return m_docShareService.getPageCount(uiID);
	}
	public int getRecivedCount(long uiID)
	{
		return m_docShareService.getRecivedCount(uiID);
	}
	public int getRecordState()
	{
		return m_docShareService.getRecordState();
	}
	public int getServiceState()
	{
		return m_docShareService.getServiceState();
	}
	public int hideView(long uiID)
	{
		return m_docShareService.hideView(uiID);
	}
	public boolean isFocusIn(long uiID)
	{
		return m_docShareService.isFocusIn(uiID);
	}
	@Override
	public void onDocClosed(IHioDocInstance pInst)
	{
		System.out.println("onDocClosed id = " + pInst.getID());
		if (m_curDocID == pInst.getID())
			m_curDocID = 0;
		
		// Reads the instance's Status property into a fresh variant. The stop event below is
		// posted on every close; the print-fail event is posted in addition only for the status
		// value tested here.
		CHioVariant var = new CHioVariant();
		pInst.getPropertyValue("Status",var);
		if(var.getUintVal()==11){
			// 分享文档打印失败
			EventBus.getDefault().post(new DocPrintFailEvent(true));
		}
		
			EventBus.getDefault().post(new DocShareStopEvent("aaa",1));
		
		if( m_docIdList.contains(pInst.getID())){
			// The id is a long, which cannot narrow to an int index, so this resolves to
			// remove(Object) on a boxed Long. It deletes by value, not by position.
			m_docIdList.remove(pInst.getID());
		}
	}
	@Override
	public void onDocInstancePropertyChanged(String pszName, CHioVariant pOldVal,
			CHioVariant pNewVal, IHioDocInstance pInst)
	{
		System.out.println("onDocInstancePropertyChanged propName = " + pszName);
		// A page change resolves the new page's URL and the document's page count, and hands both
		// to the UI as a DocInstanseShareEvent.
		if(pszName.equals("CurrentPageID"))
		{
			long tem = pNewVal.getUintVal();
			// The page id arrives as an unsigned value held in a long and is narrowed to int for
			// getPageUrl and the event.
			final int uiPageID = (int)tem;
			String address = pInst.getPageUrl(uiPageID);
			
			//获取共享的文档页数
			CHioVariant m_docpageCount = new CHioVariant();
			pInst.getPropertyValue("PageCount",m_docpageCount);
			final int pageCount = (int) m_docpageCount.getUintVal();
			if(MeetingActivity.mIsCreated){
				EventBus.getDefault().post(new DocInstanseShareEvent(uiPageID,pageCount,address));
			}else{
				// 界面尚未创建，延迟发送
				final String finalAddress = address;
				// Page, count and address are captured as finals, so the delayed thread posts the
				// values seen now. An interrupt during the sleep is only printed, and the event is
				// still posted.
				new Thread(new Runnable() {

					@Override
					public void run() {
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						EventBus.getDefault().post(new DocInstanseShareEvent(uiPageID,pageCount, finalAddress));
					}
				}).start();
			}
		}else if(pszName.equals("Operation")){
			String oper = pNewVal.getPUtf8Val();
			// Only this operation value maps to a failure event; other Operation values are
			// ignored.
			if (oper.equals("RequestServiceStatus")){
				EventBus.getDefault().post(new DocShareFailEvent("fail"));
			}
		}

	}
	
	@Override
	public void onDocServicePropertyChanged(String pszName,
			CHioVariant pOldVal, CHioVariant pNewVal)
	{
		System.out.println("onDocServicePropertyChanged propName = " + pszName);	
	}
	@Override
	public void onDocShared(IHioDocInstance pInst)
	{
		System.out.println("onDocShared id = " + pInst.getID());
		// A newly shared document becomes the current one, and the UI is told that sharing
		// started.
		m_curDocID = pInst.getID();
		EventBus.getDefault().post(new DocShareStartEvent(0));
		
		if( !m_docIdList.contains(pInst.getID()))
		m_docIdList.add(pInst.getID());
	}
	
	@Override
	public void onFocusIn(IHioDocInstance pInst)
	{
		System.out.println("onFocusIn id = " + pInst.getID());
		final String name = pInst.getDocName();
			// Focus makes this instance the current document before the share action is posted.
			m_curDocID = pInst.getID();
			if(MeetingActivity.mIsCreated){
				// 执行分享文档动作
				EventBus.getDefault().post(new ConfStartShareDocEvent(m_curDocID,name));
			}else{
				// 界面尚未创建，延迟执行分享文档动作
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						// name is captured, but m_curDocID is read when the thread runs, so it
						// reflects any change made to the field during the one-second delay.
						EventBus.getDefault().post(new ConfStartShareDocEvent(m_curDocID,name));
					}

				}).start();
			}
			if(!m_docIdList.contains(pInst.getID()))
				m_docIdList.add(pInst.getID());
	}
	
	@Override
	public void onPageDataReady(long uiPageNum, long uiReadyPageCount,
			long uiPageCount, long pUserData, IHioDocInstance pInst)
	{
		final int uPageNum = (int)uiPageNum;
		String address = pInst.getPageUrl(uPageNum);
		System.out.println("address="+address+" "+"onPageDataReady id = " + pInst.getID() +  ", uiPageNum = " + uiPageNum
				+ ", uiReadyPageCount" + uiReadyPageCount + ", uiPageCount = " + uiPageCount);
		
		// Page number 65535 is not collected as a page. It only triggers a PageDataReadyEvent.
		if (uiPageNum == 65535L){
			EventBus.getDefault().post(new PageDataReadyEvent(true));
		}else{
			// Each ready page is appended to the engine-wide list. The list persists across calls
			// and documents until a flush clears it.
			MeetingEngine.getInstance().mShareEventList.add(new ConfDocShareEvent(pInst.getPageUrl(uPageNum),uPageNum,(int)uiPageCount));
			// 所有页面就绪后再统一发送
			if (MeetingEngine.getInstance().mShareEventList.size()==uiPageCount){
				if(MeetingActivity.mIsCreated){
					// 开始分享文档动作
					for (int i=0;i<MeetingEngine.getInstance().mShareEventList.size();i++)
					EventBus.getDefault().post(MeetingEngine.getInstance().mShareEventList.get(i));
					// Clearing after posting lets the next document start from an empty list.
					// Without it, the list size would no longer line up with the next document's
					// page count.
					MeetingEngine.getInstance().mShareEventList.clear();
				}else{
					// 界面尚未创建，延迟开始分享文档动作
					new Thread(new Runnable() {
						@Override
						public void run() {
							try {
								Thread.sleep(1000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							// The delayed flush reads the shared list after the sleep, so pages
							// appended in the meantime are posted too before the clear.
							for (int i=0;i<MeetingEngine.getInstance().mShareEventList.size();i++)
								EventBus.getDefault().post(MeetingEngine.getInstance().mShareEventList.get(i));
							MeetingEngine.getInstance().mShareEventList.clear();
						}
					}).start();
				}
			}
		}
	}
	
	
	public int rotatePage(double dRotateAngle, long uID)
	{
		// The int cast truncates the angle toward zero, so 90.9 becomes 90 and -45.5 becomes -45.
		return m_docShareService.rotatePage((int)dRotateAngle, uID);
	}
	public int scrollDoc(long uID, long horzOffset, long vertOffset)
	{
		return m_docShareService.scrollDoc(uID, horzOffset, vertOffset);
	}
	public int setCoBrowsing(boolean bValue)
	{
		return m_docShareService.setCoBrowsing(bValue);
	}
	public int setSyncConfig(boolean bSyncPage, boolean bSyncZoomLevel,
			boolean bSyncScrollOffset, boolean bSyncRotation,
			boolean bSyncAnnotation)
	{
		return m_docShareService.setSyncConfig(bSyncPage, bSyncZoomLevel, bSyncScrollOffset, bSyncRotation, bSyncAnnotation);
	}
	public int setSynchronization(boolean bValue)
	{
		return m_docShareService.setSynchronization(bValue);
	}
	public int shareCloudStorageDoc(String strProviderName,
			String strDocID, String strFileName)
	{
		return m_docShareService.shareCloudStorageDoc(strProviderName, strDocID, strFileName);
	}
	public int shareDoc(String strFilePath, String strDocPath)
	{
		return m_docShareService.shareDoc(strFilePath, strDocPath);
	}
	public int showView(Object pViewPointer, long uiID)
	{
		return m_docShareService.showView(pViewPointer, uiID);
	}
	
	public void startComment(long nDocID)
	{
		// This is guarded, unlike most forwarders, so starting comments without a service is a
		// silent no-op.
		if(m_docShareService != null)
			m_docShareService.startComment(nDocID);
	}
	
	public int switchFocusIn(long uiID)
	{
		return m_docShareService.switchFocusIn(uiID);
	}
	public int turnToPage(int uPageID, long uID)
	{
		System.out.println("uPageID = "+uPageID+" ,uID = "+uID);
		return m_docShareService.turnToPage(uPageID, uID);
	}
	public int zoomDoc(int uZoomRate, long uID)
	{
		return m_docShareService.zoomDoc(uZoomRate, uID);
	}

	@Override
	public void onServiceErrorHandle(CHioServiceErrorInfo pErrorInfo) 
	{			
		System.out.println("MyDocShareService::onServiceErrorHandle, sessionType:" + pErrorInfo.getServiceType() + ", StatusCode" + pErrorInfo.getStatusCode() + ", Description" + pErrorInfo.getDescription());
	}

	@Override
	public void onUploadDocStatus(long uiPercent, IHioUploadInstance pInst) {
		System.out.println("onUploadDocStatus uiPercent = " + uiPercent + (pInst != null ? ", pInst != null" : "pInst == null"));

		// Every progress callback is forwarded as is, whether or not an upload instance was
		// supplied.
		EventBus.getDefault().post(new DocUploadStatusEvent(uiPercent));
	}

	/**
	 * 判断当前文档页是否能显示
	 * @param uDocID 文档id
	 * @param dwPageID 文档的页
	 */
	public boolean pageIsReady(long uDocID, long dwPageID){
		return m_docShareService.pageIsReady(uDocID,dwPageID);
	}

	public void stopComment(long nDocID) {
		if(m_docShareService != null)
			m_docShareService.stopComment(nDocID);
	}
}
