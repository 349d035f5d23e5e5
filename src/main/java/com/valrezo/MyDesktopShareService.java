package com.valrezo;

import android.graphics.Matrix;
import android.widget.ImageView;

import com.telnevio.CHioServiceErrorInfo;
import com.telnevio.CHioVariant;
import com.telnevio.IHioDesktopService;
import com.telnevio.IHioDesktopServiceSink;

/**
 * Serves as the callback sink of an IHioDesktopService and ties desktop-share viewing to an
 * optional ImageView. setImageView stores the view and resets its drawing matrix. A later
 * onDesktopShared starts viewing into that view, and onDesktopViewerStopped clears its bitmap.
 * When viewing starts, the sharer's user id, width and height are read as service properties and
 * logged. destroy detaches the sink from the service.
 */
public class MyDesktopShareService extends IHioDesktopServiceSink {

	private IHioDesktopService  m_desktopService = null;
	private ImageView  m_pImageView = null;

	public MyDesktopShareService(IHioDesktopService m_desktopService) {
		this.m_desktopService = m_desktopService;	
		this.m_desktopService.setServiceCallback(this);
	}
	
	public void destroy(){
    	// Passing null detaches this object as the service callback.
    	m_desktopService.setServiceCallback(null);
	}
	
	
	public void stopView(){

		m_desktopService.stopView();
	}
	
	// override Function which callback by TelneVio to UI program
	// update service status, create or destroy views, set property value,etc
	@Override
	public void onDesktopViewerStarted() {
		System.out.println("MyDesktopShareService::onDesktopViewerStarted()");
		
		// Each property read fills a new CHioVariant passed as an out-parameter.
		CHioVariant varShareUserId = new CHioVariant();
		m_desktopService.getPropertyValue("shareUserID", varShareUserId);
		System.out.println("getPropertyValue, shareUserId="+varShareUserId.getUintVal());
		
		CHioVariant varShareWidth = new CHioVariant();
		m_desktopService.getPropertyValue("width", varShareWidth);
		System.out.println("getPropertyValue, width="+varShareWidth.getUintVal());
		
		CHioVariant varShareHeight = new CHioVariant();
		m_desktopService.getPropertyValue("height", varShareHeight);
		System.out.println("getPropertyValue, height="+varShareHeight.getUintVal());
	}


	@Override
	public void onDesktopViewerStopped() {
		System.out.println("MyDesktopShareService::onDesktopViewerStopped()");
        if( m_pImageView!= null) {
        	// The final local pins the view at posting time, so a later setImageView does not
        	// change which view is cleared.
        	final ImageView imageView = m_pImageView;
        	// Posting through the view runs the clear on its UI thread instead of inside the
        	// service callback.
        	imageView.postDelayed(new Runnable() {
				@Override
				public void run() {
					imageView.setImageBitmap(null);													
				}
        	}, 1);        	       	
        }
	}



	@Override
	public void onServiceErrorHandle(CHioServiceErrorInfo errorInfo) {
		System.out.println("MyDesktopShareService::onServiceErrorHandle()");
	}



	@Override
	public void onDesktopShareStoped() {
		System.out.println("MyDesktopShareService::onDesktopShareStoped()");
	}

    @Override
	public void onDesktopShared(){
    	// With no view set, the share notification is ignored; setting a view later does not start
    	// viewing by itself.
    	if(m_pImageView != null) {
    		startView(m_pImageView);
    	}
	}


    public void setImageView(ImageView pImageView) {
    	m_pImageView = pImageView;
        // A null view only clears the stored field and skips the matrix setup.
        if(m_pImageView != null) {
        	final ImageView imageView = m_pImageView;
        	imageView.postDelayed(new Runnable() {
				@Override
				public void run() {
					  // MATRIX scaling with an identity Matrix draws the image at its natural size
					  // from the top-left corner, unscaled.
					  imageView.setScaleType(ImageView.ScaleType.MATRIX);
                      Matrix dm = new Matrix();
                      imageView.setImageMatrix(dm);
				}
        	}, 1);
        }
    	
    }
    
	public void startView(ImageView pImageView){
		
		// Viewing can also start here directly; onDesktopShared calls this method with the stored
		// view.
		m_desktopService.startView(pImageView);
	}
}
