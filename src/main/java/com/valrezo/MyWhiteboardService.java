/*
 * Wraps a native whiteboard service. The constructor registers this object as that service's
 * callback sink, so whiteboard events arrive through the overridden on... methods. The public
 * methods forward drawing, paging, undo, file and view calls to the same service. Instance added
 * and removed events and undo/redo availability changes become EventBus posts. Property changes
 * are only printed. Each forwarding method skips the native call when the held service is null;
 * the non-void ones then return -1 in most cases, and 0, an empty string or false in the rest.
 */
package com.valrezo;

import android.graphics.Matrix;
import android.widget.ImageView;

import com.valrezo.ui.MeetingActivity;
import com.valrezo.ui.event.RollBackChangEvent;
import com.valrezo.ui.event.WhiteBoradInstanceShareEvent;
import com.valrezo.ui.event.WhiteBoradInstanceStopEvent;
import com.telnevio.CHioServiceErrorInfo;
import com.telnevio.CHioVariant;
import com.telnevio.HIO_VARENUM;
import com.telnevio.IHioWhiteboardInstance;
import com.telnevio.IHioWhiteboardService;
import com.telnevio.IHioWhiteboardServiceSink;
import com.telnevio.Log;
import com.telnevio.SWIGTYPE_p_unsigned_int;

import org.greenrobot.eventbus.EventBus;

public class MyWhiteboardService extends IHioWhiteboardServiceSink {
  public static final String TAG = "MyWhiteboardService";
  /**
   * The service every forwarding method calls. It is assigned only in the constructor, which
   * dereferences it at once to register the callback.
   */
  private IHioWhiteboardService m_pWhiteboardService=null;
  /**
   * Holds the last view handed to setImageView. The delayed reset below works on a captured copy
   * instead of reading this field.
   */
  private ImageView m_pImageView=null;
  
  /**
   * Registration has to follow the assignment. From then on, the native side delivers whiteboard
   * events to the overrides in this class.
   */
  public MyWhiteboardService(IHioWhiteboardService ps){
	  m_pWhiteboardService=ps;
      m_pWhiteboardService.setServiceCallback(this);
  }

@Override
public void onServiceErrorHandle(CHioServiceErrorInfo errorInfo) {
	Log.e(TAG,"MyWhiteboardService::onSessionErrorHandle()");
}

@Override
public void onWhiteboardPropertyChanged(String bstrProperty, CHioVariant oldValue, CHioVariant newValue) {
    Log.e(TAG,"MyWhiteboardService::onWhiteboardPropertyChanged()");
    // The variant's type tag decides which getter is valid to read. A value whose tag matches none
    // of the five branches is skipped without any output.
    if(newValue.getVt() == HIO_VARENUM.HIO_VT_UINT.swigValue()) {
        System.out.println(bstrProperty+"="+newValue.getUintVal());
    } else if(newValue.getVt() == HIO_VARENUM.HIO_VT_BOOL.swigValue()) {
        System.out.println(bstrProperty+"="+newValue.getBoolVal());
    } else if(newValue.getVt() == HIO_VARENUM.HIO_VT_I4.swigValue()) {
        System.out.println(bstrProperty+"="+newValue.getIntVal());
    } else if(newValue.getVt() == HIO_VARENUM.HIO_VT_I8.swigValue()) {
    	System.out.println(bstrProperty+"="+newValue.getLVal());
    } else if(newValue.getVt() == HIO_VARENUM.HIO_VT_BSTR.swigValue()){
    	System.out.println(bstrProperty+"="+newValue.getPUtf8Val());
    }
}

@Override
public void onWhiteboardInstanceAdded(IHioWhiteboardInstance pInst) {
	Log.e(TAG, "onWhiteboardInstanceAdded, pInst id:"+pInst.getID());
    pInst.getID();
    pInst.getType();
    pInst.getAssociateID();
    // Both branches post the same event with the instance's current page ID, ID and type. The
    // non-creator branch reads those values on a new thread one second later, not during the
    // callback.
    if (MeetingActivity.mIsCreated){//自己是创建者
        EventBus.getDefault().post(new WhiteBoradInstanceShareEvent(pInst.getCurrentPageID(), pInst.getID(), pInst.getType()));
    }else {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    // An interrupted sleep is only printed, and the event is still posted
                    // afterwards.
                    Thread.sleep(1000);
                }catch (InterruptedException e){
                    e.printStackTrace();
                }
                // The post comes from the worker thread, so subscribers run on that thread unless
                // their subscription asks EventBus for another thread mode.
                EventBus.getDefault().post(new WhiteBoradInstanceShareEvent(pInst.getCurrentPageID(), pInst.getID(), pInst.getType()));
            }
        }).start();
    }
}

@Override
public void onWhiteboardInstanceRemoved(IHioWhiteboardInstance pInst) {
	Log.e(TAG, "onWhiteboardInstanceRemoved, pInst id:"+pInst.getID());
    // The values are copied out during the callback, so subscribers receive plain numbers rather
    // than the instance object.
    long currentpageindex = pInst.getCurrentPageID();
    long instanceid = pInst.getID();
    long type = pInst.getType();

    EventBus.getDefault().post(new WhiteBoradInstanceStopEvent(currentpageindex, instanceid, type));
}

@Override
public void onWhiteboardInstancePropertyChanged(String bstrProperty, CHioVariant oldValue, CHioVariant newValue,IHioWhiteboardInstance pInst) {
    // Uses the same type-tag dispatch as onWhiteboardPropertyChanged. Only the property name and
    // the new value are printed.
    Log.e(TAG,"MyWhiteboardService::onWhiteboardPropertyChanged()");
    if(newValue.getVt() == HIO_VARENUM.HIO_VT_UINT.swigValue()) {
        System.out.println(bstrProperty+"="+newValue.getUintVal());
    } else if(newValue.getVt() == HIO_VARENUM.HIO_VT_BOOL.swigValue()) {
        System.out.println(bstrProperty+"="+newValue.getBoolVal());
    } else if(newValue.getVt() == HIO_VARENUM.HIO_VT_I4.swigValue()) {
        System.out.println(bstrProperty+"="+newValue.getIntVal());
    } else if(newValue.getVt() == HIO_VARENUM.HIO_VT_I8.swigValue()) {
    	System.out.println(bstrProperty+"="+newValue.getLVal());
    } else if(newValue.getVt() == HIO_VARENUM.HIO_VT_BSTR.swigValue()){
    	System.out.println(bstrProperty+"="+newValue.getPUtf8Val());
    }
}

@Override
public void onWhiteboardPageAdded(long pageindex, long idOfInstanceOperator) {
	
}

@Override
public void onWhiteboardPageDeleted(long pageindex, long idOfInstanceOperator) {

}

@Override
public void onWhiteboardFocusChanged(long instanceid, boolean hasFocus) {
	
}

@Override
public void RollBackChangNotify(long associateid, long instanceid, boolean canundo,
								boolean canredo) {
	// Passes the native flags through unchanged, so subscribers learn whether undo and redo are
	// currently possible for that instance.
	EventBus.getDefault().post(new RollBackChangEvent(associateid,  instanceid, canundo,canredo));
}

/**
* (Undo)
* 
* @param instanceid ID Instance
 */
public int undo(long instanceid){
	// -1 means no service is held. Otherwise the native return code is passed back as it is, and
	// no other value is mapped.
	if(m_pWhiteboardService!=null)
		return m_pWhiteboardService.undo(instanceid);
	
	return -1;
}

/**
* (Redo)
* 
* @param instanceid ID Instance
 */
public int redo(long instanceid){
	// Uses the same pattern as undo: the native code, or -1 without a service.
	if(m_pWhiteboardService!=null)
		return m_pWhiteboardService.redo(instanceid);
	
	return -1;
}

/**
 * Style, cap and colour setters take both the instance ID and an operator ID and forward them in
 * that order.
 */
public int setLineStyle(long instanceid, long idOfInstanceOperator, long style){
	if(m_pWhiteboardService!=null)
		return m_pWhiteboardService.setLineStyle(instanceid,idOfInstanceOperator,style);
	
	return -1;
}

public int setLineCap(long instanceid, long idOfInstanceOperator, long cap){
	if(m_pWhiteboardService!=null)
		return m_pWhiteboardService.setLineCap(instanceid,idOfInstanceOperator,cap);
	
	return -1;
}
/**
* 
* @param instanceid ID Instance
* @param zoom
 */
public int whitheboard_zoom(long instanceid, int zoom){
	// The zoom value goes through as an int with no range check here.
	if(m_pWhiteboardService!=null)
		return m_pWhiteboardService.zoom(instanceid, zoom);
	
	return -1;
}

/**
* 
* @param instanceid ID Instance
* @param pageindex
 */
public int turnToPage(long instanceid,  int pageindex){
	// The page is chosen by index, not by page ID. getPageIdByIndex converts one to the other.
	if(m_pWhiteboardService!=null)
		return m_pWhiteboardService.turnToPage(instanceid,  pageindex);
	
	return -1;
}

/**
* 
* @param path 
 */
public int load(String path){
	if(m_pWhiteboardService!=null)
		return m_pWhiteboardService.load(path);
	
	return -1;
}

/**
* 
* @param dpiX
* @param dpiY
* @param instanceid
 */
public int create(int dpiX, int dpiY , int instanceid){
	// The instanceid parameter is an int here, unlike the long instance IDs the other methods
	// take.
	if(m_pWhiteboardService!=null)
		return m_pWhiteboardService.create(dpiX,dpiY,instanceid);
	
	return -1;
}

public int setColor(long instanceid, long idOfInstanceOperator, long color){
	if(m_pWhiteboardService!=null)
		return m_pWhiteboardService.setColor(instanceid, idOfInstanceOperator, color);
	
	return -1;
}

public int setToolType(long instanceid,  long type){
	if(m_pWhiteboardService!=null)
		return m_pWhiteboardService.setToolType(instanceid, type);
	
	return -1;
}

// 刷新白板。
public int refresh(long instanceid){
	if(m_pWhiteboardService!=null)
		return m_pWhiteboardService.refresh(instanceid);
	
	return -1;
}

/**
 * There are three addPage overloads. They forward the instance alone, the instance with an
 * operator ID, or the three values of the last overload, to the matching native call.
 */
public int addPage(long instanceid){
	if(m_pWhiteboardService!=null)
		return m_pWhiteboardService.addPage(instanceid);
	
	return -1;
}

public int addPage(long instanceid,int operatorId){
	if(m_pWhiteboardService!=null)
		return m_pWhiteboardService.addPage(instanceid,operatorId);
	
	return -1;
}

public int deletePage(long instanceid,int index){
	if(m_pWhiteboardService!=null)
		return m_pWhiteboardService.deletePage(instanceid, index);
	
	return -1;
}

public void setImageView(long instanceid, ImageView view){
	m_pImageView=view;
	if(m_pImageView!=null){
        // The matrix reset is posted to the view's queue so it runs after the current layout pass;
        // the view is captured, so a later call replacing or clearing the field does not change
        // which view is reset.
        final ImageView imageView = m_pImageView;
        // The 1 ms delay goes through the view's handler, so the runnable runs on the UI thread.
        imageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The MATRIX scale type makes the view draw through its image matrix. A new Matrix
                // is the identity, so the image shows at its own size from the top-left corner.
                imageView.setScaleType(ImageView.ScaleType.MATRIX);
                Matrix m = new Matrix();
                imageView.setImageMatrix(m);
            }
        }, 1);


	}
}

/**
 * Returns 0, not -1, when there is no service, so a caller looping up to this count makes no
 * calls.
 */
public int getPageFigureCount(long instanceid, int operation)
{
	if(m_pWhiteboardService!=null)
		return m_pWhiteboardService.getPageFigureCount(instanceid, operation);
	
	return 0;
	
}
public String getPageFigureByIndex(long instanceid, int operation,int index)
{
	if(m_pWhiteboardService!=null)
		return m_pWhiteboardService.getPageFigureByIndex(instanceid, operation,index);
	
	// The fallback is an empty string rather than null.
	return "";
	
}

	/**
	 * 获取当前页ID和页index。
	 */
public long getCurrentPage(long instanceid, SWIGTYPE_p_unsigned_int p){
	// p is a pointer handed to the native call, which can write a second result into it next to
	// the return value. Without a service, p is left untouched and -1 is returned.
	if(m_pWhiteboardService!=null)
		return m_pWhiteboardService.getCurrentPage(instanceid, p);
	
	return -1;
}

/**
 * @param instanceid
 * @return 返回总页数
 */
public long getPageCount(long instanceid){
	// The -1 fallback must not be taken as a page count.
	if(m_pWhiteboardService!=null)
		return m_pWhiteboardService.getPageCount(instanceid);
	
	return -1;
}

public int getPageIdByIndex(long instanceid, long nPageIndex){
	if(m_pWhiteboardService!=null)
		return m_pWhiteboardService.getPageIdByIndex(instanceid, nPageIndex);
	
	return -1;
}


public int setImageResFolder(String bstrFullPathFolder){
	if (m_pWhiteboardService!=null){
		return m_pWhiteboardService.setImageResFolder(bstrFullPathFolder);
	}
	
	return -1;
}


/**
 * 是否为白板创建者
 * @param instanceid
 * @return
 */
public boolean isCreated(long instanceid){
	// With no service, this reports the caller as not the creator of any instance.
	if (m_pWhiteboardService==null){
		return false;
	}
	return m_pWhiteboardService.isCreated(instanceid);
}

/**
 * 判断指定页码的页是否有图形
 * @param instanceid
 * @param nPageIndex
 * @return
 */
public boolean pageHaveFigure(long instanceid, int nPageIndex){
	if (m_pWhiteboardService==null){
		return false;
	}
	return m_pWhiteboardService.pageHaveFigure(instanceid, nPageIndex);
}

public int setFocus(long instanceId) {
	if(m_pWhiteboardService!=null){
		return m_pWhiteboardService.setFocus(instanceId);
	}
	return -1;
}

public int addPage(long weight, int heigth, int idOfPageNump) {
	if(m_pWhiteboardService!=null){
		return m_pWhiteboardService.addPage(weight, heigth, idOfPageNump);
	}
	return -1;
}
/**
 * 保存成文件。
 * @param instanceid
 * @param idOfFormat
 * @param bstrFullPathFilename
 * @return
 */
public  int save(long instanceid, int idOfFormat, String bstrFullPathFilename){
	if (m_pWhiteboardService!=null){
		return m_pWhiteboardService.save(instanceid, idOfFormat, bstrFullPathFilename);
	}
	return -1;
}


/**
* 白板拖动。
* @param instanceid
* @param dx
* @param dy
*/
public void scroll(long instanceid, long dx, long dy){
	// There is no result to return, so without a service the scroll is simply dropped.
	if (m_pWhiteboardService!=null){
		m_pWhiteboardService.scroll(instanceid, dx, dy);
	}
}

/**
 * 协同浏览
 * @param instanceid
 * @param isCoBrowsing
 * @return
 */
public int setCoBrowsing(long instanceid, boolean  isCoBrowsing){
	if (m_pWhiteboardService!=null){
		return m_pWhiteboardService.setCoBrowsing(instanceid, isCoBrowsing);
	}
	return -1;
}


/**
 * Unlike most calls here, the pointer methods take only coordinates and no instance ID.
 */
public int mouseUp(int x,int y){
	if (m_pWhiteboardService!=null){
		return m_pWhiteboardService.mouseUp(x,y);
	}
	
	return -1;
}

public int mouseDown(int x,int y){
	if (m_pWhiteboardService!=null){
		return m_pWhiteboardService.mouseDown(x, y);
	}
	
	return -1;
}

public int clearScreen(long instanceid , int idOfInstanceOperator, long operatorObjectID){
	if (m_pWhiteboardService!=null){
		return m_pWhiteboardService.clearScreen(instanceid, idOfInstanceOperator, operatorObjectID);
	}
	return -1;
}

public int mouseMove(int x,int y){
	if (m_pWhiteboardService!=null){
		return m_pWhiteboardService.mouseMove(x,y);
	}
	return -1;
}

/**
 * 同步异步。
 * @param instanceid
 * @param isSyn
 * @return
 */
public int  setSynchronization(long instanceid ,boolean isSyn){
	if (m_pWhiteboardService!=null){
		return m_pWhiteboardService.setSynchronization(instanceid, isSyn);
	}
	return -1;
}

/**
 * The view is passed as a plain Object and is forwarded unchecked to the native showView.
 */
public int showView(long instanceid, Object view){
	if (m_pWhiteboardService!=null){
		return m_pWhiteboardService.showView(instanceid, view);
	}
	return -1;
}
public int stopView(long instanceid){
	if (m_pWhiteboardService!=null){
		return m_pWhiteboardService.stopView(instanceid);
	}
	return -1;
}

}
