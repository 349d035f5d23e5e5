/*
 * Wraps a native video and voice engine API (ViEAndroidJavaAPI) behind one process-wide object for
 * Android calls. Static fields hold the engine handle, the first context, the audio start/stop
 * flags and four ID maps. Instance fields track camera, preview, share and receive-view state,
 * mostly under cameraControlLock. Call GetAVEngine first: it sets the context and maps that
 * GetInstance, SetUpAudio, SetUpVideo and the view methods rely on. Video work runs SetUpVideo,
 * then StartVideoCapture, then VideoStartPreview or StartShare, with Exit undoing it. An
 * orientation listener and the Bluetooth receiver push device changes into
 * SetVideoRotatedOritation and the registered listener.
 */
package org.webrtc;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.media.audiofx.AcousticEchoCanceler;
import android.os.Build;
import android.os.Environment;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.telnevio.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import org.webrtc.videoengine.ViEAndroidGLES20;
import org.webrtc.videoengineapp.IViEAndroidCallback;
import org.webrtc.videoengineapp.ViEAndroidJavaAPI;

 /**
  * Implements the engine callback interface, so StartShare can register this object through
  * SetCallback for the share channel's statistics reports.
  */
 public class JAVEngine implements IViEAndroidCallback 
{
	
	public enum RenderType {
		 OPENGL,
		 SURFACE,
		 MEDIACODEC};

	public static final int ANDROID_CMD_START_PREVIEW = 101;
	public static final int ANDROID_CMD_STOP_PREVIEW = 102;
	public static final int ANDROID_PREVIEW_ID = 201;
	/**
	 * Serialises camera, preview, share and rotation changes. StartView, VideoStartPreview,
	 * StartShare, SetShare and SwitchFacingOrBackCamera release it before they call
	 * SetVideoRotatedOritation, which takes it again itself.
	 */
	private ReentrantLock cameraControlLock = new ReentrantLock();
	/**
	 * Static because every voice method is static; it guards mute, echo control, device, volume,
	 * scaling and the stop-playout and stop-listen calls. The start methods and the send methods
	 * do not take it.
	 */
	private static ReentrantLock audioControlLock = new ReentrantLock();
	private boolean enableLog = false;
	/**
	 * Per-channel call counters for PlayVideo's sampled logging; StartView resets an entry. They
	 * are indexed directly by the engine channel number, so a channel must lie in 0..15 to be
	 * counted.
	 */
	private int[] playVideoCount = new int[16];
	RenderType renderType = RenderType.OPENGL;

	private final  static String TAG = "JAVEngine";
	
	 /**
	  * -1 means no share channel exists; StartShare sets it and StopShare and Exit put it back to
	  * -1.
	  */
	 private int shareVideoChannel = -1;
	 /**
	  * Last receive channel created by StartView; SetVideoRotatedOritation rotates the rendered
	  * surfaces only once this is 0 or more.
	  */
	 public static int currentViewChann = -1;
	 /**
	  * Local preview render channel from VideoStartPreview, or -1 when no preview channel is open.
	  */
	 private int previewChannel = -1;
	 
	 /**
	  * Static voice state shared by all callers: the channel fields record the last channel passed
	  * to a successful start, and the status flags make each start and stop call a no-op when it
	  * is already in that state.
	  */
	 public static int voiceChannel = -1;
	 public static int sendChannel = -1;
	 public static int playOutChannel = -1;
	 public static int listenChannel = -1;
	 public static int numVoiceCodec = -1;
	 public static boolean shareStatus = false;
	 private boolean enableTrace = true;
	 public static boolean muteStatus = false;
	 public static boolean speakerStatus = false;
	 /**
	  * audioSetuped gates SetUpAudio and VoE_Delete; audioTerminated gates VoE_Terminate, and
	  * SetUpAudio clears it so termination can run again.
	  */
	 public static boolean audioSetuped = false;
	 public static boolean audioTerminated = true;
	 public static boolean audioSendStatus = false;
	 public static boolean audioPlayOutStatus = false;
	 public static boolean audioListenStatus = false;

	//view 
	private SurfaceView localSurfaceView = null;
	private SurfaceView remoteSurfaceView = null;
	private SurfaceView svLocal = null;

	/**
	 * Receive codec size kept in portrait form (width not larger than height) by StartView and
	 * SetView, and reused by VideoStartView.
	 */
	private  int viewCodecWidth = 240;
	private  int viewCodecHeight= 320;
	/**
	 * Send codec size of the share channel, also portrait form; SetVideoRotatedOritation swaps the
	 * two when the device is landscape.
	 */
	private  int shareCodecWidth = 240;
	private  int shareCodecHeight = 320;
	/**
	 * Shared by every SetSendCodec and SetReceiveCodec call, with the send and receive frame rates
	 * below.
	 */
	private static final int INIT_BITRATE = 512;
	private static final int SEND_CODEC_FRAMERATE = 12;
	private static final int RECEIVE_CODEC_FRAMERATE = 15;

	//video 

	private boolean usingFrontCamera = true;
	/**
	 * Passed to the engine's encoder switch when StartShare creates the share channel;
	 * SwitchHwEncoderOrSwEncoder only changes this value.
	 */
	private int encoderMode = 1;

	/**
	 * Static so GetInstance can drop it and DestoryInstance and Exit can disable it.
	 */
	private static OrientationEventListener mOrientationEventListener = null;
	/**
	 * Two-way maps between the facing index (1 front, 0 rear) and the camera ID returned by
	 * StartCamera; StartVideoCapture and VideoStartAnotherPreview use them to skip reopening a
	 * device already started.
	 */
	private static Map<Integer,Integer> mapCameraIDtoDeviceID = null;
	private static Map<Integer,Integer> mapDeviceIDtoCameraID = null;

	
	/**
	 * Two-way maps between caller group IDs and receive channels; both are created in GetAVEngine,
	 * so any view method before it throws a NullPointerException.
	 */
	private static Map<Integer,Integer> mapVideoChanneltoGroupID = null;
	private static Map<Integer,Integer> mapGroupIDtoVideoChannel = null;

	    
	    /**
	     * Codec descriptions fetched in VoE_SetSendCodec; entries are overwritten in place with
	     * their stripped forms.
	     */
	    private static String[] mVoiceCodecsStrings = null;
	 
	  //video oritation support:  
	  //0: means normal oritation, same to DeviceOritation 0 (portait)
	  //90: means video rotate 90 clockwise, same to DeviceOritation 90 (landscape with left bottom)
	  //180: means video rotate 180 clockwise, same to DeviceOritation 180 (portait USD)
	  //270: means video rotate 270 clockwise, same to DeviceOritation 270 (landscape with right bottom)
	  private int rotationDegree = -1;//used to lock video orientation
	  /**
	   * Extra degrees added to every capture rotation; SetUpVideo sets it to 180 for one brand and
	   * model pair and 0 otherwise.
	   */
	  private int rotationDegreeAdjust = 0;//used to adjuse videoorientation
	  /**
	   * Mount orientation read from the engine for the chosen facing when capture starts.
	   */
	  private int currentCameraOrientation = 0;//used to compute video rotation oritation
	  
	   //following is video default param
	  private int cameraId =-1;
      /**
       * StartRender is called in VideoStartAnotherPreview only when this equals 1.
       */
      private int isRender = 0;
      /**
       * Codec type passed to every send and receive codec call.
       */
      private int codecType = 3;
	    
	  /**
	   * Context from the first GetAVEngine call; used for the orientation listener, window
	   * service, receiver registration and codec setup.
	   */
	  private  static Context m_avEngineAct;
	  private  Context m_act;
	  private  Context inst;
	  
	  /**
	   * Counts GetAVEngine and ReleaseAVEngine calls; the engine reference is dropped when it
	   * returns to 0.
	   */
	  private   static int refCount = 0;
      
	  /**
	   * Created once by GetAVEngine and shared by all static and instance methods.
	   */
	  private static ViEAndroidJavaAPI m_vieAndroidAPI = null;
      private static JAVEngine m_instance = null;
      /**
       * Last orientation sent from the listener, in video degrees; -1 forces the next reading to
       * be applied.
       */
      private static int mOrientation = 0;
       
       /**
        * Receiver of Bluetooth connect and disconnect events; may stay null, and the receiver
        * checks for that.
        */
       private static BlueToothMonitorListener blueToothState = null;
  	
  	//blue tooth state listener
  	public abstract static class BlueToothMonitorListener
  	{
  		/**
  		 * Codes share numbering with GetBlueToothDeviceState's return values: 0 no adapter, 1
  		 * connected, 2 disconnected, 4 adapter off.
  		 */
  		public static final int BLUE_TOOTH_NOTSURPPORTED = 0;
  		//blue tooth device connected
  		public static final int BLUE_TOOTH_CONNECTED = 1;
  		//blue tooth device disconnected
  		public static final int BLUE_TOOTH_DISCONNECTED = 2;	   
  		public static final int BLUE_TOOTH_OPENED = 3;	
  		public static final int BLUE_TOOTH_CLOSED = 4;	
  		/**
  		 * Called from the broadcast receiver on the thread that delivers broadcasts, with
  		 * CONNECTED or DISCONNECTED.
  		 */
  		public abstract void notifyBlueToothMonitorState(int state);
  		 
  	}

 
  	//blue tooth monitor
	 public class BluetoothStateBroadcastReceive extends BroadcastReceiver {
	        /**
	         * Registered by registerBluetoothReceiver; it notifies the listener on ACL connect and
	         * disconnect and only logs adapter on/off changes.
	         */
	        @Override
	        public void onReceive(Context context, Intent intent) {
	            String action = intent.getAction();
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                switch(action){
                    case BluetoothDevice.ACTION_ACL_CONNECTED:
                    	// A new ACL link alone is not enough: the listener hears CONNECTED only if
                    	// one of the a2dp, headset or health profile states is 1 or 2
                    	// (BluetoothProfile connecting or connected).
                    	BluetoothAdapter bluetoothAdapter =    
                    			BluetoothAdapter.getDefaultAdapter();
                    	 //(device)判断配置文件中设备的连接方式   
                        int a2dp = bluetoothAdapter.getProfileConnectionState(2); // 可操控蓝牙设备，如带播放暂停功能的蓝牙耳机   
                        int headset = bluetoothAdapter.getProfileConnectionState(1); //如果为手机蓝牙连接打电话   
                        int health = bluetoothAdapter.getProfileConnectionState(3);  //蓝牙体感设备 
                        int PAN = bluetoothAdapter.getProfileConnectionState(7); //蓝牙共享网络   
                        if(a2dp == 2 || a2dp == 1 || 
                        		headset == 2 || headset == 1 || 
                        		health == 2 || health == 1 ){
                        	if (blueToothState != null)
                        	   blueToothState.notifyBlueToothMonitorState(
                        		   blueToothState.BLUE_TOOTH_CONNECTED);
                        	Log.e(TAG, "蓝牙设备已连接");
                        }
                        
                        break;
                    // Any ACL disconnect is reported, with no profile check.
                    case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                    	if (blueToothState != null)
                         	   blueToothState.notifyBlueToothMonitorState(
                         		   blueToothState.BLUE_TOOTH_DISCONNECTED);
                    	Log.e(TAG, "蓝牙设备已断开");
                    	break;
                    // Adapter state changes are only logged; the listener's OPENED and CLOSED
                    // codes are not sent here.
                    case BluetoothAdapter.ACTION_STATE_CHANGED:
                        int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                        switch (blueState){
                            case BluetoothAdapter.STATE_OFF:
                            	Log.e(TAG, "蓝牙已关闭");
                                break;
                            case BluetoothAdapter.STATE_ON:
                            	Log.e(TAG, "蓝牙已开启");
                            break;
                        }
                        break;

                }
            }
	    };
	    
	    /**
	     * Created on the first registration and set back to null by unregisterBluetoothReceiver.
	     */
	    private BluetoothStateBroadcastReceive mReceive = null;

	    /**
	     * Set by SetUpVideo and cleared by Exit, so engine video setup runs once per Exit cycle.
	     */
	    private boolean isVideoInited = false;
        /**
         * isPreviewed and isCaptured record whether a preview channel is open and whether capture
         * has been started; the preview, share and stop methods branch on both.
         */
        private boolean isPreviewed = false;	
        private boolean isCaptured = false;	
	    
	    
	    /**
	     * Lazily builds the single instance and its orientation listener. m_avEngineAct must
	     * already be set by GetAVEngine, because the listener is built with it.
	     */
	    public static JAVEngine GetInstance()
	 	{
	 		
	 		if(m_instance == null)
	 		{
	 			// The constructor also assigns m_instance, so the listener below can use it.
	 			m_instance = new JAVEngine();	
	 			
	 			//create orientation listener 
	 			if(mOrientationEventListener !=null)
	 			{
	 			  mOrientationEventListener = null;
	 			  mOrientation = -1;  
	 			}
		   		mOrientationEventListener = new OrientationEventListener(m_avEngineAct, 
		   				SensorManager.SENSOR_DELAY_NORMAL) {
		   	            @Override
		   	            public void onOrientationChanged(int rotation) {
		   	            // Sensor angle is snapped to 90, 180 or 270 only within 10 degrees of
		   	            // those marks, and to 0 for 0..9 or 351..359. Angles in between keep
		   	            // changeDegree false, so no update. Example: 85 gives 90; 45 gives no
		   	            // change.
		   	            if (rotation == OrientationEventListener.ORIENTATION_UNKNOWN) {
		   	               return;  
		   	            }
		   	            int degree = 0;  
		                boolean changeDegree = true;  
		                if (rotation <= 350 && rotation >= 10) {  
		                    if (rotation > 80 && rotation < 100) {  
		                        degree = 90;  
		                    } else if (rotation > 170 && rotation < 190) {  
		                        degree = 180;  
		                    } else if (rotation > 260 && rotation < 280) {  
		                        degree = 270;  
		                    } else {  
		                        degree = 0;  
		                        changeDegree = false;  
		                    }  
		                } else {  
		                    changeDegree = true;  
		                    degree = 0;  
		                }  
		                // Turns device tilt into video rotation: 90 becomes 270, 270 becomes 90,
		                // while 0 and 180 stay.
		                degree = (360-degree)%360;
                        // Fires only on a real change, so the steady stream of sensor events does
                        // not keep re-rotating the engine.
                        if (changeDegree && (degree != mOrientation)) {
                        	Log.e(TAG, "mainactivity change video oritation, degree:" + degree);
                        	mOrientation = degree;
                        	m_instance.SetVideoRotatedOritation(degree);
	                        }
                    }
	            };
	            // Devices that cannot detect orientation get rotation only from explicit
	            // SetVideoRotatedOritation calls.
	            if(mOrientationEventListener.canDetectOrientation())
	              mOrientationEventListener.enable();
	            else Log.d(TAG,"Can't Detect Orientation");
	 		}
	 		
            Log.d(TAG,"GetInstance");
	 		
	 		
	 		return m_instance;
	 	}
	    
	 
	 	/**
	 	 * Drops the singleton and stops orientation events; channels, cameras and the engine are
	 	 * released by Exit and ReleaseAVEngine, not here.
	 	 */
	 	public static void DestoryInstance()
	 	{
	 		if(m_instance != null)
	 		{
	 			m_instance = null;
	 			
	 		}
	 		
	 		if(mOrientationEventListener != null)
	 		        mOrientationEventListener.disable(); 
	 			
	 	    Log.d(TAG,"Destory this Instance");
	 	}
	 	
	 	public void OnDestroy()
	 	{
	 		
	 	}
	 	
	 	/**
	 	 * Private so instances come only from GetInstance.
	 	 */
	 	private JAVEngine()
	 	{
	 		m_instance = this;
	 	}

	    /**
	     * Creates the engine wrapper with the application context and the four ID maps on the
	     * first call only; later contexts are ignored. Each call adds 2 to refCount while
	     * ReleaseAVEngine subtracts 1, so one GetAVEngine takes two releases (2, 1, 0) before the
	     * handle is dropped.
	     */
	    public static  ViEAndroidJavaAPI GetAVEngine(Context _act)
	    {
	    	// create the API only one time
	    	if( m_vieAndroidAPI == null)
	    	{ 
	    		Log.d(TAG,"GetAVEngine");
	    		m_avEngineAct = _act;
	    		m_vieAndroidAPI = new ViEAndroidJavaAPI(_act.getApplicationContext());
	    		mapGroupIDtoVideoChannel = new HashMap<Integer,Integer> ();
	    		mapVideoChanneltoGroupID = new HashMap<Integer,Integer> ();
	    		mapDeviceIDtoCameraID = new HashMap<Integer,Integer> ();
	    		mapCameraIDtoDeviceID = new HashMap<Integer,Integer> ();
	    		
	    	}
	    	refCount = 	refCount +2;	    	Log.d(TAG,"GetAVEngine:"+refCount);

	    	 return  m_vieAndroidAPI;
	    	
	    } 
	    
	    /**
	     * refCount never goes below 0. At 0 only the static reference is cleared; the engine is
	     * not terminated and the maps stay.
	     */
	    public static  void ReleaseAVEngine()
	    {
	    	if(refCount > 0)
	    	refCount -- ;
	    	
	    	if(refCount == 0 )
	    	{
	    		m_vieAndroidAPI = null;
	    	}
	    	
	    	Log.d(TAG,"ReleaseAVEngine:"+refCount);
	    	 
	    	
	    }
	   
	// removes every part from startTag up to (not including) endTag
	private static String GetValidAudioCodecString(String codecString, String startTag, String endTag)
	{
		while (true)
		{
			int startIndex = codecString.indexOf(startTag);
			if (startIndex == -1)
				return codecString;
			int endIndex = codecString.indexOf(endTag, startIndex);
			if (endIndex == -1)
				break;
			codecString = codecString.substring(0, startIndex) + codecString.substring(endIndex, codecString.length());
		}
		return codecString;
	}

	
	/**
	 * Creates and initialises the voice engine once; later calls return until VoE_Delete clears
	 * audioSetuped. A temporary channel gets loopback port 1234 as its send destination and is
	 * deleted at the end. audioMaxLevel is passed straight to VoE_Create.
	 */
	public static void SetUpAudio(int audioMaxLevel)
	{
		Log.d(TAG,"SetUpAudio"+":"+audioMaxLevel);

		if(audioSetuped ==true)
		{
			return ;
			
		}
		m_vieAndroidAPI.VoE_Create(m_avEngineAct.getApplicationContext(),audioMaxLevel);
		m_vieAndroidAPI.VoE_Init(true);
		int voeChannel  = m_vieAndroidAPI.VoE_CreateChannel();
		// Note: 1234 and 1235 are default ports in AVengine
		if (m_vieAndroidAPI.VoE_SetSendDestination(voeChannel, 1234,
				"127.0.0.1") != 0) {
			Log.d(TAG,
					"VoE set send  destination failed");
		}

		// Both flags are set even when setting the send destination failed; only the log shows it.
		audioSetuped = true;
		audioTerminated = false;
		
		 m_vieAndroidAPI.VoE_DeleteChannel(voeChannel);
		 
	}
	
	/**
	 * Also stores the new channel in the static voiceChannel, so the latest channel overwrites any
	 * earlier one.
	 */
	public static int VoE_CreateChannel()
	{
		JAVEngine.voiceChannel = m_vieAndroidAPI.VoE_CreateChannel();
		Log.d(TAG,"get voiceChannel:"+voiceChannel);
		return voiceChannel;
		
	}
	
	public static void VoE_DeRegisterExternalTransport(int voiceChannel)
	{
		if (m_vieAndroidAPI.VoE_DeRegisterExternalTransport(voiceChannel) != 0) {
			Log.d(TAG,
					"VoE DeRegister External Transport failed");
		}
	}
	
	/**
	 * Runs the engine delete only after SetUpAudio; clearing audioSetuped lets SetUpAudio create
	 * the engine again. audioTerminated is left to VoE_Terminate.
	 */
	public static void VoE_Delete()
	{
		Log.d(TAG,"VoE delete started");
		if(audioSetuped == false)
		{
		   Log.d(TAG,"VoE delete error");
		   return;
		}
		
		if(audioSetuped == true)
		{
		   m_vieAndroidAPI.VoE_Delete();
		   Log.d(TAG,"VoE delete ok");
		}
		 audioSetuped = false;

	}
	public static void VoE_DeleteChannel(int voiceChannel)
	{
		
		if (m_vieAndroidAPI.VoE_DeleteChannel(voiceChannel) != 0) {
			Log.d(TAG,"VoE delete channel failed");
		}

		
	}
	/**
	 * Caches the engine's answer in muteStatus under the audio lock and returns that copy.
	 */
	public static boolean VoE_GetInputMute()
	{
		audioControlLock.lock();
		muteStatus = m_vieAndroidAPI.VoE_GetInputMute();
		Log.d(TAG,"GetInputMute:"+muteStatus);
		audioControlLock.unlock();
		
		return muteStatus;
		
	}

	/**
	 * With no engine, returns the last cached speakerStatus, which is false until a query has
	 * succeeded.
	 */
	public static boolean VoE_GetLoudspeakerStatus()
	{
		audioControlLock.lock();
		
		if(m_vieAndroidAPI==null)
		{
		   Log.d(TAG,"VoE_GetLoudspeakerStatus failed with audio is not init");
	
		}
		else
		{
		  speakerStatus = m_vieAndroidAPI.VoE_GetLoudspeakerStatus();
		  Log.d(TAG,"VoE_GetLoudspeakerStatus: "+speakerStatus);
	
		}
		audioControlLock.unlock();
		

		return speakerStatus;
		
	}

	public static void VoE_SetVADStatus(int channel ,boolean enableVAD,int mode,boolean disableDTX)
	{
	}
	
	public static void VoE_SetNSStatus(boolean enableNS )
	{
	}
	
	public static void VoE_SetAGCStatus(boolean enableAGC)
	{
	}
	
	/**
	 * Only one send can be active across all channels: returns -1 if any send is running or the
	 * engine call fails, and 0 after recording the channel.
	 */
	public static int VoE_StartSend(int channel)
	{
		Log.e(TAG,"VoE_StartSend, start audio packet send");
	    if (audioSendStatus == true)
	    	return -1;
		if(m_vieAndroidAPI.VoE_StartSend(channel) != 0)
		{
			Log.d(TAG,"VoE stop send failed");
			return -1;
		}
		sendChannel = channel;
		audioSendStatus = true;
		return 0;

	}
	
	/**
	 * The flag is cleared even when the engine call fails, so a later VoE_StartSend is not
	 * blocked; the channel argument is not compared with sendChannel.
	 */
	public static void VoE_StopSend(int channel)
	{
		if (audioSendStatus == false)
			return;
		Log.e(TAG,"VoE_StopSend, stop audio packet send");
		if(m_vieAndroidAPI.VoE_StopSend(channel) != 0)
		{
			Log.d(TAG,"VoE stop send failed");
		}

		audioSendStatus = false;
	}
	
	public static void VoE_RegisterExternalTransport(int voiceChannel)
	{
		if (m_vieAndroidAPI.VoE_RegisterExternalTransport(voiceChannel) != 0) {
			Log.d(TAG,
					"VoE Register External Transport failed");
		}
	}
	
	/**
	 * The engine's return value is only logged; nothing reaches the caller.
	 */
	public static void VoE_GetSendCodec(int channel)
	{
		int sendCodec =0;
		if ((sendCodec=m_vieAndroidAPI.VoE_GetSendCodec(channel)) != 0) {
			Log.d(TAG,"VoE get send codec failed");
		}

	}
	
	/**
	 * Caches the count in numVoiceCodec as well as returning it.
	 */
	public static int VoE_NumOfCodecs()
	{
		numVoiceCodec =	m_vieAndroidAPI.VoE_NumOfCodecs();
		Log.d(TAG,"get codec:"+numVoiceCodec);
		return numVoiceCodec;
		
	}
	
	public static void VoE_SetSendCodec(int channel, int codecNumber)
	{
		Log.e(TAG,"VoE_SetSendCodec, start audio encode");

		if (m_vieAndroidAPI.VoE_SetSendCodec(channel, 9) != 0) {
			Log.d(TAG,
					"VoE set send codec failed");
		}
	}
	
	/**
	 * Resolves a codec name to an engine index. It starts from the current send codec index, or 6
	 * if that is negative. It then takes the first stripped description containing codecName.
	 * Matching is a substring test, so a short name stops at the first longer entry that contains
	 * it.
	 */
	public static void VoE_SetSendCodec(int channel, String codecName)
	{
		Log.e(TAG,"VoE_SetSendCodec, start audio encode, encname:" + codecName);
		int codecIndex = m_vieAndroidAPI.VoE_GetSendCodec(channel);
		if (codecIndex < 0)
			codecIndex = 6;
		// Fetched fresh on every call, then overwritten in place below, so the static array keeps
		// the stripped strings.
		mVoiceCodecsStrings = m_vieAndroidAPI.VoE_GetCodecs();
		for (int i = 0; i < mVoiceCodecsStrings.length; i++)
		{
			// strip the type and packet size parts before matching the codec name
			mVoiceCodecsStrings[i] = GetValidAudioCodecString(mVoiceCodecsStrings[i], "type:", "freq:");
			mVoiceCodecsStrings[i] = GetValidAudioCodecString(mVoiceCodecsStrings[i], "pac:", "ch:");
			if (mVoiceCodecsStrings[i].contains(codecName))
			{
				Log.e(TAG,"VoE_SetSendCodec, found codec index:" + i + ", paramers:" + mVoiceCodecsStrings[i]);
				codecIndex = i;
				break;
			}
		}

		if (m_vieAndroidAPI.VoE_SetSendCodec(channel, codecIndex) != 0) {
			Log.d(TAG,
					"VoE set send codec failed");
		}
	}
	
	/**
	 * Engine echo control is changed only when the platform AcousticEchoCanceler is unavailable;
	 * if it is available, the short-circuit skips the engine call and the enable flag has no
	 * effect.
	 */
	public static void VoE_SetECStatus(boolean enable)
	{
		audioControlLock.lock();
		
		if (!AcousticEchoCanceler.isAvailable() && m_vieAndroidAPI.VoE_SetECStatus(enable) != 0) {
			Log.d(TAG,"VoE set EC Status failed");
		}
		audioControlLock.unlock();

	}
	
	/**
	 * Mute changes go through the audio lock, like VoE_GetInputMute, so a read and a write never
	 * overlap.
	 */
	public static void VoE_SetInputMute(boolean enable)
	{
		audioControlLock.lock();
		
		if (m_vieAndroidAPI.VoE_SetInputMute(enable) != 0) {
			Log.d(TAG,"VoE set input mute failed");
		}
		audioControlLock.unlock();

	}
	
	/**
	 * Unlike the getter, this does not take the audio lock; it only checks that the engine exists.
	 */
	public static void VoE_SetLoudspeakerStatus(boolean enable)
	{
		if(m_vieAndroidAPI==null)
		{
			Log.d(TAG,"VoE_SetLoudspeakerStatus failed with audio is not init");
		
		}
		else
		{
			Log.d(TAG,"VoE_SetLoudspeakerStatus: "+enable);
		
			if (m_vieAndroidAPI.VoE_SetLoudspeakerStatus(enable) != 0) {
				Log.d(TAG, "VoE_SetLoudspeakerStatus failed");
			}
		}
	}
	
	public static void VoE_SetRecordingDevice(int index)
	{
		audioControlLock.lock();
		


		if (m_vieAndroidAPI.VoE_SetRecordingDevice(index) != 0) {
			Log.d(TAG,"VoE set Recording Device status failed");
		}
		audioControlLock.unlock();

	}
	
	public static void VoE_SetSpeakerVolume(int volume)
	{
		audioControlLock.lock();
		
		
		if (m_vieAndroidAPI.VoE_SetSpeakerVolume(volume) != 0) {
			Log.d(TAG,"VoE set speaker volume failed");
			}
		audioControlLock.unlock();

	}
	
	/**
	 * Same one-at-a-time rule as VoE_StartSend: -1 if playout is already running or the engine
	 * fails; playOutChannel is set only on success.
	 */
	public static int  VoE_StartPlayout(int voiceChannel)
	{
		if (audioPlayOutStatus == true)
			return -1;
		if(m_vieAndroidAPI.VoE_StartPlayout(voiceChannel) != 0)
		{
		   Log.d(TAG,"VoE start playout failed");
		   return -1;
		}
		
		playOutChannel = voiceChannel;


		audioPlayOutStatus = true;
		return 0;
	}
	
	/**
	 * The status flag is tested before the lock is taken, and it is cleared even when the engine
	 * stop fails.
	 */
	public static void VoE_StopPlayout(int voiceChannel)
	{
		if (audioPlayOutStatus == false)
			return;
		Log.e(TAG,"VoE_StopPlayout, stop audio playout");

		audioControlLock.lock();
		if(m_vieAndroidAPI.VoE_StopPlayout(voiceChannel) != 0)
		{
		   Log.d(TAG,"VoE stop playout failed");
		}

		audioPlayOutStatus = false;
		audioControlLock.unlock();

	}
	
	/**
	 * listenChannel and the flag are set even if the engine start fails, so a failed start counts
	 * as listening until VoE_StopListen.
	 */
	public static void VoE_StartListen(int voiceChannel)
	{
		if (audioListenStatus == true)
			return;

		if(m_vieAndroidAPI.VoE_StartListen(voiceChannel) != 0)
		{
			   Log.d(TAG,"VoE start listen failed");
			   
			   
		}
		
		listenChannel = voiceChannel;

		audioListenStatus = true;
		
	}
	
	/**
	 * Same pattern as VoE_StopPlayout: the flag is checked before locking and cleared whatever the
	 * engine returns.
	 */
	public static void VoE_StopListen(int voiceChannel)
	{
		if (audioListenStatus == false)
			return;
		Log.e(TAG,"VoE_StopListen, stop audio listen");
		audioControlLock.lock();
		if(m_vieAndroidAPI.VoE_StopListen(voiceChannel) != 0)
		{
		   Log.d(TAG,"VoE stop listen failed");
		}
		
		audioListenStatus = false;
		audioControlLock.unlock();

		
	}
	
	/**
	 * Local file playback is passed through; failure is only logged and the caller gets nothing
	 * back.
	 */
	public static void VoE_StartPlayingFileLocally(int voiceChannel , String fileName, boolean useExternalMedia)
	{
		if(m_vieAndroidAPI.VoE_StartPlayingFileLocally(voiceChannel, fileName, useExternalMedia) != 0)
		{
		   Log.d(TAG,"VoE Start Playing File Locally failed");
		}
		
	}
	
	public static void VoE_StopPlayingFileLocally(int voiceChannel)
	{
		if(m_vieAndroidAPI.VoE_StopPlayingFileLocally(voiceChannel) != 0)
		{
		   Log.d(TAG,"VoE Stop Playing File Locally failed");
		}
		
	}
	
	/**
	 * Scaling changes are serialised with the other audio controls by the audio lock.
	 */
	public static void VoE_SetChannelOutputVolumeScaling(int channel, float scaling)
	{
		audioControlLock.lock();
		if(m_vieAndroidAPI.VoE_SetChannelOutputVolumeScaling(channel, scaling) != 0)
		{
		   Log.d(TAG,"VoE Set Channel Output Volume Scaling status failed");
		}
		audioControlLock.unlock();

		
	}
	
	
	/**
	 * Runs the engine terminate once per SetUpAudio; audioTerminated is set even when the engine
	 * reports failure, so a repeated call returns early.
	 */
	public static void VoE_Terminate()
	{
		Log.d(TAG,"VoE terminate started");
		if(audioTerminated == true)
		{
			Log.d(TAG,"VoE terminate error");
			return;
		}
	
		Log.d(TAG,"VoE terminate invoke VoE_Terminate start");
		if(m_vieAndroidAPI.VoE_Terminate() != 0)
		{
			Log.d(TAG,"VoE terminate invoke VoE_Terminate failed");

		}
		 audioTerminated = true;
		Log.d(TAG,"VoE terminate invoke VoE_Terminate end");
	}
	
    /**
     * Registers on the static context from GetAVEngine. The receiver object is reused, but each
     * call registers it again; SetUpVideo calls this after its one-time init.
     */
    private void registerBluetoothReceiver()
    {
		if (mReceive == null)
			mReceive = new BluetoothStateBroadcastReceive();
    	IntentFilter filter = new IntentFilter();
        filter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");  
        filter.addAction("android.bluetooth.device.action.ACL_CONNECTED");
        filter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
        filter.addAction("android.bluetooth.BluetoothAdapter.STATE_OFF");
        filter.addAction("android.bluetooth.BluetoothAdapter.STATE_ON");
        m_avEngineAct.registerReceiver(mReceive, filter);
    }
    
    /**
     * Safe to call twice: after the first call mReceive is null and the second does nothing.
     */
    private void unregisterBluetoothReceiver()
    {
        if (mReceive != null)
        {
        	m_avEngineAct.unregisterReceiver(mReceive);
        	mReceive = null;
        }
    }
    
    public void AecFilterDestroy()
    {
    	m_vieAndroidAPI.WebRtcAecmFilterDestroy();
    }
    
    /**
     * Converts the engine's status into 0 on success and -1 on any non-zero result.
     */
    public int AecFilterProcess(byte[] nearendNoisy, byte[] farend, byte[] out, int nrOfSamples, 
    		             int msInSndCardBuff, int skew, float RxRms, float TxRms)
    {
    	if (m_vieAndroidAPI.WebRtcAecmFilterProcess(nearendNoisy,farend,out,nrOfSamples,msInSndCardBuff,skew,RxRms,TxRms) != 0)
		{
			Log.d(TAG,"VoE aec filter process failed");
			return -1;
		}
    	return 0;
    }

	/**
	 * Passes the path straight to the engine's log setting.
	 */
	public void SetLog(String logPath) {
		Log.d("ytr", "SetLog:" + logPath);
		m_vieAndroidAPI.SetLog(logPath);
	}

	/**
	 * Creates a receive channel for a group and renders it on renderView. Size is capped by area,
	 * then stored with width not larger than height. 1280x720 (921600 ≥ 307200) becomes 640x480
	 * and then 480x640. 320x240 stays under the cap and becomes 240x320. 1000x300 (300000) passes
	 * the cap and becomes 300x1000.
	 */
	public void StartView(int groupId, int codecWidth, int codecHeight, int phoneFlag, SurfaceView renderView)
	{
		Log.e(TAG, "StartView:" + groupId +":"+codecWidth+":"+codecHeight+":"+codecType);

       // The lock covers channel creation and setup; it is released before the rotation is
       // reapplied because SetVideoRotatedOritation locks on its own.
       cameraControlLock.lock();
	   if (codecWidth * codecHeight >= 640 * 480){
		   codecWidth = 640;
		   codecHeight = 480;
	   }
	   if(codecWidth > codecHeight)
        {	   
		  viewCodecWidth = codecHeight;
	      viewCodecHeight = codecWidth;
        }
       else
       {
    	  viewCodecWidth = codecWidth;
	      viewCodecHeight = codecHeight;
    	   
       }
	   int ret = 0;
		int channel = 0;

		// The first video call, here or in StartShare, fetches the engine once; enableLog records
		// that it is done.
		if(enableLog == false)
			{
			String logPath = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/engin.log";
			m_vieAndroidAPI.GetVideoEngine();
			enableLog = true;

		}
	    m_vieAndroidAPI.VideoSetRenderAndroidVM();
         // A new channel is made on every call, even for a group already mapped; the put below
         // then replaces the group's old channel.
         channel = m_vieAndroidAPI.CreateChannel(-1);
         m_vieAndroidAPI.RegisterSendTransport(channel,phoneFlag);  
         Log.d(TAG,"StartView create channel," + channel);
	        
   		// Only group to channel is recorded here; the reverse map used by GetGroupID is filled by
   		// VideoStartView.
   		mapGroupIDtoVideoChannel.put(groupId,channel);
	    Log.d(TAG,"StartView get channel:" + groupId + ":"+channel);

   		remoteSurfaceView = renderView;   			
   		// renderView must be a ViEAndroidGLES20, or these casts throw ClassCastException;
   		// registering it in the surface map lets SetVideoRotatedOritation rotate it.
   		ViEAndroidGLES20.AddGLSurfaceToMap(channel, (ViEAndroidGLES20)remoteSurfaceView);
   		((ViEAndroidGLES20)remoteSurfaceView).AddRemoteRenderer(channel,remoteSurfaceView);	

	    ret = m_vieAndroidAPI.SetReceiveCodec(channel,codecType, INIT_BITRATE,  viewCodecWidth,  viewCodecHeight, RECEIVE_CODEC_FRAMERATE);
	    Log.d(TAG,"StartRender:" + m_vieAndroidAPI.StartRender(channel));
		
	    // Port 5555 matches the loopback send destination set in StartShare.
	    Log.d(TAG,"SetLocalReceiver:" + m_vieAndroidAPI.SetLocalReceiver(channel, 5555));

	    Log.d(TAG,"StartReceive:" + m_vieAndroidAPI.StartReceive(channel));	
		// PLI is switched on for this receive channel only; VideoStartView does not enable it.
		m_vieAndroidAPI.EnablePLI(channel, true);
		
		// Set before the lock is released, so the rotation applied next includes this surface.
		currentViewChann = channel;
		cameraControlLock.unlock();
		if(rotationDegree >= 0)
		   SetVideoRotatedOritation(rotationDegree);
		
		// The channel's sampled-logging counter starts again at 0.
		if (channel >= 0)
			playVideoCount[channel] = 0;

	}
	
	/**
	 * Tears down a StartView channel: stop receive, stop render, remove renderer, delete, then
	 * drop both map entries and the GL surface. Unknown groups are only logged.
	 */
	public void StopView(int groupId, SurfaceView view)
	{
		Log.d(TAG, "StopView:" + groupId);
		if (mapGroupIDtoVideoChannel.containsKey(groupId)) 
		{
			int channel = mapGroupIDtoVideoChannel.get(groupId);
			Log.d(TAG, "StopView:" + channel);
			Log.d(TAG, "StopReceive" + m_vieAndroidAPI.StopReceive(channel));
			Log.d(TAG, "StopRender" + m_vieAndroidAPI.StopRender(channel));
			Log.d(TAG, "RemoveRemoteRenderer" + m_vieAndroidAPI.RemoveRemoteRenderer(channel));
			Log.d(TAG, "DeleteChannel" + m_vieAndroidAPI.DeleteChannel(channel));
			mapGroupIDtoVideoChannel.remove(groupId);
			mapVideoChanneltoGroupID.remove(channel);
			ViEAndroidGLES20.RemoveGLSurfaceFromMap(channel);
		}
		else
		{
			Log.d(TAG,"not find this groupid :" + groupId);
		}
	}
	
	/**
	 * Changes only the receive codec size of an existing group channel, with the same cap and
	 * portrait swap as StartView. The stored view size is updated even when the group is unknown.
	 */
	public  void SetView(int groupId, int codecWidth, int codecHeight)
	{
		Log.e(TAG, "SetView " + groupId +": " + codecWidth+"x "+codecHeight);
		
		 if (codecWidth * codecHeight >= 640 * 480){
		   codecWidth = 640;
		   codecHeight = 480;
	   }
	    
		if(codecWidth > codecHeight)
        {  
		  viewCodecWidth = codecHeight;
	      viewCodecHeight = codecWidth;
        }
		else
		{
    	  viewCodecWidth = codecWidth;
	      viewCodecHeight = codecHeight;
    	   
		}

		int ret = 0;
		int channel = 0;
		if (mapGroupIDtoVideoChannel.containsKey(groupId)) 
		{
		     channel = mapGroupIDtoVideoChannel.get(groupId);
		     Log.d(TAG,"SetView: " + channel);
			
			ret = m_vieAndroidAPI.SetReceiveCodec(channel, codecType, INIT_BITRATE,  viewCodecWidth,  viewCodecHeight, RECEIVE_CODEC_FRAMERATE);	    
			Log.d(TAG,"SetView ok: " +ret );

	    }
		
		else 
		{
				Log.d(TAG,"SetView error not find this groupID: " + groupId);
		}
		
	}
	
    /**
     * eventCode is the group ID. data and len go to the engine unchanged, and the call is skipped
     * when data is 0 or len is not positive. rt is -1 only when the engine reports failure.
     */
    public void PlayVideo(int eventCode, int data , int len)
    {
    	int channel;
    	int rt;
    	if (mapGroupIDtoVideoChannel.containsKey(eventCode)) {
    		channel = mapGroupIDtoVideoChannel.get(eventCode);
    		
    		if(channel>= 0){
    			if(data !=0 && len >0){
    				rt = m_vieAndroidAPI.ViEPlayVideo(channel,data,len);
    				
    				if(rt == -1){
    					Log.d(TAG,"PlayVideo failed.");
    				}
    			}
    			else{
    				Log.d(TAG,"PlayVideo data ==0 or len <=0.");
    				rt = 0;
    			}
    		}
    		
    		else {
    			Log.d(TAG, "PlayVideo channel: "+channel);  			
    			rt = 0;
    		}    		
    		
    		// Post-increment logs the 1st, 101st, 201st call and so on: a counter of 0 logs and
    		// becomes 1.
    		if(channel >= 0 && playVideoCount[channel]++%100==0)
    			Log.e(TAG,"JAVEngine play video:" + eventCode + ":" + channel + ":" + rt + ":" + len );
    	}
    	
    	else {
    		  Log.d(TAG,"not find this groupid :" + eventCode);

    	}
    }
    
    
    /**
     * Replaces any earlier listener; null stops notifications because the receiver checks for it.
     */
    public void RegisterBlueToothListener(BlueToothMonitorListener listener)
    {
    	blueToothState = listener;
    }
    
    /**
     * Only logs; rect must not be null, since its fields are read.
     */
    public void NotifyUI(int eventCode,int width,Rect rect)
    {
    	Log.d("ytr", "JAVEngine NotifyUI id:" + eventCode + ":" +width + ":" +rect.left + ":" + rect.top + ":" +rect.width() + ":" +rect.height() + ":");
    }
    
    public String GetJavaEngineVersionInfo()
    {
    	String jaVEngStr = "Java Engine Version: v2.0.0.1\r\nadd:\r\n1.audio optimization";
    	return jaVEngStr;
    	
    }
    
	/**
	 * Same status mapping as AecFilterProcess: 0 on success, -1 otherwise; l is passed straight
	 * through.
	 */
	public int AecFilterCreate(long l) {
		if(m_vieAndroidAPI.WebRtcAecmFilterCreate(l) != 0)
		{
			Log.d(TAG,"VoE aec filter create failed");
			return -1;
		}
    
    	return 0;
		
	}

	/**
	 * Statistics from the engine are ignored; 0 is always returned.
	 */
	@Override
	public int updateStats(int outFrameratePerSecond, int outBitratePerSecond,
			int inFrameratePerSecond, int inBitratePerSecond, int id) {
		
		return 0;
	}
	
	/**
	 * Opens and releases each camera in turn to test access. It returns true only when the SDK is
	 * above 8 and no call throws; any exception, such as Camera.open failing, gives false. On a
	 * device with no cameras the loop is skipped and the result is true.
	 */
	public boolean GetCameraPermission()
	{
		Log.d(TAG,"GetCameraPermission");
		int numCameras = 0;
		Camera camera;
		 boolean bIsOpen = false;
		 try {
		 {
			 
             if (Build.VERSION.SDK_INT > 8)
             {
            	Log.d(TAG,"GetCameraPermission up to Android 2.3");

            	//for 2.3 or higher version API for get numbers of cameras 
            	numCameras = Camera.getNumberOfCameras();
        	    Log.d(TAG,"GetCameraPermission: num "+ numCameras);
        	    Camera.CameraInfo info = new Camera.CameraInfo(); 
               
                for (int i = 0; i < numCameras; i++) 
                {
                 Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) 
                  Log.d(TAG,"GetCameraPermission Camera " + i + ", Facing back, Orientation " + info.orientation);
                else
                   Log.d (TAG,"GetCameraPermission Camera " + i + ", Facing front, Orientation " + info.orientation);
              
                camera = Camera.open(i);
                camera.release();
               }
                
                bIsOpen = true;
              
              }

		 }
		 }
		   catch(Exception  e)
		   {
			 Log.e(TAG,"Failed to GetCameraPermission ex" +e.getLocalizedMessage());

		   }
		 
		 Log.d(TAG,"GetCameraPermission Camera bIsOpen: "+bIsOpen);
    
		return bIsOpen;
	}

	
	
	/**
	 * Returns 0 when the channel is unknown, which a caller cannot tell from a real group 0.
	 */
	public int GetGroupID(int channelID) {
		
		int groupID = 0;
		if(mapVideoChanneltoGroupID.containsKey(channelID))
		{
			groupID = mapVideoChanneltoGroupID.get(channelID);
				
		}
		else
				Log.d(TAG,"GetGroupID not find this channelID :" + channelID);
		return groupID;
	}

	
	/**
	 * Turns the default display's rotation constant into 0, 90, 180 or 270 degrees; needs
	 * m_avEngineAct to be set.
	 */
	public static int GetRotationDegree()
	{
		Display display = null;
		int degree = 0;
		
		WindowManager windowManager = (WindowManager) m_avEngineAct.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
			 switch (display.getRotation())
			{
				case Surface.ROTATION_90:
					degree = 90;
					break;
				case Surface.ROTATION_180:
					degree = 180;
					break;
				case Surface.ROTATION_270:
					degree = 270;
					break;
				default:
					degree = 0;
					break;
			}
		return degree;
		
	}
	
   public int SetDownLayer(int groupId, int status)
   {
	   if (mapGroupIDtoVideoChannel.containsKey(groupId)) 
	   {
		     int channel = mapGroupIDtoVideoChannel.get(groupId);
		     
		
	   }
	   else
	   {
		   Log.d(TAG,"not find this groupid :" + groupId);

	   }
	   return 0;
   }
   
  
   public String GetAVengineVersion()
   {
      String versionInfo ="";
      
      versionInfo = m_vieAndroidAPI.GetAVengineVersion();
      
      return  versionInfo;
      
   }
   
   /**
    * Reports state with the BlueToothMonitorListener codes: 0 with no adapter, 4 when the adapter
    * is off, 1 when the a2dp, headset or health profile is connecting or connected (state 1 or 2),
    * otherwise 2.
    */
   public int GetBlueToothDeviceState()
   {
	   int blueState = 0;
	   
	   BluetoothAdapter  bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();   
	   if(bluetoothAdapter != null)
	   {
	       if(bluetoothAdapter.isEnabled())
	       {
		         //(device)判断配置文件中设备的连接方式   
		         int a2dp = bluetoothAdapter.getProfileConnectionState(2); // 可操控蓝牙设备，如带播放暂停功能的蓝牙耳机   
		         int headset = bluetoothAdapter.getProfileConnectionState(1); //如果为手机蓝牙连接打电话   
		         int health = bluetoothAdapter.getProfileConnectionState(3);  //蓝牙体感设备 
		         int PAN = bluetoothAdapter.getProfileConnectionState(7); //蓝牙共享网络   
		         Log.e("zmh", "a2dp = " +a2dp+", headset = "+ headset+", health = "+health);
		         if(a2dp == 2 || a2dp == 1 || 
		        		headset == 2 || headset == 1 || 
		        		health == 2 || health == 1 ){
		        	
		        	blueState = 1; //blue tooth device connect
		        	Log.e(TAG, "蓝牙设备已连接");
		         }
	       
		         else
		        	 {
		        	    blueState = 2; //blue tool device disconnect
		        	    Log.e(TAG, "蓝牙设备已断开");
		      
		        	 }
	   
	       }
	       else
	       {
	        	blueState = 4; //blue tooth closed
	        	Log.e(TAG, "蓝牙已关闭");
	       }
	   }
	   else
	       {
		       //not surpport blue tool device connect
		       blueState = 0;
		       Log.e(TAG, "不支持接入蓝牙设备");

	       }
	   
	   return blueState;
	   
   }
   
    /**
     * tempOrientation is 0, so this only moves previewOrientation into 0..359. Values of 180 or
     * less get 360 added first: -90 gives 270. Values above 180 are taken mod 360: 450 gives 90.
     * Values below -360 stay negative, since Java's % keeps the sign: -450 gives -90.
     */
    public int getCameraOrientation(int previewOrientation)
   {
	   int orientation = 0;
	   
	   int tempOrientation = 0;
		   
	   if(previewOrientation > 180 )
	   {
		   orientation = ( previewOrientation +tempOrientation) % 360;	   
	   }
	   else
	   {
		    orientation = ( previewOrientation +tempOrientation + 360) % 360;
	   }
	   
	   
	   Log.d(TAG,"GetCameraOrientation:"+previewOrientation+":"+tempOrientation+":"+previewOrientation+":"+orientation );
	   
	   return orientation;
	   
   }
	
	/**
	 * Order matters: the current camera is stopped and unlinked from the share channel first, then
	 * the other facing is started and its new cameraId is linked to the share channel. If the new
	 * camera fails to start, cameraId is still -1 when linked.
	 */
	public void ConnectGroupToDevice(int groupId)
	{
		//hold the line in group mode
		   StopLocalDevice();
		//start new camera for group mode
		   VideoStartAnotherPreview(groupId);
		//start sending this camera in group mode
		   Log.d(TAG,"ConnectGroupToDevice end shareVideoChannel :" + shareVideoChannel);
		   m_vieAndroidAPI.ConnectCaptureDevice(cameraId,shareVideoChannel);

		  
	}
	
	

  /**
   * Stops the current camera and unlinks it from any share channel. Render calls use cameraId as
   * the channel ID. The map entries are removed and cameraId reset, but isCaptured keeps its
   * value.
   */
  public void StopLocalDevice()
  {
	    Log.d(TAG,"StopPreview cameraId :" + cameraId);
		Log.d(TAG,"StopPreview shareStatus:" + shareStatus);
		m_vieAndroidAPI.StopRender(cameraId);
		m_vieAndroidAPI.RemoveRemoteRenderer(cameraId);
		Log.d(TAG,"DisconnectCaptureDevice shareVideoChannel:" + shareVideoChannel);
		if(shareVideoChannel>=0)
		m_vieAndroidAPI.DisconnectCaptureDevice(shareVideoChannel);
		
		Log.d(TAG,"StopPreview stopcamera");
		m_vieAndroidAPI.StopCamera(cameraId);
		//remove camera map 
		if(mapCameraIDtoDeviceID.containsKey(cameraId))
		{
			int deviceId = mapCameraIDtoDeviceID.get(cameraId);
			mapCameraIDtoDeviceID.remove(cameraId);
			mapDeviceIDtoCameraID.remove(deviceId);
			
		}
		cameraId = -1;
	   
	   
  }
  
  /**
   * Flips to the other facing and starts that camera with no channel, unlike StartVideoCapture,
   * which creates one. If that facing already has a mapped camera, cameraId is not changed. A new
   * camera gets its rotation from getCameraOrientation of the mount orientation, not from
   * rotationDegree.
   */
  public void VideoStartAnotherPreview(int groupId)
  {
	    Log.d(TAG,"VideoStartPreview");
	    
	    
	    usingFrontCamera = !usingFrontCamera;
	    
	    SetUpVideo();
	    currentCameraOrientation = m_vieAndroidAPI.GetCameraOrientation(usingFrontCamera? 1 : 0);
        Log.d(TAG,"GetCameraOrientation:"+currentCameraOrientation);
        Log.d(TAG,"StartPrevie eX:"+cameraId);

        int deviceId=(usingFrontCamera?1:0);
        Log.d(TAG,"VideoStartPreview CameraNumberTmp :"+deviceId);

        int ret = -1;
        int cameraIDtemp;
        if (mapDeviceIDtoCameraID.containsKey(deviceId))
        {
        	cameraIDtemp = mapDeviceIDtoCameraID.get(deviceId);
        	Log.d(TAG,"new camera already startcapture:" + deviceId);
        }
        else
        {
    	cameraIDtemp = m_vieAndroidAPI.StartCamera(-1, usingFrontCamera ? 1 : 0);

		 Log.d(TAG,"StartPrevieww:"+cameraIDtemp);

    	if(cameraIDtemp >0) 
    	{
    		cameraId = cameraIDtemp;
    	    Log.d(TAG,"VideoStartPreview cameraId :"+ cameraId);
    	    mapDeviceIDtoCameraID.put(deviceId, cameraId);
    	    mapCameraIDtoDeviceID.put(cameraId, deviceId);
    	
    	    int tempOrientation = getCameraOrientation(currentCameraOrientation);   
    	    ret = m_vieAndroidAPI.SetRotation(cameraId,tempOrientation);
    	}
        }
    	 
			if (isRender == 1) {
				Log.d(TAG, "new camera already capture id:" + cameraIDtemp);
				Log.d(TAG, "AddExternalRenderer ret" + ret);
				Log.d(TAG, "AddExternalRenderer cameraId" + cameraIDtemp);

				ret = m_vieAndroidAPI.StartRender(cameraIDtemp);
			}

			Log.d(TAG, "StartRender ret" + ret);
  }
  
	/**
	 * Does nothing if a preview is already open. It starts capture when needed, but builds the
	 * preview channel only when cameraId is above 0. If the camera failed, isPreviewed stays false
	 * and a later call can retry. local must be a ViEAndroidGLES20.
	 */
	public void VideoStartPreview(SurfaceView local) 
	{
		Log.d(TAG, "VideoStartPreview start");
		cameraControlLock.lock();
		if(isPreviewed)
		{
			Log.d(TAG, "VideoStartPreview, start preview error");
			cameraControlLock.unlock();
			return;
		}
		
		if(!isCaptured)
		{
			StartVideoCapture();
		}
		
		// The local renderer is tied to cameraId, and the channel goes into the GL surface map, so
		// orientation changes rotate it too.
		if (cameraId > 0) 
        {
				localSurfaceView = local;
				m_vieAndroidAPI.VideoSetRenderAndroidVM();
				int channel = m_vieAndroidAPI.CreateChannel(-1);
				previewChannel = channel;
				ViEAndroidGLES20.AddGLSurfaceToMap(channel, (ViEAndroidGLES20)localSurfaceView);
				Log.d(TAG, "AddLocalRenderer:" + ((ViEAndroidGLES20)localSurfaceView).AddLocalRenderer(channel, cameraId, localSurfaceView));	
				Log.d(TAG, "StartRender:" + m_vieAndroidAPI.StartRender(channel));
			 isPreviewed = true;
        }
		
		// Only sets enableLog; unlike StartView and StartShare it does not fetch the video engine
		// here.
		if (enableLog == false) {
			String logPath = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/engin.log";
			enableLog = true;
		}

		cameraControlLock.unlock();
	
        // Runs after unlocking, since SetVideoRotatedOritation takes the same lock.
        if(rotationDegree >= 0)
            SetVideoRotatedOritation(rotationDegree);
	
	}
	
	/**
	 * Accepts only 0, 90, 180 or 270 and returns -1 otherwise. A valid value is stored, so later
	 * starts reapply it. Every GL surface then gets (360 - degree) % 360. The capture rotation
	 * depends on preview/share mode and camera facing; with neither mode active only the stored
	 * value changes.
	 */
	public int SetVideoRotatedOritation(int degree)
	{
		Log.d(TAG,"SetVideoRotatedOritation, rotate start. rotation degree:" + degree);
		
		cameraControlLock.lock();
		//check input param
		if(degree != 0 && degree != 90 && degree != 180 && degree != 270)
		{
			cameraControlLock.unlock();
			return -1;
		}
		rotationDegree = degree;
		
	//rotate the remote views first
    if (  currentViewChann >=0)
    {
    	int rotationTemp = (360-degree)%360;
    	Log.d(TAG,"SetVideoRotatedOritation, view rotation degree:" + rotationTemp);
    	// The map holds both receive surfaces and the local preview surface, so all of them are
    	// rotated.
    	Iterator<Integer> it = ViEAndroidGLES20.GetGLSurfaceToMap().keySet().iterator();
    		while(it.hasNext())
    		{
    			int i = it.next();
    		    int rt =  m_vieAndroidAPI.SetRemoteRotation(i,rotationTemp);
    		}
    }
    
    //outer video stream oritation
    if (isPreviewed == true && shareStatus == false)//local
    {
    // Portrait: front cameras use degree + 270 and rear cameras degree + 90, plus the device
    // adjustment. Rear at 0 with no adjustment gives 90, or 270 with the 180 adjustment. The
    // preview gets the inverse of degree: 180 stays 180.
    if (degree == 0 || degree == 180)//portait
    {
        if(usingFrontCamera == true)//front
        {
        	m_vieAndroidAPI.SetRotation(cameraId, (degree + 270 + rotationDegreeAdjust) % 360);
        	m_vieAndroidAPI.SetPreviewRotation(cameraId, (360-degree)%360);
        }
        else//rear
        {
        	m_vieAndroidAPI.SetRotation(cameraId, (degree + 90 + rotationDegreeAdjust) % 360);
        	m_vieAndroidAPI.SetPreviewRotation(cameraId, (360-degree)%360);
        }

    }
    else if(degree == 90 || degree == 270)//landscape
    {
         if(usingFrontCamera == true)//front
         {
              m_vieAndroidAPI.SetRotation(cameraId, (degree + 270 + rotationDegreeAdjust) % 360);
              m_vieAndroidAPI.SetPreviewRotation(cameraId, (360-degree)%360);

         }
         else//rear
         {
              m_vieAndroidAPI.SetRotation(cameraId, (degree + 270 + rotationDegreeAdjust) % 360);
              m_vieAndroidAPI.SetPreviewRotation(cameraId, (360-degree)%360);

         }
    }
    }
    else if(isPreviewed == false && shareStatus == true)//share
    {
        // Share only: the send codec is reset before rotating. Portrait sends the stored portrait
        // size; landscape swaps it, so a stored 240x320 is sent as 320x240.
        if (degree == 0 || degree == 180)//portait
        {
            if(usingFrontCamera == true)//front
            {
                 m_vieAndroidAPI.SetSendCodec(m_avEngineAct.getApplicationContext(), this.shareVideoChannel, this.codecType, INIT_BITRATE,  this.shareCodecWidth,  this.shareCodecHeight, SEND_CODEC_FRAMERATE);
                 m_vieAndroidAPI.SetRotation(cameraId, (degree + 270 + rotationDegreeAdjust) % 360);
            }
            else//rear
            {
                 m_vieAndroidAPI.SetSendCodec(m_avEngineAct.getApplicationContext(), this.shareVideoChannel, this.codecType, INIT_BITRATE,  this.shareCodecWidth,  this.shareCodecHeight, SEND_CODEC_FRAMERATE);
                 m_vieAndroidAPI.SetRotation(cameraId, (degree + 90 + rotationDegreeAdjust) % 360);
            }

        }
        else if(degree == 90 || degree == 270)//landscape
        {
            if(usingFrontCamera == true)//front
            {
                 m_vieAndroidAPI.SetSendCodec(m_avEngineAct.getApplicationContext(), this.shareVideoChannel, this.codecType, INIT_BITRATE,  this.shareCodecHeight,  this.shareCodecWidth, SEND_CODEC_FRAMERATE);
                 m_vieAndroidAPI.SetRotation(cameraId, (degree + 270 + rotationDegreeAdjust) % 360);

            }
            else//rear
            {
                 m_vieAndroidAPI.SetSendCodec(m_avEngineAct.getApplicationContext(), this.shareVideoChannel, this.codecType, INIT_BITRATE,  this.shareCodecHeight,  this.shareCodecWidth, SEND_CODEC_FRAMERATE);
                 m_vieAndroidAPI.SetRotation(cameraId, (degree + 270 + rotationDegreeAdjust) % 360);
            }
        }

    }
    else if(isPreviewed == true && shareStatus == true)//local and share
    {
        // Preview and share together: same send codec and capture rotation as share-only, plus the
        // preview rotation used in the local-only case.
        if (degree == 0 || degree == 180)//portait
        {
            if(usingFrontCamera == true)//front
            {
                 m_vieAndroidAPI.SetSendCodec(m_avEngineAct.getApplicationContext(), this.shareVideoChannel, this.codecType, INIT_BITRATE,  this.shareCodecWidth,  this.shareCodecHeight, SEND_CODEC_FRAMERATE);
                 m_vieAndroidAPI.SetRotation(cameraId, (degree + 270 + rotationDegreeAdjust) % 360);
                 m_vieAndroidAPI.SetPreviewRotation(cameraId, (360-degree)%360);

            }
            else//rear
            {
                 m_vieAndroidAPI.SetSendCodec(m_avEngineAct.getApplicationContext(), this.shareVideoChannel, this.codecType, INIT_BITRATE,  this.shareCodecWidth,  this.shareCodecHeight, SEND_CODEC_FRAMERATE);
                 m_vieAndroidAPI.SetRotation(cameraId, (degree + 90 + rotationDegreeAdjust) % 360);
                 m_vieAndroidAPI.SetPreviewRotation(cameraId, (360-degree)%360);

            }

        }
        else if(degree == 90 || degree == 270)//landscape
        {
            if(usingFrontCamera == true)//front
            {
                 m_vieAndroidAPI.SetSendCodec(m_avEngineAct.getApplicationContext(), this.shareVideoChannel, this.codecType, INIT_BITRATE,  this.shareCodecHeight,  this.shareCodecWidth, SEND_CODEC_FRAMERATE);
                 m_vieAndroidAPI.SetRotation(cameraId, (degree + 270 + rotationDegreeAdjust) % 360);
                 m_vieAndroidAPI.SetPreviewRotation(cameraId, (360-degree)%360);

            }
            else//rear
            {
                 m_vieAndroidAPI.SetSendCodec(m_avEngineAct.getApplicationContext(), this.shareVideoChannel, this.codecType, INIT_BITRATE,  this.shareCodecHeight,  this.shareCodecWidth, SEND_CODEC_FRAMERATE);
                 m_vieAndroidAPI.SetRotation(cameraId, (degree + 270 + rotationDegreeAdjust) % 360);
                 m_vieAndroidAPI.SetPreviewRotation(cameraId, (360-degree)%360);

            }
        }
    }
		

		cameraControlLock.unlock();
		Log.d(TAG,"SetVideoRotatedOritation, rotate ok");
		
		
		return 0;
	}

   //start videoprocess

	public void StartVideoCapture() {
		// Starts the camera for the chosen facing once; StartVideoCapture is called by
		// VideoStartPreview and StartShare while they hold the camera lock. It does not take the
		// lock itself.
		Log.d(TAG, "StartVideoCapture start");
		Log.d(TAG, "AVengine Version info: " + GetAVengineVersion());
		Log.d(TAG, "Java Engine Version info: " + GetJavaEngineVersionInfo());


		// Calling it again while capture is running only logs.
		if(isCaptured == true)
		{
			Log.d(TAG, "StartVideoCapture, start capture error");
			return;
		}
		
		if(isCaptured == false)
		{
		   SetUpVideo();
		   currentCameraOrientation = m_vieAndroidAPI.GetCameraOrientation(usingFrontCamera? 1 : 0);
           Log.d(TAG,"GetCameraOrientation: " + currentCameraOrientation);
           int deviceId = usingFrontCamera ? 1 : 0;
			Log.d(TAG, "StartVideoCapture CameraNumberTmp :" + deviceId);

			// If this facing already has a mapped camera, nothing is started and cameraId is left
			// as is.
			if (mapDeviceIDtoCameraID.containsKey(deviceId)) {
				mapDeviceIDtoCameraID.get(deviceId);              
                Log.d(TAG,"new camera already startcapture:" + deviceId);

			} else {
				// A fresh channel is created and passed to StartCamera; only a camera ID above 0
				// is kept and mapped.
				int index = m_vieAndroidAPI.CreateChannel(-1);
				int cameraIDtemp = m_vieAndroidAPI.StartCamera(index,
						usingFrontCamera ? 1 : 0);
				Log.d(TAG,"StartVideoCapture, camerID:" + cameraIDtemp);
				if (cameraIDtemp > 0) {
					cameraId = cameraIDtemp;
					mapDeviceIDtoCameraID.put(deviceId, cameraId);
					mapCameraIDtoDeviceID.put(cameraId, deviceId);
					if(usingFrontCamera)
					{
						getCameraOrientation(currentCameraOrientation);//video oritation update
	    		        // The starting rotation matches the portrait case of
	    		        // SetVideoRotatedOritation at 0 degrees: 270 for front, 90 for rear, plus
	    		        // the device adjustment.
	    		        m_vieAndroidAPI.SetRotation(cameraId,(270+rotationDegreeAdjust)%360);
	    		   
				   }
				   else
				   {
					   getCameraOrientation(currentCameraOrientation);//video oritation update
                       m_vieAndroidAPI.SetRotation(cameraId,(90+rotationDegreeAdjust)%360);
				   }
			    }
			

		    }			
			// Set even when StartCamera failed, so callers that need the camera check cameraId >
			// 0, as VideoStartPreview does.
			isCaptured = true;
		}

	}

	/**
	 * Closes the preview channel. The camera is stopped only when no share is running, so an
	 * active share keeps sending. Does nothing when no preview is open.
	 */
	public void StopPreview() {
		Log.d(TAG, "StopPreview start");
		cameraControlLock.lock();
		if(isPreviewed == false)
		{
			Log.d(TAG, "StopPreview, stop preview error");
			cameraControlLock.unlock();
			return;
		}
		
		if(shareStatus == false && isCaptured == true)
		{
			StopVideoCapture();
		}


			if(previewChannel >= 0)
			{
				Log.d(TAG, "StopPreview, stopRender:"+ m_vieAndroidAPI.StopRender(previewChannel));
				Log.d(TAG, "StopPreview, removeLocalRenderer:"+m_vieAndroidAPI.RemoveLocalRenderer(previewChannel));
				Log.d(TAG, "StopPreview, deleteChannel:"+m_vieAndroidAPI.DeleteChannel(previewChannel));
				ViEAndroidGLES20.RemoveGLSurfaceFromMap(previewChannel);
				previewChannel = -1;
			}

			isPreviewed = false;
		cameraControlLock.unlock();

	}
	

	/**
	 * Ends the share channel and stops the camera only when no preview still needs it. groupID is
	 * only logged; the one shareVideoChannel is always the one closed.
	 */
	public void StopShare(int groupID) {
		Log.e(TAG, "StopShare start");
		cameraControlLock.lock();
		if(shareStatus == false)
		{
			Log.d(TAG, "StopShare, stop share error");
			cameraControlLock.unlock();
			return;
		}
		
		if(isPreviewed == false && isCaptured == true)
		{
			StopVideoCapture();
		}


			Log.d(TAG, "StopShare:" + groupID +":" + shareVideoChannel);
			Log.d(TAG, "StopSend:" + m_vieAndroidAPI.StopSend(shareVideoChannel));
			Log.d(TAG, "DeleteChannel:"+ m_vieAndroidAPI.DeleteChannel(shareVideoChannel));
			Log.d(TAG, "DisconnectCaptureDevice:"+m_vieAndroidAPI.DisconnectCaptureDevice(shareVideoChannel));
			shareVideoChannel = -1;
			shareStatus = false;
        cameraControlLock.unlock();

	}
	
	public int GetVideoNum()
	{
		int CameraNumberTmp = m_vieAndroidAPI.GetCameraNum();
		Log.d(TAG,"GetCameraNum:"+CameraNumberTmp);
		return CameraNumberTmp;
	}
	
	/**
	 * Like StopView, but it also removes the decoder observer and clears both map directions, and
	 * it stops render before receive.
	 */
	public void VideoStopView(int groupId) {
		Log.d(TAG, "VideoStopView: " + groupId);
		int channel = 0;
		if (mapGroupIDtoVideoChannel.containsKey(groupId)) 
		{
			channel = mapGroupIDtoVideoChannel.get(groupId);
		
			Log.d(TAG, "VideoStopView: " + channel);
			Log.d(TAG, "StopRender " + m_vieAndroidAPI.StopRender(channel));
			Log.d(TAG, "RemoveRemoteRenderer " + m_vieAndroidAPI.RemoveRemoteRenderer(channel));
			Log.d(TAG, "StopReceive " + m_vieAndroidAPI.StopReceive(channel));
			Log.d(TAG,"DeregisterDecoderObserver "+ m_vieAndroidAPI.DeregisterDecoderObserver(channel));
			Log.d(TAG, "DeleteChannel " + m_vieAndroidAPI.DeleteChannel(channel));
		
			mapGroupIDtoVideoChannel.remove(groupId);
			mapVideoChanneltoGroupID.remove(channel);
		
			ViEAndroidGLES20.RemoveGLSurfaceFromMap(channel);
		}
		else
		{
			Log.d(TAG,"not find this groupid :" + groupId);
		}
		
	}
	

	
	/**
	 * Opens the single share channel. Size is capped and put in portrait form first: 640x360
	 * (230400 < 307200) becomes 360x640. The share size is then stored, capture started if needed,
	 * the camera linked, and send started. A second call while sharing only logs.
	 */
	public void StartShare(int codecWidth, int codecHeight, int phoneFlag) {
		Log.e(TAG, "StartShare:" + codecWidth + ":" + codecHeight + ":" + phoneFlag + ":" + codecType);

		int final_codecWidth;
		int final_codecHeight;
		if (codecWidth * codecHeight >= 640 * 480){
			final_codecWidth = 640;
			final_codecHeight = 480;
		}
		else{
			final_codecWidth = codecWidth;
			final_codecHeight = codecHeight;
		}
		if(final_codecWidth > final_codecHeight) {
			codecWidth = final_codecHeight;
			codecHeight = final_codecWidth;
		}
		else{
			codecWidth = final_codecWidth;
			codecHeight = final_codecHeight;
		}

		cameraControlLock.lock();

		String logPath = null;

		if(shareStatus == true)
		{
			Log.d(TAG, "StartShare, start share error");
			cameraControlLock.unlock();
			return;
		}
		
		if(isCaptured == false)
		{
			StartVideoCapture();
		}
		
		shareCodecWidth = codecWidth;
	    shareCodecHeight = codecHeight;
		shareVideoChannel = m_vieAndroidAPI.CreateChannel(-1);
			
		m_vieAndroidAPI.SwitchHwEncoderOrSwEncoder(shareVideoChannel,encoderMode);
				
		m_vieAndroidAPI.RegisterSendTransport(shareVideoChannel,phoneFlag);
			    
		Log.d(TAG,
				"Create channel ok: " + shareVideoChannel);
			    
		// Links whatever cameraId capture produced; if StartCamera failed this is -1.
		m_vieAndroidAPI.ConnectCaptureDevice(cameraId, shareVideoChannel);
			    
        // Loopback port 5555 is the port the receive channels listen on through SetLocalReceiver.
        m_vieAndroidAPI.SetSendDestination(shareVideoChannel,5555, "127.0.0.1");

		m_vieAndroidAPI.SetSendCodec(m_avEngineAct.getApplicationContext(), shareVideoChannel,codecType, INIT_BITRATE,  codecWidth,  codecHeight, SEND_CODEC_FRAMERATE);

		m_vieAndroidAPI.StartSend(shareVideoChannel);

		// Registers this object for the share channel's statistics callbacks (updateStats).
		m_vieAndroidAPI.SetCallback(shareVideoChannel,this);
			    
			    
	    if(enableLog ==false)
		{
			if (logPath == null) {
				logPath = Environment
						.getExternalStorageDirectory()
						.getAbsolutePath() + "/engin.log";
			}
			m_vieAndroidAPI.GetVideoEngine();
			enableLog = true;

		}
    
	    shareStatus = true;
	    cameraControlLock.unlock();
        
    
        // Reapplying the rotation also resends the send codec, with the size swapped if the device
        // is landscape.
        if(rotationDegree >= 0)
        {
           SetVideoRotatedOritation(rotationDegree);
        }
	}
	
	/**
	 * Takes effect only when StartShare next creates a share channel.
	 */
	public void SwitchHwEncoderOrSwEncoder(
			int encodermode) {
		encoderMode = encodermode;
	}
	
	/**
	 * Resizes the live share channel with the same cap and portrait swap as StartShare; shareChann
	 * is only logged, and shareVideoChannel is always the one changed. The rotation reapply
	 * afterwards may swap the size again for landscape.
	 */
	public void SetShare(int shareChann, int codecWidth, int codecHeight) {
		Log.e("JAVEngine", "SetShare" + shareChann + ":" + codecWidth+ "x"+codecHeight);

		int final_codecWidth;
		int final_codecHeight;
		if (codecWidth * codecHeight >= 640 * 480){
			final_codecWidth = 640;
			final_codecHeight = 480;
		}
		else{
			final_codecWidth = codecWidth;
			final_codecHeight = codecHeight;
		}
		if(final_codecWidth > final_codecHeight) {
			codecWidth = final_codecHeight;
			codecHeight = final_codecWidth;
		}
		else{
			codecWidth = final_codecWidth;
			codecHeight = final_codecHeight;
		}

		cameraControlLock.lock();

		
		shareCodecWidth = codecWidth;
		shareCodecHeight = codecHeight;

        int retCode = m_vieAndroidAPI.SetSendCodec(m_avEngineAct.getApplicationContext(), this.shareVideoChannel, this.codecType, INIT_BITRATE,  shareCodecWidth,  shareCodecHeight, SEND_CODEC_FRAMERATE);
        
        cameraControlLock.unlock();
        
        if(rotationDegree >= 0)
        {
            SetVideoRotatedOritation(rotationDegree);	
        }
        
        
        Log.d(TAG,"SetShare ok:"+retCode);

		
	}
	
	/**
	 * Sets up video if needed and opens a receive channel for a new group, using the size last
	 * stored by StartView or SetView. An existing group only has render started again. Both maps
	 * are filled here, so GetGroupID works for these channels.
	 */
	public void VideoStartView(int groupId, int phoneFlag) 
	{
		Log.d(TAG, "VideoStartView: " + groupId + ": " + viewCodecWidth
				+ ": " + viewCodecHeight + ": " + codecType);
 
	    SetUpVideo();

		//start receive channel
	    int ret = 0;
		int channel = 0;
		if (!mapGroupIDtoVideoChannel.containsKey(groupId)) 
		{
		     channel = m_vieAndroidAPI.CreateChannel(-1);
		     Log.d(TAG,"VideoStartView create channel " + channel);
		     mapGroupIDtoVideoChannel.put(groupId,channel);
		     mapVideoChanneltoGroupID.put(channel, groupId);

		     Log.d(TAG, "VideoStartView get channel: " + groupId +": " + channel);
		    //启动接收
		     ret = m_vieAndroidAPI.SetReceiveCodec(channel, codecType,
					 INIT_BITRATE,  viewCodecWidth,
					 viewCodecHeight, RECEIVE_CODEC_FRAMERATE);
		     Log.d(TAG, "SetReceiveCodec: "+ ret);
		      
		     Log.d(TAG,"RegisterSendTransport: "+ret);

			 Log.d(TAG,
					"SetLocalReceiver: "+ m_vieAndroidAPI.SetLocalReceiver(channel, 5555));

			 ret = m_vieAndroidAPI.StartReceive(channel);
			 Log.d(TAG,"StartReceive: " +ret);

		}
		
		else 
		{
				channel = mapGroupIDtoVideoChannel.get( groupId );

				Log.d(TAG,"VideoStartView find a channel, only to append render " + groupId +": " + channel);
				
		}
		
		
		if (channel >= 0) {
			Log.d(TAG,"AddExternalRenderer: "+ret);
			Log.d(TAG,"StartRender: "+m_vieAndroidAPI.StartRender(channel));
		} else {
			Log.d(TAG,"VideoStartView error channel is not exit: "+ channel);
		}

	}
	
	 /**
	  * Network figures go to the engine only while sharing; otherwise -1.
	  */
	 public int SetNetworkInf(int delay, int index, int runTime, int loseRate, int retryTimes)
	 {
		 Log.d(TAG,"SetNetworkInf: "+delay+index+runTime+loseRate+retryTimes);

		 if(shareStatus == true)
		    return m_vieAndroidAPI.SetNetworkInf(delay, index, runTime, loseRate, retryTimes);
		 else
		    return -1;
	 }
	
	
	 /**
	  * previewOrientation is only logged. orientation 1 or 2 gives 270 for front and 90 for rear,
	  * 3 gives 180, any other value 0; this is applied directly, without the device adjustment,
	  * and needs a live camera.
	  */
	 public void SetCameraOrientation(int previewOrientation,int orientation)
	 {
		 Log.d(TAG," newOrientation:" + orientation);
		 Log.d(TAG, " oldOrientation:" +  previewOrientation);
		 if(cameraId > 0)
		 {
			 int rotation = 180 ;
			 if(usingFrontCamera == true)
			 {
				 if (orientation == 1 || orientation == 2) {
			            rotation = 270;
			        } else if (orientation == 3) {
			            rotation = 180;
			        } else {
			            rotation = 0;
			        }

			 }
			 else
			 {
				 if (orientation == 1|| orientation == 2) {
			            rotation = 90;
			        } else if (orientation == 3) {
			            rotation = 180;
			        } else {
			            rotation = 0;
			        }

			 }
			 
			 m_vieAndroidAPI.SetRotation(cameraId,rotation);
			 
		 }
		 else
		 {
			 Log.d(TAG,"video do not startPreview");
		 }
		 
	 }
	 
	/**
	 * Only picks the facing used by the next capture start; a running camera is not switched.
	 */
	public void SwitchCamera(int flag) {
		Log.d(TAG,"SwitchCamera:" + flag);
		usingFrontCamera = (flag == 1) ? true : false;
	}

	/**
	 * The facing flag flips before the capture check, so even a -1 return leaves the next
	 * StartVideoCapture on the other camera. With a stored rotation, the lock is released before
	 * SetVideoRotatedOritation; otherwise the default 270 front or 90 rear is set under the lock.
	 */
	public int SwitchFacingOrBackCamera() 
	{
		Log.d(TAG, "SwitchFacingOrBackCamera, switch start");
		cameraControlLock.lock();
		usingFrontCamera = !usingFrontCamera;
		
		if(isCaptured ==false)
		{
			Log.d(TAG, "SwitchFacingOrBackCamera, switch error");
			cameraControlLock.unlock();
			return -1;

		}

		if (cameraId > 0)
			m_vieAndroidAPI.SwitchCamera(cameraId);

        if(rotationDegree >= 0)
        {
        	cameraControlLock.unlock();
		    SetVideoRotatedOritation(rotationDegree);
        }
        else
        {
    	        if (usingFrontCamera == true) 
    	        {
                        m_vieAndroidAPI.SetRotation(cameraId,270);
    	        }
                else
                {
                        m_vieAndroidAPI.SetRotation(cameraId,90);

                }
    		cameraControlLock.unlock();

        }
		
        return 0;

	}

   /**
    * Does not lock; StopPreview, StopShare and Exit call it while holding the camera lock. It
    * stops the camera, removes its map entries and resets cameraId and isCaptured.
    */
   public void StopVideoCapture()
   {
	   Log.d(TAG,"StopVideoCapture start");

	   if(isCaptured == false)
		{
			Log.d(TAG, "StopVideoCapture, stop capture error");
			return;
		}
		
			Log.d(TAG,"StopVideoCapture stopcamera");
			m_vieAndroidAPI.StopCamera(cameraId);
			if(mapCameraIDtoDeviceID.containsKey(cameraId))
			{
				int deviceId = mapCameraIDtoDeviceID.get(cameraId);
				mapCameraIDtoDeviceID.remove(cameraId);
				mapDeviceIDtoCameraID.remove(deviceId);
				
			}		
			cameraId = -1;
			isCaptured = false;
	   
	   
   }

   /**
    * Tears down all video under the camera lock in a fixed order: share, then preview, then
    * capture once neither needs it, then engine terminate. It then clears the receive maps and GL
    * surfaces and resets isVideoInited so SetUpVideo runs again. Audio state is not touched.
    */
   public void Exit()
   {

      Log.d(TAG,"Conferance exit");
      cameraControlLock.lock();
  	  if(shareStatus == true)
		{
			Log.d(TAG,"StopSend:"+JAVEngine.m_vieAndroidAPI.StopSend(shareVideoChannel));
			Log.d(TAG,"DisconnectCaptureDevice:"+JAVEngine.m_vieAndroidAPI.DisconnectCaptureDevice( shareVideoChannel));
			Log.d(TAG,"DeleteChannel:"+JAVEngine.m_vieAndroidAPI.DeleteChannel(shareVideoChannel));
			shareVideoChannel = -1;
			shareStatus = false;
		}
		
		if(isPreviewed == true)
		{
			if(previewChannel >= 0)
			{
				Log.d(TAG,"StopPreview, stopRender:"+ JAVEngine.m_vieAndroidAPI.StopRender(previewChannel));
				Log.d(TAG,"StopPreview, removeLocalRenderer:"+JAVEngine.m_vieAndroidAPI.RemoveLocalRenderer(previewChannel));
				Log.d(TAG,"StopPreview, deleteChannel:"+JAVEngine.m_vieAndroidAPI.DeleteChannel(previewChannel));
				previewChannel = -1;
			}
			isPreviewed = false;
		}
		
		if(isPreviewed == false && shareStatus == false && isCaptured ==true)
		{
			StopVideoCapture();
			isCaptured = false;
		}
		
			// The engine reference can be null after ReleaseAVEngine has dropped it.
			if (m_vieAndroidAPI != null) {
				Log.d(TAG,"Terminate:"+m_vieAndroidAPI.Terminate());
		    }

		// Orientation updates stop here, but the listener object stays for a later enable.
		if(mOrientationEventListener != null)
		        mOrientationEventListener.disable(); 

		mapGroupIDtoVideoChannel.clear();
		mapVideoChanneltoGroupID.clear();
		ViEAndroidGLES20.ClearGLSurfaceMap();
		isVideoInited = false;

	   cameraControlLock.unlock();

   }

   
    /**
     * One-time video setup per Exit cycle: Android objects, render VM, engine fetch and
     * Init(true). It then sets the rotation adjustment from the build brand and model, and
     * registers the Bluetooth receiver.
     */
    public void SetUpVideo()
     {
    	if(isVideoInited == false)
		{
			Log.d(TAG,"SetUpVideo");
			m_vieAndroidAPI.VideoSetAndroidObjects(m_avEngineAct.getApplicationContext());

			int ret = -1;
			Log.d(
				TAG,"VideoSetCaptureAndroidVM end ret: " +ret);
			Log.d(
				TAG,"VideoSetRenderAndroidVM end ret: " +m_vieAndroidAPI.VideoSetRenderAndroidVM());

			m_vieAndroidAPI.GetVideoEngine();
			Log.d(TAG,
					"Init");
			m_vieAndroidAPI.Init(true);

		    isVideoInited = true;

			String deviceBrand = android.os.Build.BRAND;		
	    	 String deviceProduct = android.os.Build.MODEL;
	    	 // Both tests are case-sensitive substring checks; a match adds 180 degrees to every
	    	 // later capture rotation.
	    	 if (deviceBrand.contains("google") && deviceProduct.contains("Nexus"))
	    	     rotationDegreeAdjust = 180;
	    	 else 
	    		 rotationDegreeAdjust = 0;

			registerBluetoothReceiver();
	    	
		}
    	
    }
}
