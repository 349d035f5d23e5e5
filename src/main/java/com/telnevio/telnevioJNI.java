/*
 * Bridges Java to a native conference library: static native methods let Java proxy classes reach
 * native objects through raw pointers carried as long values, and the *_get natives fetch named
 * constants from native code. Going the other way, native code calls the static SwigDirector_
 * methods, which wrap native pointers in Java proxies and dispatch to the Java object passed as
 * jself, so a Java subclass can stand in for a native conference, service or sink. A conference
 * comes from createHioConference or IHioMain_createConference. Services are requested through
 * IHioConference_createService and reach Java as typed proxies in onServiceCreated. Users, video,
 * document and whiteboard instances are reached through service calls or sink events. The static
 * initializer runs swig_module_init, so the native code must be linked before this class is first
 * used.
 */
package com.telnevio;

/**
 * The class holds no fields and no instance state: each native call depends only on its arguments
 * and on native-side state. Most instance natives take the native pointer as a long followed by
 * the Java proxy that owns it (the jargN_ parameter). In the SWIG binding convention, passing the
 * proxy too keeps it reachable during the call, so the garbage collector cannot finalize it and
 * free the pointer mid-call.
 */
public class telnevioJNI {
  /**
   * Creates a conference from a string, the sink's native pointer and the sink proxy, and returns
   * the new conference's native pointer as a long for the caller to wrap; 0 is a null pointer. The
   * sink proxy is passed alongside its pointer so it stays reachable while native code stores the
   * pointer during the call.
   */
  public final static native long createHioConference(String jarg1, long jarg2, IHioConferenceSink jarg2_);
  /**
   * Same arguments and result shape as createHioConference, but it calls the native factory named
   * for AES ECB 128, so the two produce different conference variants from the same inputs.
   */
  public final static native long createHioConferenceWithAESECB128(String jarg1, long jarg2, IHioConferenceSink jarg2_);
  /**
   * Releases a conference given its pointer and proxy and returns an int status that can be
   * compared with the codes fetched by S_OK_get and E_FAIL_get. Using the same pointer after this
   * call refers to freed native memory.
   */
  public final static native int deleteHioConference(long jarg1, IHioConference jarg1_);
  /**
   * Native environment setup that takes one string. Nothing in this class orders it before or
   * after other natives; any required ordering is decided on the native side.
   */
  public final static native void initializeQTEnvironment(String jarg1);
  /**
   * Returns the pointer of the main native object whose operations are the IHioMain_ natives near
   * the end of the class, such as getSdkVersion, setConfig and createConference.
   */
  public final static native long getHioMain();
  /**
   * Each *_get native returns a constant defined in native code at the moment it is called, so the
   * Java side never holds a copy that could drift from the native definition. The CONF_PROP_
   * strings are conference property names, fit for the string key of getPropertyValue and for the
   * name reported in onConfPropertyChanged.
   */
  public final static native String CONF_PROP_USER_ID_get();
  public final static native String CONF_PROP_ID_get();
  public final static native String CONF_PROP_TYPE_get();
  public final static native String CONF_PROP_STATUS_get();
  public final static native String CONF_PROP_TITLE_get();
  public final static native String CONF_PROP_STARTTIME_get();
  public final static native String CONF_PROP_ENDTIME_get();
  public final static native String CONF_PROP_LEFTTIME_get();
  public final static native String CONF_PROP_NET_QUALITY_get();
  public final static native String CONF_PROP_NET_TYPE_get();
  public final static native String CONF_PROP_LEFT_REASON_get();
  public final static native String CONF_PROP_SYSTEM_LOCK_get();
  public final static native String CONF_PROP_USER_LOCK_get();
  public final static native String CONF_PROP_SCALE_get();
  public final static native String CONF_PROP_RUNMODE_get();
  /**
   * These HIOCONFIG_ strings are configuration key names, matching the string key taken by
   * IHioMain_setConfig and IHioConference_setHioConfig, which pair a key with a CHioVariant value.
   */
  public final static native String HIOCONFIG_SETAPPLOGPATH_get();
  public final static native String HIOCONFIG_SETRUNMODE_get();
  public final static native String HIO_CONFERENCE_VERSION_get();
  /**
   * Integer constants are returned as raw ints. S_OK, S_SUCCEED, S_FALSE and E_FAIL are the status
   * values that the int-returning natives below can be compared with, and the remaining groups
   * (client types, conference types, user roles, network quality, log level) are the codes those
   * APIs exchange.
   */
  public final static native int HIOERROR_NONE_get();
  public final static native int HIOCLIENTTYPE_PC_get();
  public final static native int HIOCLIENTTYPE_MOBILE_get();
  public final static native int HIOCLIENTTYPE_PUREPHONE_get();
  public final static native int CONFTYPE_PURE_DATACONF_get();
  public final static native int CONFTYPE_PURE_PHONECONF_get();
  public final static native int CONFTYPE_DATAPHONECONF_get();
  public final static native int CONFSTATUS_UNINITIALIZE_get();
  public final static native int JOINCONFSTATUS_SUCCEEDED_get();
  public final static native int HIOUSERTYPE_DATAUSER_get();
  public final static native int HIOUSERTYPE_PHONEUSER_get();
  public final static native int HIOUSERROLE_NONE_get();
  public final static native int HIOUSERROLE_HOST_get();
  public final static native int HIOUSERROLE_GUEST_get();
  public final static native int HIOUSERROLE_PRESENTERHOST_get();
  public final static native int HIOUSERROLE_PRESENTER_get();
  public final static native int LEFTCONFREASON_UNKNOWN_get();
  public final static native int E_FAIL_get();
  public final static native int S_OK_get();
  public final static native int S_SUCCEED_get();
  public final static native int S_FALSE_get();
  public final static native int NETWORKQUALITY_VERYGOOD_get();
  public final static native int HIO_NetWorkType_Unknown_get();
  public final static native int LEVEL_NONE_get();
  public final static native int MAIN_FRAME_CONFIG_DOC_SYNC_PAGE_KEY_get();
  /**
   * These MAX_*_LEN natives return the length limits native code declares for email, meeting key,
   * phone number, site, user name and password text, so Java-side checks can use the same numbers.
   */
  public final static native int MAX_EMAIL_LEN_get();
  public final static native int MAX_MEETINGKEY_LEN_get();
  public final static native int MAX_PHONENUMBER_LEN_get();
  public final static native int MAX_SITE_LEN_get();
  public final static native int MAX_USERNAME_LEN_get();
  public final static native int MAX_USERPASSWORD_LEN_get();
  /**
   * Audio status codes tell VoIP from PSTN and an unmuted line from one muted by the host or by
   * the user; they are the values a user's audio status is compared against.
   */
  public final static native int HIOUSERAUDIOSTATUS_NONE_get();
  public final static native int HIOUSERAUDIOSTATUS_VOIPUNMUTE_get();
  public final static native int HIOUSERAUDIOSTATUS_VOIPMUTEBYHOST_get();
  public final static native int HIOUSERAUDIOSTATUS_VOIPMUTEBYSELF_get();
  public final static native int HIOUSERAUDIOSTATUS_PSTNUNMUTE_get();
  public final static native int HIOUSERAUDIOSTATUS_PSTNMUTEBYHOST_get();
  public final static native int HIOUSERAUDIOSTATUS_PSTNMUTEBYSELF_get();
  public final static native int HIOUSERAUDIOSTATUS_PSTNCALLING_get();
  public final static native int HIO_MUTESTATUS_CONFUNMUTE_get();
  /**
   * Audio property names, used as keys when reading audio service properties and as the name
   * reported in onAudioServicePropertyChanged.
   */
  public final static native String USER_PROP_AUDIO_OPERATOR_get();
  public final static native String AUDIO_PROP_MUTE_OPERATOR_get();
  public final static native String AUDIO_PROP_SPEAKERVOLUME_get();
  public final static native String AUDIO_PROP_MICVOLUME_get();
  public final static native String AUDIO_PROP_MUTESTATUS_get();
  public final static native String AUDIO_PROP_AFTERMUTE_JOIN_get();
  public final static native String AUDIO_PROP_LOUDSPEAKERSTATUS_get();
  public final static native String AUDIO_PROP_NETWORKQUALITY_get();
  public final static native String AUDIO_PROP_WIZARDMICLEVEL_get();
  public final static native String AUDIO_PROP_WIZARDSPEAKERLEVEL_get();
  public final static native String COMMON_PROP_RECORDING_get();
  /**
   * Field accessors for a native error record. Each getter and setter takes the record's pointer
   * and its proxy, and the setter overwrites one field in native memory. serviceType travels as an
   * int and messageID as a long.
   */
  public final static native int CHioServiceErrorInfo_serviceType_get(long jarg1, CHioServiceErrorInfo jarg1_);
  public final static native void CHioServiceErrorInfo_serviceType_set(long jarg1, CHioServiceErrorInfo jarg1_, int jarg2);
  public final static native long CHioServiceErrorInfo_messageID_get(long jarg1, CHioServiceErrorInfo jarg1_);
  public final static native void CHioServiceErrorInfo_messageID_set(long jarg1, CHioServiceErrorInfo jarg1_, long jarg2);
  public final static native String CHioServiceErrorInfo_statusCode_get(long jarg1, CHioServiceErrorInfo jarg1_);
  public final static native void CHioServiceErrorInfo_statusCode_set(long jarg1, CHioServiceErrorInfo jarg1_, String jarg2);
  /**
   * These three helpers each take a value and a long and return a boolean success flag, not an int
   * status code like most natives in this class, so callers must test them as booleans.
   */
  public final static native boolean CHioServiceErrorInfo_setErrorInfo(long jarg1, CHioServiceErrorInfo jarg1_, String jarg2, long jarg3);
  public final static native boolean CHioServiceErrorInfo_setMessageInfo(long jarg1, CHioServiceErrorInfo jarg1_, int jarg2, long jarg3);
  public final static native boolean CHioServiceErrorInfo_setDescriptionInfo(long jarg1, CHioServiceErrorInfo jarg1_, String jarg2, long jarg3);
  public final static native String CHioServiceErrorInfo_description_get(long jarg1, CHioServiceErrorInfo jarg1_);
  public final static native void CHioServiceErrorInfo_description_set(long jarg1, CHioServiceErrorInfo jarg1_, String jarg2);
  public final static native String CHioServiceErrorInfo_reserved_get(long jarg1, CHioServiceErrorInfo jarg1_);
  public final static native void CHioServiceErrorInfo_reserved_set(long jarg1, CHioServiceErrorInfo jarg1_, String jarg2);
  /**
   * new_CHioServiceErrorInfo allocates a native record and returns its pointer;
   * delete_CHioServiceErrorInfo frees it. The owner of the pointer must call delete exactly once,
   * because a second call frees the same memory twice.
   */
  public final static native long new_CHioServiceErrorInfo();
  public final static native void delete_CHioServiceErrorInfo(long jarg1);
  /**
   * Type codes for CHioVariant. A variant carries a vt field, readable through CHioVariant_vt_get,
   * that can be compared with these codes before choosing which value accessor to read.
   */
  public final static native int HIO_VT_EMPTY_get();
  public final static native int HIO_VT_I4_get();
  public final static native int HIO_VT_I8_get();
  public final static native int HIO_VT_UINT_get();
  public final static native int HIO_VT_BOOL_get();
  public final static native int HIO_VT_BSTR_get();
  public final static native int HIO_VT_DISPATCH_get();
  /**
   * Variant accessors read and write single fields of the native value through its pointer; the
   * setter changes the field in native memory, so every Java wrapper of the same pointer sees the
   * new value.
   */
  public final static native int CHioVariant_vt_get(long jarg1, CHioVariant jarg1_);
  public final static native void CHioVariant_vt_set(long jarg1, CHioVariant jarg1_, int jarg2);
  public final static native int CHioVariant_intVal_get(long jarg1, CHioVariant jarg1_);
  public final static native void CHioVariant_intVal_set(long jarg1, CHioVariant jarg1_, int jarg2);
  public final static native boolean CHioVariant_boolVal_get(long jarg1, CHioVariant jarg1_);
  public final static native void CHioVariant_boolVal_set(long jarg1, CHioVariant jarg1_, boolean jarg2);
  /**
   * The string field crosses the boundary as a Java String on both get and set, with the
   * conversion done in native code.
   */
  public final static native String CHioVariant_pUtf8Val_get(long jarg1, CHioVariant jarg1_);
  public final static native void CHioVariant_pUtf8Val_set(long jarg1, CHioVariant jarg1_, String jarg2);
  /**
   * pdispVal carries another native pointer as a long, so the caller wraps it in a suitable proxy
   * instead of treating it as a number.
   */
  public final static native long CHioVariant_pdispVal_get(long jarg1, CHioVariant jarg1_);
  public final static native void CHioVariant_pdispVal_set(long jarg1, CHioVariant jarg1_, long jarg2);
  public final static native int CHioVariant_lVal_get(long jarg1, CHioVariant jarg1_);
  public final static native void CHioVariant_lVal_set(long jarg1, CHioVariant jarg1_, int jarg2);
  /**
   * uintVal travels as a Java long because an unsigned 32-bit native value can exceed
   * Integer.MAX_VALUE: 4294967295 fits in a long but would turn into -1 if forced into an int.
   */
  public final static native long CHioVariant_uintVal_get(long jarg1, CHioVariant jarg1_);
  public final static native void CHioVariant_uintVal_set(long jarg1, CHioVariant jarg1_, long jarg2);
  /**
   * Native constructor overloads are told apart by their __SWIG_n suffix, so a Java constructor
   * calls the suffix matching its arguments: _0 takes an int, _1 nothing, _2 a string, _4 and _7 a
   * long each, _8 a boolean and _9 another variant. Each returns the new variant's pointer, which
   * delete_CHioVariant later frees.
   */
  public final static native long new_CHioVariant__SWIG_0(int jarg1);
  public final static native long new_CHioVariant__SWIG_1();
  public final static native long new_CHioVariant__SWIG_2(String jarg1);
  public final static native long new_CHioVariant__SWIG_4(long jarg1);
  public final static native long new_CHioVariant__SWIG_7(long jarg1);
  public final static native long new_CHioVariant__SWIG_8(boolean jarg1);
  /**
   * Takes an existing variant as pointer plus proxy and builds a new native variant from it; the
   * result is a separate pointer that needs its own delete_CHioVariant.
   */
  public final static native long new_CHioVariant__SWIG_9(long jarg1, CHioVariant jarg1_);
  public final static native void delete_CHioVariant(long jarg1);
  /**
   * Native int array helpers. For an array from new_intArray(n), setitem and getitem take an index
   * in 0..n-1; with new_intArray(3), indexes 0, 1 and 2 are valid. No Java-side code checks the
   * index, so one outside that range reaches memory past the buffer. Elements travel as long.
   */
  public final static native void intArray_setitem(long jarg1, intArray jarg1_, int jarg2, long jarg3);
  public final static native long intArray_getitem(long jarg1, intArray jarg1_, int jarg2);
  public final static native long new_intArray(int jarg1);
  public final static native void delete_intArray(long jarg1);
  /**
   * frompointer views an existing native pointer as an array without allocating, and cast hands
   * back the array's address as a plain element pointer. Neither transfers ownership, so only a
   * pointer obtained from new_intArray may be passed to delete_intArray.
   */
  public final static native long intArray_frompointer(long jarg1);
  public final static native long intArray_cast(long jarg1, intArray jarg1_);
  /**
   * User property names, used as keys for IHioUser_getProperty and as the names reported in
   * onUserPropertyChanged.
   */
  public final static native String USER_PROP_ISONLINE_get();
  public final static native String USER_PROP_ID_get();
  public final static native String USER_PROP_NAME_get();
  public final static native String USER_PROP_TYPE_get();
  public final static native String USER_PROP_STATUS_get();
  public final static native String USER_PROP_INBLACKLIST_get();
  public final static native String USER_PROP_CLIENT_TYPE_get();
  public final static native String USER_PROP_ROLE_get();
  public final static native String USER_PROP_EARNUM_get();
  public final static native String USER_PROP_MIKENUM_get();
  public final static native String USER_PROP_CUSTOMSTR_get();
  public final static native String USER_PROP_MOBILE_get();
  public final static native String USER_PROP_PHONENUM_get();
  public final static native String USER_PROP_EMAIL_get();
  public final static native String USER_PROP_ISSPEAKING_get();
  public final static native String USER_PROP_CAMERANUM_get();
  public final static native String USER_PROP_VIDEOSHARESTATUS_get();
  public final static native String USER_PROP_IS_SELF_get();
  public final static native String USER_PROP_AUDIOSTATUS_get();
  /**
   * User accessors read through the user's native pointer. IDs, roles, user type and audio status
   * come back as long, which holds unsigned 32-bit values, and text fields come back as Java
   * strings.
   */
  public final static native long IHioUser_getUserID(long jarg1, IHioUser jarg1_);
  public final static native long IHioUser_getAudioStatus(long jarg1, IHioUser jarg1_);
  public final static native String IHioUser_getEmail(long jarg1, IHioUser jarg1_);
  public final static native long IHioUser_getRoles(long jarg1, IHioUser jarg1_);
  public final static native String IHioUser_getUserName(long jarg1, IHioUser jarg1_);
  public final static native String IHioUser_getPhoneNumber(long jarg1, IHioUser jarg1_);
  public final static native String IHioUser_getMobile(long jarg1, IHioUser jarg1_);
  public final static native long IHioUser_getUserType(long jarg1, IHioUser jarg1_);
  /**
   * Returns a pointer, as a long, to the native value stored under the given property name; the
   * caller wraps it before reading it.
   */
  public final static native long IHioUser_getProperty(long jarg1, IHioUser jarg1_, String jarg2);
  public final static native void delete_IHioUser(long jarg1);
  /**
   * User list queries. getUserCount gives the number of users reachable through getUserByIndex.
   * getUserByIndex, getUserByID and getMyself return a user pointer as a long for the caller to
   * wrap as IHioUser.
   */
  public final static native long IHioUserList_getUserCount(long jarg1, IHioUserList jarg1_);
  public final static native long IHioUserList_getUserByIndex(long jarg1, IHioUserList jarg1_, long jarg2);
  public final static native long IHioUserList_getUserByID(long jarg1, IHioUserList jarg1_, long jarg2);
  public final static native long IHioUserList_getMyself(long jarg1, IHioUserList jarg1_);
  public final static native void delete_IHioUserList(long jarg1);
  public final static native String COMMON_PROP_SERVICE_TYPE_get();
  public final static native String COMMON_PROP_SERVICE_STATUS_get();
  public final static native String COMMON_PROP_NOTIFYEVENT_get();
  /**
   * Writes the named property into a variant that the caller allocated and passes in, then returns
   * a status code; the result is read from that variant after the call, not from the return value.
   */
  public final static native int IHioProperty_getPropertyValue(long jarg1, IHioProperty jarg1_, String jarg2, long jarg3, CHioVariant jarg3_);
  public final static native void delete_IHioProperty(long jarg1);
  /**
   * Converts a pointer of the service type into a pointer of its native base type. Under native
   * multiple inheritance the two addresses can differ, which is why the conversion runs in native
   * code instead of reusing the same long.
   */
  public final static native long IHioBaseService_SWIGUpcast(long jarg1);
  public final static native int IHioBaseService_getServiceType(long jarg1, IHioBaseService jarg1_);
  public final static native int IHioBaseService_getServiceID(long jarg1, IHioBaseService jarg1_);
  /**
   * Registers a sink on a service by pointer and proxy. Passing the sink proxy keeps it reachable
   * during the call, but keeping the sink alive afterwards is left to the caller.
   */
  public final static native void IHioBaseService_setServiceCallback(long jarg1, IHioBaseService jarg1_, long jarg2, IHioBaseServiceSink jarg2_);
  public final static native void delete_IHioBaseService(long jarg1);
  /**
   * Allocates a native conference meant to be driven from Java; its pointer is then bound to a
   * Java object through IHioConference_director_connect.
   */
  public final static native long new_IHioConference();
  public final static native void delete_IHioConference(long jarg1);
  public final static native long IHioConference_SWIGUpcast(long jarg1);
  /**
   * Binds a Java object to its native counterpart so native virtual calls reach Java overrides
   * through the SwigDirector_IHioConference_ methods below. mem_own says whether the Java side
   * owns the native object; weak_global says whether native code holds only a weak reference to
   * the Java object, which lets the Java object be collected.
   */
  public final static native void IHioConference_director_connect(IHioConference obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * Moves ownership of the native object for a director-bound proxy: true hands it to the Java
   * side, false gives it back to native code, changing who is responsible for freeing it.
   */
  public final static native void IHioConference_change_ownership(IHioConference obj, long cptr, boolean take_or_release);
  /**
   * Core conference operations. getService looks up a service by int id and returns its pointer.
   * createService takes a service type code and closeService takes a service id, both returning
   * status ints. getConfID returns the id as a long.
   */
  public final static native long IHioConference_getService(long jarg1, IHioConference jarg1_, int jarg2);
  public final static native int IHioConference_createService(long jarg1, IHioConference jarg1_, int jarg2);
  public final static native int IHioConference_closeService(long jarg1, IHioConference jarg1_, int jarg2);
  public final static native long IHioConference_getConfID(long jarg1, IHioConference jarg1_);
  public final static native int IHioConference_joinConf(long jarg1, IHioConference jarg1_);
  public final static native int IHioConference_reconnectConf(long jarg1, IHioConference jarg1_);
  /**
   * Sets a named configuration value on this conference from a caller-owned variant and returns a
   * status code.
   */
  public final static native int IHioConference_setHioConfig(long jarg1, IHioConference jarg1_, String jarg2, long jarg3, CHioVariant jarg3_);
  /**
   * Two overloads share one native method name: _0 passes an explicit run mode as a long and _1
   * passes none, leaving the value to native code.
   */
  public final static native void IHioConference_setHioRunMode__SWIG_0(long jarg1, IHioConference jarg1_, long jarg2);
  public final static native void IHioConference_setHioRunMode__SWIG_1(long jarg1, IHioConference jarg1_);
  /**
   * Conference sink lifecycle: delete frees the native sink, director_connect and change_ownership
   * bind and move ownership between a Java sink and its native object, and SWIGUpcast yields the
   * base-type pointer.
   */
  public final static native void delete_IHioConferenceSink(long jarg1);
  public final static native void IHioConferenceSink_director_connect(IHioConferenceSink obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void IHioConferenceSink_change_ownership(IHioConferenceSink obj, long cptr, boolean take_or_release);
  public final static native long IHioConferenceSink_SWIGUpcast(long jarg1);
  public final static native String IHioConference_getHioVersion(long jarg1, IHioConference jarg1_);
  /**
   * Reads a conference property into a caller-supplied variant and returns a status code.
   */
  public final static native int IHioConference_getPropertyValue(long jarg1, IHioConference jarg1_, String jarg2, long jarg3, CHioVariant jarg3_);
  /**
   * record takes a boolean, and leaveConf takes a boolean passed as endConf in the director method
   * below; both return status ints.
   */
  public final static native int IHioConference_record(long jarg1, IHioConference jarg1_, boolean jarg2);
  /**
   * Changes a user's role given the user id, the old role and the new role, all as long, and
   * returns a status code.
   */
  public final static native int IHioConference_switchUserRole(long jarg1, IHioConference jarg1_, long jarg2, long jarg3, long jarg4);
  public final static native int IHioConference_addRole(long jarg1, IHioConference jarg1_, String jarg2, String jarg3);
  public final static native int IHioConference_leaveConf(long jarg1, IHioConference jarg1_, boolean jarg2);
  /**
   * Shared configuration is keyed by a long id with string values: getSharedConfig reads the
   * string for a key and setSharedConfig writes one and returns a status.
   */
  public final static native String IHioConference_getSharedConfig(long jarg1, IHioConference jarg1_, long jarg2);
  public final static native int IHioConference_setSharedConfig(long jarg1, IHioConference jarg1_, long jarg2, String jarg3);
  /**
   * Allocates a native conference sink. The IHioConferenceSink_on* natives that follow call the
   * named event on the native sink behind the given pointer, passing the same arguments the
   * matching SwigDirector_ method receives.
   */
  public final static native long new_IHioConferenceSink();
  public final static native void IHioConferenceSink_onConfLeft(long jarg1, IHioConferenceSink jarg1_, int jarg2);
  public final static native void IHioConferenceSink_onConfReconnected(long jarg1, IHioConferenceSink jarg1_, int jarg2);
  public final static native void IHioConferenceSink_onConfJoined(long jarg1, IHioConferenceSink jarg1_, int jarg2);
  public final static native void IHioConferenceSink_onUserAdded(long jarg1, IHioConferenceSink jarg1_, long jarg2, IHioUser jarg2_);
  public final static native void IHioConferenceSink_onUserRemoved(long jarg1, IHioConferenceSink jarg1_, long jarg2, IHioUser jarg2_);
  /**
   * Property change events carry the property name, new and old values as variant pointer plus
   * proxy, and the user whose property changed.
   */
  public final static native void IHioConferenceSink_onUserPropertyChanged(long jarg1, IHioConferenceSink jarg1_, String jarg2, long jarg3, CHioVariant jarg3_, long jarg4, CHioVariant jarg4_, long jarg5, IHioUser jarg5_);
  /**
   * Passes the service type as an int, the service as pointer plus proxy, and the service id as an
   * int.
   */
  public final static native void IHioConferenceSink_onServiceCreated(long jarg1, IHioConferenceSink jarg1_, int jarg2, long jarg3, IHioBaseService jarg3_, int jarg4);
  public final static native void IHioConferenceSink_onServiceClosed(long jarg1, IHioConferenceSink jarg1_, int jarg2, int jarg3);
  /**
   * Shared configuration events carry an int key id, a long time value, two strings and a long
   * flag.
   */
  public final static native void IHioConferenceSink_onSharedConfigChanged(long jarg1, IHioConferenceSink jarg1_, int jarg2, long jarg3, String jarg4, String jarg5, long jarg6);
  public final static native void IHioConferenceSink_onConfPropertyChanged(long jarg1, IHioConferenceSink jarg1_, String jarg2, long jarg3, CHioVariant jarg3_, long jarg4, CHioVariant jarg4_);
  /**
   * Two separate natives for a "none" service value; the Java side gets both as ints.
   */
  public final static native int NS_HIO_SERVICE_NONE_get();
  public final static native int HIO_SERVICE_NONE_get();
  /**
   * Chat message property names and the public and private message type codes.
   */
  public final static native String CHAT_MESSAGE_PROP_TYPE_get();
  public final static native int HIOCHAT_MSGTYPE_PUBLIC_get();
  public final static native int HIOCHAT_MSGTYPE_PRIVATE_get();
  public final static native String CHAT_MESSAGE_PROP_CONTENT_get();
  public final static native String CHAT_MESSAGE_PROP_SENDER_ID_get();
  public final static native String CHAT_MESSAGE_PROP_SENDER_NAME_get();
  public final static native String CHAT_MESSAGE_PROP_TIMESTAMP_get();
  public final static native String CHAT_MESSAGE_PROP_LOCALTIME_get();
  public final static native String CHAT_MESSAGE_PROP_RECEIVER_ID_get();
  public final static native String CHAT_MESSAGE_PROP_RECEIVER_NAME_get();
  public final static native String COMMON_PROP_ISSERVICEREADY_get();
  public final static native String COMMON_PROP_SIZE_HEIGHT_get();
  public final static native String COMMON_PROP_SIZE_WIDTH_get();
  /**
   * Calls the error handler on a native base sink, passing an error record as pointer plus proxy.
   */
  public final static native void IHioBaseServiceSink_onServiceErrorHandle(long jarg1, IHioBaseServiceSink jarg1_, long jarg2, CHioServiceErrorInfo jarg2_);
  public final static native void delete_IHioBaseServiceSink(long jarg1);
  /**
   * Video service lifecycle: allocate, free, upcast, and bind or move ownership between Java
   * objects and native counterparts for both the service and its sink.
   */
  public final static native long new_IHioVideoService();
  public final static native void delete_IHioVideoService(long jarg1);
  public final static native long IHioVideoService_SWIGUpcast(long jarg1);
  public final static native void IHioVideoService_director_connect(IHioVideoService obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void IHioVideoService_change_ownership(IHioVideoService obj, long cptr, boolean take_or_release);
  public final static native void IHioVideoServiceSink_director_connect(IHioVideoServiceSink obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void IHioVideoServiceSink_change_ownership(IHioVideoServiceSink obj, long cptr, boolean take_or_release);
  /**
   * startPreview passes a camera index and a window object straight through as jobject, and
   * startView passes a user id and a window; native code decides how to use the window object.
   */
  public final static native int IHioVideoService_startPreview(long jarg1, IHioVideoService jarg1_, int jarg2, Object jarg2_);
  public final static native int IHioVideoService_stopPreview(long jarg1, IHioVideoService jarg1_);
  /**
   * Starts sharing video for a user with a dimension code, a stream selection and a quality value,
   * and returns a status code.
   */
  public final static native int IHioVideoService_startShare(long jarg1, IHioVideoService jarg1_, long jarg2, int jarg3, long jarg4, long jarg5);
  public final static native int IHioVideoService_stopShare(long jarg1, IHioVideoService jarg1_, long jarg2);
  public final static native int IHioVideoService_startView(long jarg1, IHioVideoService jarg1_, long jarg2, Object jarg2_);
  public final static native int IHioVideoService_stopView(long jarg1, IHioVideoService jarg1_, long jarg2);
  /**
   * Video instance queries return instance pointers as long for the caller to wrap as
   * IHioVideoInstance; getVideoInstanceCount returns a long count.
   */
  public final static native long IHioVideoService_getVideoInstanceMyself(long jarg1, IHioVideoService jarg1_);
  public final static native long IHioVideoService_getVideoInstanceCount(long jarg1, IHioVideoService jarg1_);
  public final static native long IHioVideoService_getVideoInstanceByIndex(long jarg1, IHioVideoService jarg1_, long jarg2);
  public final static native long IHioVideoService_getVideoInstanceByUserID(long jarg1, IHioVideoService jarg1_, long jarg2);
  /**
   * Asks for a width and height on the camera side given by the first argument, all as long.
   */
  public final static native int IHioVideoService_requestResolution(long jarg1, IHioVideoService jarg1_, long jarg2, long jarg3, long jarg4);
  /**
   * getCameraCount takes a pointer to a native unsigned int that the call writes the count into,
   * and returns only a status code; the count is read from that memory afterwards.
   */
  public final static native int IHioVideoService_getCameraCount(long jarg1, IHioVideoService jarg1_, long jarg2);
  /**
   * Takes an int, a string and a long length and returns a status code.
   */
  public final static native int IHioVideoService_getCameraName(long jarg1, IHioVideoService jarg1_, int jarg2, String jarg3, long jarg4);
  public final static native int IHioVideoService_changeShareCamera(long jarg1, IHioVideoService jarg1_, long jarg2, int jarg3);
  /**
   * SwitchHwEncoderOrSwEncoder and deviceOrientationChanged return nothing, while
   * changeCameraOrientation returns a status code; all three take an int code.
   */
  public final static native void IHioVideoService_SwitchHwEncoderOrSwEncoder(long jarg1, IHioVideoService jarg1_, int jarg2);
  public final static native int IHioVideoService_changeCameraOrientation(long jarg1, IHioVideoService jarg1_, int jarg2);
  public final static native void IHioVideoService_deviceOrientationChanged(long jarg1, IHioVideoService jarg1_, int jarg2);
  public final static native long new_IHioVideoServiceSink();
  public final static native void delete_IHioVideoServiceSink(long jarg1);
  public final static native long IHioVideoServiceSink_SWIGUpcast(long jarg1);
  /**
   * Video property names for the default camera and for per-instance provider, operator, width and
   * height.
   */
  public final static native String VIDEO_PROP_DEFAULT_CAMERA_INDEX_get();
  public final static native String VIDEO_PROP_DEFAULT_CAMERA_NAME_get();
  public final static native String VIDEO_INSTANCE_PROP_PROVIDER_get();
  public final static native String VIDEO_INSTANCE_PROP_OPERATOR_get();
  public final static native String VIDEO_INSTANCE_PROP_WIDTH_get();
  public final static native String VIDEO_INSTANCE_PROP_HEIGHT_get();
  /**
   * Returns the user id that a video instance belongs to, as a long.
   */
  public final static native long IHioVideoInstance_getVideoUserID(long jarg1, IHioVideoInstance jarg1_);
  public final static native void delete_IHioVideoInstance(long jarg1);
  /**
   * Video sink events: service property changes pass name, new and old variants; instance added
   * and removed pass an instance; instance property changes pass name, both variants and the
   * instance.
   */
  public final static native void IHioVideoServiceSink_onVideoServicePropertyChanged(long jarg1, IHioVideoServiceSink jarg1_, String jarg2, long jarg3, CHioVariant jarg3_, long jarg4, CHioVariant jarg4_);
  public final static native void IHioVideoServiceSink_onVideoInstanceAdded(long jarg1, IHioVideoServiceSink jarg1_, long jarg2, IHioVideoInstance jarg2_);
  public final static native void IHioVideoServiceSink_onVideoInstanceRemoved(long jarg1, IHioVideoServiceSink jarg1_, long jarg2, IHioVideoInstance jarg2_);
  public final static native void IHioVideoServiceSink_onVideoInstancePropertyChanged(long jarg1, IHioVideoServiceSink jarg1_, String jarg2, long jarg3, CHioVariant jarg3_, long jarg4, CHioVariant jarg4_, long jarg5, IHioVideoInstance jarg5_);
  public final static native long IHioVideoInstance_SWIGUpcast(long jarg1);
  /**
   * Whiteboard instance accessors return ids and type as long. getCurrentPageFigures takes a
   * string and returns a pointer as a long.
   */
  public final static native long IHioWhiteboardInstance_getID(long jarg1, IHioWhiteboardInstance jarg1_);
  public final static native long IHioWhiteboardInstance_getCurrentPageID(long jarg1, IHioWhiteboardInstance jarg1_);
  public final static native long IHioWhiteboardInstance_getAssociateID(long jarg1, IHioWhiteboardInstance jarg1_);
  public final static native long IHioWhiteboardInstance_getType(long jarg1, IHioWhiteboardInstance jarg1_);
  public final static native long IHioWhiteboardInstance_getCurrentPageFigures(long jarg1, IHioWhiteboardInstance jarg1_, String jarg2);
  public final static native void delete_IHioWhiteboardInstance(long jarg1);
  public final static native long new_IHioWhiteboardService();
  public final static native void delete_IHioWhiteboardService(long jarg1);
  public final static native long IHioWhiteboardService_SWIGUpcast(long jarg1);
  public final static native void IHioWhiteboardService_director_connect(IHioWhiteboardService obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void IHioWhiteboardService_change_ownership(IHioWhiteboardService obj, long cptr, boolean take_or_release);
  public final static native void IHioWhiteboardServiceSink_director_connect(IHioWhiteboardServiceSink obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void IHioWhiteboardServiceSink_change_ownership(IHioWhiteboardServiceSink obj, long cptr, boolean take_or_release);
  /**
   * Creates a whiteboard from a width, a height and a type code and returns a status code.
   */
  public final static native int IHioWhiteboardService_create(long jarg1, IHioWhiteboardService jarg1_, int jarg2, int jarg3, int jarg4);
  /**
   * Clears a page of a whiteboard given the whiteboard id, an int page index and a long page id.
   */
  public final static native int IHioWhiteboardService_clearScreen(long jarg1, IHioWhiteboardService jarg1_, long jarg2, int jarg3, long jarg4);
  public final static native boolean IHioWhiteboardService_isCreated(long jarg1, IHioWhiteboardService jarg1_, long jarg2);
  public final static native int IHioWhiteboardService_refresh(long jarg1, IHioWhiteboardService jarg1_, long jarg2);
  public final static native int IHioWhiteboardService_setFocus(long jarg1, IHioWhiteboardService jarg1_, long jarg2);
  public final static native int IHioWhiteboardService_setToolType(long jarg1, IHioWhiteboardService jarg1_, long jarg2, long jarg3);
  public final static native int IHioWhiteboardService_setColor(long jarg1, IHioWhiteboardService jarg1_, long jarg2, long jarg3, long jarg4);
  /**
   * Shows the whiteboard with the given id in a window object passed straight through, and
   * stopView detaches it by id.
   */
  public final static native int IHioWhiteboardService_showView(long jarg1, IHioWhiteboardService jarg1_, long jarg2, Object jarg2_);
  public final static native int IHioWhiteboardService_stopView(long jarg1, IHioWhiteboardService jarg1_, long jarg2);
  public final static native int IHioWhiteboardService_turnToPage(long jarg1, IHioWhiteboardService jarg1_, long jarg2, int jarg3);
  /**
   * Three overloads of addPage: _0 passes an index and a type, _1 only an index, _2 neither,
   * leaving the missing values to native code.
   */
  public final static native int IHioWhiteboardService_addPage__SWIG_0(long jarg1, IHioWhiteboardService jarg1_, long jarg2, int jarg3, int jarg4);
  public final static native int IHioWhiteboardService_addPage__SWIG_1(long jarg1, IHioWhiteboardService jarg1_, long jarg2, int jarg3);
  public final static native int IHioWhiteboardService_addPage__SWIG_2(long jarg1, IHioWhiteboardService jarg1_, long jarg2);
  public final static native int IHioWhiteboardService_deletePage(long jarg1, IHioWhiteboardService jarg1_, long jarg2, int jarg3);
  public final static native long IHioWhiteboardService_getPageCount(long jarg1, IHioWhiteboardService jarg1_, long jarg2);
  /**
   * Takes a pointer to native memory that receives the current page id, and returns a long.
   */
  public final static native long IHioWhiteboardService_getCurrentPage(long jarg1, IHioWhiteboardService jarg1_, long jarg2, long jarg3);
  public final static native int IHioWhiteboardService_getPageIdByIndex(long jarg1, IHioWhiteboardService jarg1_, long jarg2, long jarg3);
  /**
   * load and setImageResFolder act on the service as a whole and take only a path string; most
   * other whiteboard calls take a whiteboard id first.
   */
  public final static native int IHioWhiteboardService_load(long jarg1, IHioWhiteboardService jarg1_, String jarg2);
  public final static native int IHioWhiteboardService_setCoBrowsing(long jarg1, IHioWhiteboardService jarg1_, long jarg2, boolean jarg3);
  public final static native int IHioWhiteboardService_undo(long jarg1, IHioWhiteboardService jarg1_, long jarg2);
  public final static native int IHioWhiteboardService_redo(long jarg1, IHioWhiteboardService jarg1_, long jarg2);
  public final static native int IHioWhiteboardService_setLineCap(long jarg1, IHioWhiteboardService jarg1_, long jarg2, long jarg3, long jarg4);
  public final static native int IHioWhiteboardService_setLineStyle(long jarg1, IHioWhiteboardService jarg1_, long jarg2, long jarg3, long jarg4);
  public final static native int IHioWhiteboardService_setSynchronization(long jarg1, IHioWhiteboardService jarg1_, long jarg2, boolean jarg3);
  public final static native int IHioWhiteboardService_setImageResFolder(long jarg1, IHioWhiteboardService jarg1_, String jarg2);
  public final static native int IHioWhiteboardService_zoom(long jarg1, IHioWhiteboardService jarg1_, long jarg2, int jarg3);
  /**
   * scroll returns nothing, unlike zoom and save, so a failed scroll cannot be detected from this
   * call.
   */
  public final static native void IHioWhiteboardService_scroll(long jarg1, IHioWhiteboardService jarg1_, long jarg2, long jarg3, long jarg4);
  public final static native int IHioWhiteboardService_save(long jarg1, IHioWhiteboardService jarg1_, long jarg2, int jarg3, String jarg4);
  /**
   * Pointer events take only x and y coordinates, with no whiteboard id, and return status codes;
   * the target whiteboard is chosen on the native side.
   */
  public final static native int IHioWhiteboardService_mouseDown(long jarg1, IHioWhiteboardService jarg1_, int jarg2, int jarg3);
  public final static native int IHioWhiteboardService_mouseMove(long jarg1, IHioWhiteboardService jarg1_, int jarg2, int jarg3);
  public final static native int IHioWhiteboardService_mouseUp(long jarg1, IHioWhiteboardService jarg1_, int jarg2, int jarg3);
  /**
   * Takes a whiteboard id, a second long and two booleans for whether undo and redo are possible;
   * the same event exists on the sink for notification.
   */
  public final static native void IHioWhiteboardService_RollBackChangNotify(long jarg1, IHioWhiteboardService jarg1_, long jarg2, long jarg3, boolean jarg4, boolean jarg5);
  /**
   * Figure queries take a whiteboard id and a page index; getPageFigureByIndex adds a figure index
   * and returns the figure as a string.
   */
  public final static native int IHioWhiteboardService_getPageFigureCount(long jarg1, IHioWhiteboardService jarg1_, long jarg2, int jarg3);
  public final static native String IHioWhiteboardService_getPageFigureByIndex(long jarg1, IHioWhiteboardService jarg1_, long jarg2, int jarg3, int jarg4);
  public final static native boolean IHioWhiteboardService_pageHaveFigure(long jarg1, IHioWhiteboardService jarg1_, long jarg2, int jarg3);
  /**
   * Whiteboard sink natives. Instance events pass an instance as pointer plus proxy, page events
   * pass raw long ids, and focus changes pass a whiteboard id with a boolean.
   */
  public final static native long new_IHioWhiteboardServiceSink();
  public final static native long IHioWhiteboardServiceSink_SWIGUpcast(long jarg1);
  public final static native void IHioWhiteboardServiceSink_onWhiteboardInstanceAdded(long jarg1, IHioWhiteboardServiceSink jarg1_, long jarg2, IHioWhiteboardInstance jarg2_);
  public final static native void IHioWhiteboardServiceSink_onWhiteboardInstanceRemoved(long jarg1, IHioWhiteboardServiceSink jarg1_, long jarg2, IHioWhiteboardInstance jarg2_);
  public final static native void IHioWhiteboardServiceSink_onWhiteboardInstancePropertyChanged(long jarg1, IHioWhiteboardServiceSink jarg1_, String jarg2, long jarg3, CHioVariant jarg3_, long jarg4, CHioVariant jarg4_, long jarg5, IHioWhiteboardInstance jarg5_);
  public final static native void IHioWhiteboardServiceSink_onWhiteboardPageAdded(long jarg1, IHioWhiteboardServiceSink jarg1_, long jarg2, long jarg3);
  public final static native void IHioWhiteboardServiceSink_onWhiteboardPageDeleted(long jarg1, IHioWhiteboardServiceSink jarg1_, long jarg2, long jarg3);
  public final static native void IHioWhiteboardServiceSink_onWhiteboardPropertyChanged(long jarg1, IHioWhiteboardServiceSink jarg1_, String jarg2, long jarg3, CHioVariant jarg3_, long jarg4, CHioVariant jarg4_);
  public final static native void IHioWhiteboardServiceSink_onWhiteboardFocusChanged(long jarg1, IHioWhiteboardServiceSink jarg1_, long jarg2, boolean jarg3);
  public final static native void IHioWhiteboardServiceSink_RollBackChangNotify(long jarg1, IHioWhiteboardServiceSink jarg1_, long jarg2, long jarg3, boolean jarg4, boolean jarg5);
  public final static native void delete_IHioWhiteboardServiceSink(long jarg1);
  /**
   * Whiteboard property names for instance id, current page, creation time, size and page count,
   * plus group and current page keys.
   */
  public final static native String WHITEBOARD_INSTANCE_PROP_ID_get();
  public final static native String WHITEBOARD_INSTANCE_PROP_CURRENT_PAGE_ID_get();
  public final static native String WHITEBOARD_INSTANCE_PROP_CREATE_TIME_get();
  public final static native String WHITEBOARD_INSTANCE_PROP_WIDTH_get();
  public final static native String WHITEBOARD_INSTANCE_PROP_HEIGHT_get();
  public final static native String WHITEBOARD_INSTANCE_PROP_PAGE_COUNT_get();
  public final static native String HIO_WB_GROUP_ID_get();
  public final static native String HIO_CURRENT_PAGE_ID_get();
  public final static native long IHioWhiteboardInstance_SWIGUpcast(long jarg1);
  /**
   * Document instance accessors: getPageUrl and getThumbPageUrl take an int page index and return
   * URL strings.
   */
  public final static native long IHioDocInstance_getID(long jarg1, IHioDocInstance jarg1_);
  public final static native String IHioDocInstance_getPageUrl(long jarg1, IHioDocInstance jarg1_, int jarg2);
  public final static native String IHioDocInstance_getThumbPageUrl(long jarg1, IHioDocInstance jarg1_, int jarg2);
  public final static native String IHioDocInstance_getDocName(long jarg1, IHioDocInstance jarg1_);
  public final static native void delete_IHioDocInstance(long jarg1);
  /**
   * Document property names covering identity, page position, rotation, scroll position, status
   * and errors, plus service-level focus, recording and status keys.
   */
  public final static native String HIO_DOC_NAME_get();
  public final static native String HIO_DOC_FULL_NAME_get();
  public final static native String HIO_DOC_FILE_ID_get();
  public final static native String HIO_DOC_GROUPID_get();
  public final static native String HIO_DOC_PAGE_ID_get();
  public final static native String HIO_DOC_PAGE_INDEX_get();
  public final static native String HIO_DOC_PAGE_URL_get();
  public final static native String HIO_DOC_PAGE_THUMB_URL_get();
  public final static native String HIO_DOC_ROTATEANGLE_get();
  public final static native String HIO_DOC_HORIZON_POS_get();
  public final static native String HIO_DOC_VERTICAL_POS_get();
  public final static native String HIO_DOC_OPERATION_get();
  public final static native String HIO_DOC_CREATE_TIME_get();
  public final static native String HIO_DOC_SWF_CUR_FRAME_get();
  public final static native String HIO_DOC_STATUS_get();
  public final static native String HIO_DOC_ERROR_INFOR_get();
  public final static native String HIO_DOC_PROP_FOCUS_DOC_ID_get();
  public final static native String HIO_DOC_PROP_RECORDING_get();
  public final static native String HIO_DOC_PROP_SERVICE_STATUS_get();
  public final static native long IHioDocInstance_SWIGUpcast(long jarg1);
  /**
   * Upload instance accessor and the property names describing an upload task: id, file, group,
   * MD5, percent, operation, status and error.
   */
  public final static native String IHioUploadInstance_getFileName(long jarg1, IHioUploadInstance jarg1_);
  public final static native void delete_IHioUploadInstance(long jarg1);
  public final static native String HIO_THUMBNAIL_PATH_get();
  public final static native String HIO_SHARE_USER_ID_get();
  public final static native String HIO_SCALING_get();
  public final static native String HIO_READY_PAGE_COUNT_get();
  public final static native String HIO_PAGE_COUNT_get();
  public final static native String HIO_UPLOAD_TASK_ID_get();
  public final static native String HIO_UPLOAD_TASK_FILE_ID_get();
  public final static native String HIO_UPLOAD_TASK_FILE_PATH_IN_FS_get();
  public final static native String HIO_UPLOAD_TASK_FILE_NAME_get();
  public final static native String HIO_UPLOAD_TASK_DOC_GROUP_ID_get();
  public final static native String HIO_UPLOAD_TASK_MD5_get();
  public final static native String HIO_UPLOAD_TASK_PERCENT_get();
  public final static native String HIO_UPLOAD_TASK_OPERATION_get();
  public final static native String HIO_UPLOAD_TASK_STATUS_get();
  public final static native String HIO_UPLOAD_TASK_ERROR_INFO_get();
  public final static native long IHioUploadInstance_SWIGUpcast(long jarg1);
  /**
   * Document sharing service. Most calls take a long document id and return a status int;
   * pageIsReady and isFocusIn return booleans.
   */
  public final static native long new_IHioDocShareService();
  public final static native long IHioDocShareService_SWIGUpcast(long jarg1);
  public final static native int IHioDocShareService_getServiceState(long jarg1, IHioDocShareService jarg1_);
  public final static native int IHioDocShareService_getRecordState(long jarg1, IHioDocShareService jarg1_);
  public final static native String IHioDocShareService_getDocName(long jarg1, IHioDocShareService jarg1_, long jarg2);
  public final static native int IHioDocShareService_getPageCount(long jarg1, IHioDocShareService jarg1_, long jarg2);
  public final static native int IHioDocShareService_getCurentPage(long jarg1, IHioDocShareService jarg1_, long jarg2);
  public final static native int IHioDocShareService_getRecivedCount(long jarg1, IHioDocShareService jarg1_, long jarg2);
  public final static native boolean IHioDocShareService_pageIsReady(long jarg1, IHioDocShareService jarg1_, long jarg2, long jarg3);
  /**
   * Shares a document from three strings, while shareDoc below takes a path and a name.
   */
  public final static native int IHioDocShareService_shareCloudStorageDoc(long jarg1, IHioDocShareService jarg1_, String jarg2, String jarg3, String jarg4);
  public final static native int IHioDocShareService_shareDoc(long jarg1, IHioDocShareService jarg1_, String jarg2, String jarg3);
  /**
   * showView takes the window object before the document id, the reverse of the whiteboard
   * showView order, so callers must keep the order right.
   */
  public final static native int IHioDocShareService_showView(long jarg1, IHioDocShareService jarg1_, Object jarg1__, long jarg2);
  public final static native int IHioDocShareService_hideView(long jarg1, IHioDocShareService jarg1_, long jarg2);
  /**
   * turnToPage, rotatePage and zoomDoc put the int value first and the document id last, whereas
   * scrollDoc puts the document id first.
   */
  public final static native int IHioDocShareService_turnToPage(long jarg1, IHioDocShareService jarg1_, int jarg2, long jarg3);
  public final static native int IHioDocShareService_rotatePage(long jarg1, IHioDocShareService jarg1_, int jarg2, long jarg3);
  public final static native int IHioDocShareService_zoomDoc(long jarg1, IHioDocShareService jarg1_, int jarg2, long jarg3);
  public final static native int IHioDocShareService_scrollDoc(long jarg1, IHioDocShareService jarg1_, long jarg2, long jarg3, long jarg4);
  public final static native int IHioDocShareService_switchFocusIn(long jarg1, IHioDocShareService jarg1_, long jarg2);
  public final static native int IHioDocShareService_closeDoc(long jarg1, IHioDocShareService jarg1_, long jarg2);
  public final static native boolean IHioDocShareService_isFocusIn(long jarg1, IHioDocShareService jarg1_, long jarg2);
  public final static native int IHioDocShareService_startComment(long jarg1, IHioDocShareService jarg1_, long jarg2);
  public final static native int IHioDocShareService_stopComment(long jarg1, IHioDocShareService jarg1_, long jarg2);
  public final static native int IHioDocShareService_setCoBrowsing(long jarg1, IHioDocShareService jarg1_, boolean jarg2);
  /**
   * Five sync flags in fixed order: page, scroll, zoom, rotate, focus-in, as named in the matching
   * director method.
   */
  public final static native int IHioDocShareService_setSyncConfig(long jarg1, IHioDocShareService jarg1_, boolean jarg2, boolean jarg3, boolean jarg4, boolean jarg5, boolean jarg6);
  public final static native int IHioDocShareService_setSynchronization(long jarg1, IHioDocShareService jarg1_, boolean jarg2);
  public final static native void delete_IHioDocShareService(long jarg1);
  public final static native void IHioDocShareService_director_connect(IHioDocShareService obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void IHioDocShareService_change_ownership(IHioDocShareService obj, long cptr, boolean take_or_release);
  /**
   * Counts come back as long and index lookups return instance pointers for wrapping as
   * IHioUploadInstance or IHioDocInstance.
   */
  public final static native long IHioDocShareService_getUploadInstanceCount(long jarg1, IHioDocShareService jarg1_);
  public final static native long IHioDocShareService_getUploadInstanceByIndex(long jarg1, IHioDocShareService jarg1_, long jarg2);
  public final static native long IHioDocShareService_getDocInstanceCount(long jarg1, IHioDocShareService jarg1_);
  public final static native long IHioDocShareService_getDocInstanceByIndex(long jarg1, IHioDocShareService jarg1_, long jarg2);
  /**
   * Document sink natives. onUploadDocStatus passes a raw long before the upload instance, while
   * other events pass a document instance as pointer plus proxy.
   */
  public final static native long new_IHioDocShareServiceSink();
  public final static native void delete_IHioDocShareServiceSink(long jarg1);
  public final static native long IHioDocShareServiceSink_SWIGUpcast(long jarg1);
  public final static native void IHioDocShareServiceSink_director_connect(IHioDocShareServiceSink obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void IHioDocShareServiceSink_change_ownership(IHioDocShareServiceSink obj, long cptr, boolean take_or_release);
  public final static native void IHioDocShareServiceSink_onUploadDocStatus(long jarg1, IHioDocShareServiceSink jarg1_, long jarg2, long jarg3, IHioUploadInstance jarg3_);
  public final static native void IHioDocShareServiceSink_onDocShared(long jarg1, IHioDocShareServiceSink jarg1_, long jarg2, IHioDocInstance jarg2_);
  public final static native void IHioDocShareServiceSink_onDocClosed(long jarg1, IHioDocShareServiceSink jarg1_, long jarg2, IHioDocInstance jarg2_);
  public final static native void IHioDocShareServiceSink_onFocusIn(long jarg1, IHioDocShareServiceSink jarg1_, long jarg2, IHioDocInstance jarg2_);
  public final static native void IHioDocShareServiceSink_onDocInstancePropertyChanged(long jarg1, IHioDocShareServiceSink jarg1_, String jarg2, long jarg3, CHioVariant jarg3_, long jarg4, CHioVariant jarg4_, long jarg5, IHioDocInstance jarg5_);
  public final static native void IHioDocShareServiceSink_onDocServicePropertyChanged(long jarg1, IHioDocShareServiceSink jarg1_, String jarg2, long jarg3, CHioVariant jarg3_, long jarg4, CHioVariant jarg4_);
  /**
   * Page data events carry a document id, a page id, a begin index, a count and a document
   * instance.
   */
  public final static native void IHioDocShareServiceSink_onPageDataReady(long jarg1, IHioDocShareServiceSink jarg1_, long jarg2, long jarg3, long jarg4, long jarg5, long jarg6, IHioDocInstance jarg6_);
  /**
   * Audio sink lifecycle and its property change event, which carries a name and new and old
   * variants.
   */
  public final static native long new_IHioAudioServiceSink();
  public final static native void delete_IHioAudioServiceSink(long jarg1);
  public final static native void IHioAudioServiceSink_director_connect(IHioAudioServiceSink obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void IHioAudioServiceSink_change_ownership(IHioAudioServiceSink obj, long cptr, boolean take_or_release);
  public final static native long IHioAudioServiceSink_SWIGUpcast(long jarg1);
  public final static native void IHioAudioServiceSink_onAudioServicePropertyChanged(long jarg1, IHioAudioServiceSink jarg1_, String jarg2, long jarg3, CHioVariant jarg3_, long jarg4, CHioVariant jarg4_);
  /**
   * Audio service operations return status codes. Conference-wide and all-user mute calls take no
   * arguments, while user-level calls take a pointer to a native array of user ids and a count.
   */
  public final static native long new_IHioAudioService();
  public final static native long IHioAudioService_SWIGUpcast(long jarg1);
  public final static native int IHioAudioService_muteConf(long jarg1, IHioAudioService jarg1_);
  public final static native int IHioAudioService_unMuteConf(long jarg1, IHioAudioService jarg1_);
  public final static native int IHioAudioService_muteAll(long jarg1, IHioAudioService jarg1_);
  public final static native int IHioAudioService_unMuteAll(long jarg1, IHioAudioService jarg1_);
  /**
   * The first long is a native pointer to unsigned ints and the second is the number of entries; a
   * count larger than the array makes native code read past it.
   */
  public final static native int IHioAudioService_muteUser(long jarg1, IHioAudioService jarg1_, long jarg2, long jarg3);
  public final static native int IHioAudioService_unMuteUser(long jarg1, IHioAudioService jarg1_, long jarg2, long jarg3);
  public final static native int IHioAudioService_enableLoudSpeaker(long jarg1, IHioAudioService jarg1_);
  public final static native int IHioAudioService_disableLoudSpeaker(long jarg1, IHioAudioService jarg1_);
  /**
   * Places calls from a native array of PhoneCallNum records, given by the first element's pointer
   * and proxy, plus an entry count.
   */
  public final static native int IHioAudioService_call(long jarg1, IHioAudioService jarg1_, long jarg2, PhoneCallNum jarg2_, long jarg3);
  public final static native int IHioAudioService_hangUp(long jarg1, IHioAudioService jarg1_, long jarg2, long jarg3);
  public final static native int IHioAudioService_stopVoip(long jarg1, IHioAudioService jarg1_);
  public final static native int IHioAudioService_startVoip(long jarg1, IHioAudioService jarg1_);
  public final static native void delete_IHioAudioService(long jarg1);
  public final static native void IHioAudioService_director_connect(IHioAudioService obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void IHioAudioService_change_ownership(IHioAudioService obj, long cptr, boolean take_or_release);
  /**
   * A native phone call record with a number string and a user id stored as long; the setters
   * write native memory directly.
   */
  public final static native long new_PhoneCallNum();
  public final static native void delete_PhoneCallNum(long jarg1);
  public final static native void PhoneCallNum_sPhoneNum_set(long jarg1, PhoneCallNum jarg1_, String jarg2);
  public final static native String PhoneCallNum_sPhoneNum_get(long jarg1, PhoneCallNum jarg1_);
  public final static native void PhoneCallNum_nUserID_set(long jarg1, PhoneCallNum jarg1_, long jarg2);
  public final static native long PhoneCallNum_nUserID_get(long jarg1, PhoneCallNum jarg1_);
  /**
   * Array helpers for PhoneCallNum, used to build the first argument of IHioAudioService_call. For
   * an array from new_phoneCallNumArray(n), the index must be in 0..n-1. frompointer views
   * existing memory and does not make it freeable by delete_phoneCallNumArray.
   */
  public final static native void phoneCallNumArray_setitem(long jarg1, phoneCallNumArray jarg1_, int jarg2, long jarg3, PhoneCallNum jarg3_);
  public final static native long phoneCallNumArray_getitem(long jarg1, phoneCallNumArray jarg1_, int jarg2);
  public final static native long new_phoneCallNumArray(int jarg1);
  public final static native void delete_phoneCallNumArray(long jarg1);
  public final static native long phoneCallNumArray_frompointer(long jarg1, PhoneCallNum jarg1_);
  public final static native long phoneCallNumArray_cast(long jarg1, phoneCallNumArray jarg1_);
  /**
   * Desktop sink lifecycle and its four events, which carry no arguments.
   */
  public final static native long new_IHioDesktopServiceSink();
  public final static native void delete_IHioDesktopServiceSink(long jarg1);
  public final static native void IHioDesktopServiceSink_director_connect(IHioDesktopServiceSink obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void IHioDesktopServiceSink_change_ownership(IHioDesktopServiceSink obj, long cptr, boolean take_or_release);
  public final static native void IHioDesktopServiceSink_onDesktopViewerStarted(long jarg1, IHioDesktopServiceSink jarg1_);
  public final static native void IHioDesktopServiceSink_onDesktopViewerStopped(long jarg1, IHioDesktopServiceSink jarg1_);
  public final static native void IHioDesktopServiceSink_onDesktopShareStoped(long jarg1, IHioDesktopServiceSink jarg1_);
  public final static native void IHioDesktopServiceSink_onDesktopShared(long jarg1, IHioDesktopServiceSink jarg1_);
  public final static native long IHioDesktopServiceSink_SWIGUpcast(long jarg1);
  /**
   * Desktop sharing property names for record status, viewer display, sharing user, size and
   * service status.
   */
  public final static native String HIO_DESKTOP_RECORD_STATUS_get();
  public final static native String HIO_DESKTOP_SHOW_VIEWER_get();
  public final static native String HIO_DESKTOP_SHARE_USER_ID_get();
  public final static native String HIO_DESKTOP_HEIGHT_get();
  public final static native String HIO_DESKTOP_WIDTH_get();
  public final static native String HIO_DESKTOP_SERVICE_STATUS_get();
  /**
   * Desktop service lifecycle; startView takes a window object passed straight through, and
   * stopView takes nothing.
   */
  public final static native long new_IHioDesktopService();
  public final static native long IHioDesktopService_SWIGUpcast(long jarg1);
  public final static native void delete_IHioDesktopService(long jarg1);
  public final static native void IHioDesktopService_director_connect(IHioDesktopService obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void IHioDesktopService_change_ownership(IHioDesktopService obj, long cptr, boolean take_or_release);
  public final static native int IHioDesktopService_startView(long jarg1, IHioDesktopService jarg1_, Object jarg1__);
  public final static native int IHioDesktopService_stopView(long jarg1, IHioDesktopService jarg1_);
  /**
   * Main object operations: setConfig and getConfig move a named value through a caller-owned
   * variant, createConference returns a conference pointer, and deleteConference takes one back
   * and returns a status.
   */
  public final static native void delete_IHioMain(long jarg1);
  public final static native String IHioMain_getSdkVersion(long jarg1, IHioMain jarg1_);
  public final static native int IHioMain_setConfig(long jarg1, IHioMain jarg1_, String jarg2, long jarg3, CHioVariant jarg3_);
  public final static native int IHioMain_getConfig(long jarg1, IHioMain jarg1_, String jarg2, long jarg3, CHioVariant jarg3_);
  public final static native long IHioMain_createConference(long jarg1, IHioMain jarg1_, String jarg2, long jarg3, IHioConferenceSink jarg3_);
  public final static native int IHioMain_deleteConference(long jarg1, IHioMain jarg1_, long jarg2, IHioConference jarg2_);
  /**
   * Returns the logger's pointer for the IHioLogger_ natives that follow.
   */
  public final static native long IHioMain_getLogger(long jarg1, IHioMain jarg1_);
  /**
   * Two overloads: _0 sets an explicit int level and _1 passes none, leaving the value to native
   * code.
   */
  public final static native void IHioLogger_setLogPrintLevel__SWIG_0(long jarg1, IHioLogger jarg1_, int jarg2);
  public final static native void IHioLogger_setLogPrintLevel__SWIG_1(long jarg1, IHioLogger jarg1_);
  public final static native void IHioLogger_debug(long jarg1, IHioLogger jarg1_, String jarg2);
  public final static native void IHioLogger_info(long jarg1, IHioLogger jarg1_, String jarg2);
  public final static native void IHioLogger_warning(long jarg1, IHioLogger jarg1_, String jarg2);
  public final static native void IHioLogger_error(long jarg1, IHioLogger jarg1_, String jarg2);
  /**
   * File control for the logger: start a new file, remove old files, or set the directory where
   * files are saved.
   */
  public final static native void IHioLogger_cleanOldFile(long jarg1, IHioLogger jarg1_);
  public final static native void IHioLogger_newFile(long jarg1, IHioLogger jarg1_);
  public final static native void IHioLogger_setSavePath(long jarg1, IHioLogger jarg1_, String jarg2);
  public final static native void delete_IHioLogger(long jarg1);

  /**
   * Prepares native code to call back into the SwigDirector_ methods of this class.
   */
  private final static native void swig_module_init();

  static {
    // Runs once when the class is initialized, before any director callback can arrive. If the
    // native library is not linked by then, the call throws UnsatisfiedLinkError and the class
    // cannot be used.
    swig_module_init();
  }

  /**
   * Called by native code when an audio property changes. Both variant pointers are wrapped with
   * the false ownership flag of the SWIG proxy constructor, so the wrappers do not free the native
   * values; native code keeps ownership and may free them after the callback.
   */
  public final static void SwigDirector_IHioAudioServiceSink_onAudioServicePropertyChanged(IHioAudioServiceSink jself, String propertyName, long jnewValue, long joldValue) {
    jself.onAudioServicePropertyChanged(propertyName, new CHioVariant(jnewValue, false), new CHioVariant(joldValue, false));
  }

  /**
   * A null native error pointer arrives as 0 and becomes a Java null, so an override must handle a
   * null error record.
   */
  public final static void SwigDirector_IHioAudioServiceSink_onServiceErrorHandle(IHioAudioServiceSink jself, long jerrorInfo) {
    jself.onServiceErrorHandle((jerrorInfo == 0) ? null : new CHioServiceErrorInfo(jerrorInfo, false));
  }

  /**
   * A 0 array pointer reaches the override as null; otherwise it receives a wrapper of the first
   * PhoneCallNum with the count beside it.
   */
  public final static int SwigDirector_IHioAudioService_call(IHioAudioService jself, long jphoneNums, long count) {
    return jself.call((jphoneNums == 0) ? null : new PhoneCallNum(jphoneNums, false), count);
  }

  public final static int SwigDirector_IHioAudioService_disableLoudSpeaker(IHioAudioService jself) {
    return jself.disableLoudSpeaker();
  }

  public final static int SwigDirector_IHioAudioService_enableLoudSpeaker(IHioAudioService jself) {
    return jself.enableLoudSpeaker();
  }

  /**
   * The variant is wrapped, not copied, so values the override writes into it land in the native
   * variant the caller reads after the callback returns.
   */
  public final static int SwigDirector_IHioAudioService_getPropertyValue(IHioAudioService jself, String propertyName, long jinOut) {
    return jself.getPropertyValue(propertyName, new CHioVariant(jinOut, false));
  }

  public final static int SwigDirector_IHioAudioService_getServiceID(IHioAudioService jself) {
    return jself.getServiceID();
  }

  public final static int SwigDirector_IHioAudioService_getServiceType(IHioAudioService jself) {
    // The override returns an enum, and swigValue turns it into the int code native code expects.
    return jself.getServiceType().swigValue();
  }

  public final static int SwigDirector_IHioAudioService_hangUp(IHioAudioService jself, long juserIds, long count) {
    // The id array is handed over as an opaque unsigned-int pointer wrapper, or null when native
    // code passes 0; count says how many entries it holds.
    return jself.hangUp((juserIds == 0) ? null : new SWIGTYPE_p_unsigned_int(juserIds, false), count);
  }

  public final static int SwigDirector_IHioAudioService_muteAll(IHioAudioService jself) {
    return jself.muteAll();
  }

  public final static int SwigDirector_IHioAudioService_muteConf(IHioAudioService jself) {
    return jself.muteConf();
  }

  public final static int SwigDirector_IHioAudioService_muteUser(IHioAudioService jself, long juserIds, long count) {
    return jself.muteUser((juserIds == 0) ? null : new SWIGTYPE_p_unsigned_int(juserIds, false), count);
  }

  /**
   * Wraps the native sink as a base IHioBaseServiceSink without ownership, or passes null for 0.
   */
  public final static void SwigDirector_IHioAudioService_setServiceCallback(IHioAudioService jself, long jserviceObj) {
    jself.setServiceCallback((jserviceObj == 0) ? null : new IHioBaseServiceSink(jserviceObj, false));
  }

  public final static int SwigDirector_IHioAudioService_startVoip(IHioAudioService jself) {
    return jself.startVoip();
  }

  public final static int SwigDirector_IHioAudioService_stopVoip(IHioAudioService jself) {
    return jself.stopVoip();
  }

  public final static int SwigDirector_IHioAudioService_unMuteAll(IHioAudioService jself) {
    return jself.unMuteAll();
  }

  public final static int SwigDirector_IHioAudioService_unMuteConf(IHioAudioService jself) {
    return jself.unMuteConf();
  }

  public final static int SwigDirector_IHioAudioService_unMuteUser(IHioAudioService jself, long juserIds, long count) {
    return jself.unMuteUser((juserIds == 0) ? null : new SWIGTYPE_p_unsigned_int(juserIds, false), count);
  }

  /**
   * Conference sink events with plain int arguments are forwarded unchanged.
   */
  public final static void SwigDirector_IHioConferenceSink_onConfLeft(IHioConferenceSink jself, int reasonCode) {
    jself.onConfLeft(reasonCode);
  }

  public final static void SwigDirector_IHioConferenceSink_onConfReconnected(IHioConferenceSink jself, int status) {
    jself.onConfReconnected(status);
  }

  public final static void SwigDirector_IHioConferenceSink_onConfJoined(IHioConferenceSink jself, int status) {
    jself.onConfJoined(status);
  }

  public final static void SwigDirector_IHioConferenceSink_onUserAdded(IHioConferenceSink jself, long userId) {
    // Although named userId, the long is a native user pointer: 0 becomes null and any other value
    // becomes an IHioUser wrapper.
    jself.onUserAdded((userId == 0) ? null : new IHioUser(userId, false));
  }

  public final static void SwigDirector_IHioConferenceSink_onUserRemoved(IHioConferenceSink jself, long userId) {
    jself.onUserRemoved((userId == 0) ? null : new IHioUser(userId, false));
  }

  public final static void SwigDirector_IHioConferenceSink_onUserPropertyChanged(IHioConferenceSink jself, String propertyName, long jnewValue, long joldValue, long user) {
    // The variants are wrapped without a zero check, while the user pointer maps 0 to null.
    jself.onUserPropertyChanged(propertyName, new CHioVariant(jnewValue, false), new CHioVariant(joldValue, false), (user == 0) ? null : new IHioUser(user, false));
  }

  public final static void SwigDirector_IHioConferenceSink_onConfPropertyChanged(IHioConferenceSink jself, String propertyName, long jnewValue, long joldValue) {
    jself.onConfPropertyChanged(propertyName, new CHioVariant(jnewValue, false), new CHioVariant(joldValue, false));
  }

  public final static void SwigDirector_IHioConferenceSink_onServiceErrorHandle(IHioConferenceSink jself, long jerrorInfo) {
    jself.onServiceErrorHandle((jerrorInfo == 0) ? null : new CHioServiceErrorInfo(jerrorInfo, false));
  }

  /**
   * Called by native code when a service is created: it converts the int type to HioServiceType
   * and, for a non-zero pointer, wraps the service in the proxy class matching that type before
   * calling onServiceCreated. For example, a type code that maps to HIO_SERVICE_VIDEO with a
   * non-zero pointer reaches the override as an IHioVideoService. A type matching none of the five
   * branches, or a zero pointer, gives the override a null service together with the type and id.
   */
  public final static void SwigDirector_IHioConferenceSink_onServiceCreated(IHioConferenceSink jself, int jserviceType, long jservice, int serviceId)
  {
    // Stays null unless one of the type branches below assigns a wrapper.
    IHioBaseService hioService = null;
    if (jservice != 0)
    {
      // Picks the concrete wrapper so the override can cast to the specific service class; the
      // same type code is decoded again in each branch.
      if(HioServiceType.swigToEnum(jserviceType) == HioServiceType.HIO_SERVICE_AUDIO)
      {
        hioService = new IHioAudioService(jservice, false);
      }
      else if(HioServiceType.swigToEnum(jserviceType) == HioServiceType.HIO_SERVICE_VIDEO)
      {
        hioService = new IHioVideoService(jservice, false);
      }
      else if(HioServiceType.swigToEnum(jserviceType) == HioServiceType.HIO_SERVICE_DESKTOP)
      {
        hioService = new IHioDesktopService(jservice,false);
      }
      else if(HioServiceType.swigToEnum(jserviceType) == HioServiceType.HIO_SERVICE_DOCUMENT)
      {
        hioService = new IHioDocShareService(jservice, false);
      }
      else if(HioServiceType.swigToEnum(jserviceType) == HioServiceType.HIO_SERVICE_WHITEBOARD)
      {
        hioService = new IHioWhiteboardService(jservice, false);
      }
      // Runs after the chain whether or not a branch matched, so an unmatched type still notifies
      // the sink, with a null service.
      jself.onServiceCreated(HioServiceType.swigToEnum(jserviceType),hioService, serviceId);
    }
    else
    {
      // Reached only when the pointer is 0, so the override gets null for the service along with
      // the decoded type and id.
      jself.onServiceCreated(HioServiceType.swigToEnum(jserviceType),(jservice != 0)?new IHioBaseService(jservice,false):hioService ,serviceId);
    }
  }

  public final static void SwigDirector_IHioConferenceSink_onServiceClosed(IHioConferenceSink jself, int serviceType, int serviceId)
  {
    // Decodes the int type to HioServiceType and passes the service id unchanged.
    jself.onServiceClosed(HioServiceType.swigToEnum(serviceType), serviceId);
  }

  public final static void SwigDirector_IHioConferenceSink_onSharedConfigChanged(IHioConferenceSink jself, int jkeyId, long jtime, String keyName, String oldValue, long flag) {
    // The fourth argument reaches the override as oldValue.
    jself.onSharedConfigChanged(jkeyId, jtime, keyName, oldValue, flag);
  }

  /**
   * Conference director methods: native code calls these to reach a Java IHioConference subclass,
   * and they convert arguments and return the override's result.
   */
  public final static int SwigDirector_IHioConference_addRole(IHioConference jself, String roleName, String roleValue) {
    return jself.addRole(roleName, roleValue);
  }

  public final static int SwigDirector_IHioConference_closeService(IHioConference jself, int serviceId) {
    return jself.closeService(serviceId);
  }

  public final static int SwigDirector_IHioConference_createService(IHioConference jself, int serviceType) {
    // The native int type code becomes a HioServiceType before the override sees it.
    return jself.createService(HioServiceType.swigToEnum(serviceType));
  }

  public final static long SwigDirector_IHioConference_getConfID(IHioConference jself) {
    return jself.getConfID();
  }

  public final static String SwigDirector_IHioConference_getHioVersion(IHioConference jself) {
    return jself.getHioVersion();
  }

  public final static long SwigDirector_IHioConference_getMyself(IHioConference jself) {
    // The override returns a Java proxy and getCPtr unwraps it to the native pointer handed back
    // to native code.
    return IHioUser.getCPtr(jself.getMyself());
  }

  public final static int SwigDirector_IHioConference_getPropertyValue(IHioConference jself, String propertyName, long jinOut) {
    // The native variant is wrapped without ownership, so the override fills the caller's variant
    // directly.
    return jself.getPropertyValue(propertyName, new CHioVariant(jinOut, false));
  }

  public final static long SwigDirector_IHioConference_getService(IHioConference jself, int serviceId) {
    // Unwraps the override's service proxy to its pointer for native code.
    return IHioBaseService.getCPtr(jself.getService(serviceId));
  }

  public final static String SwigDirector_IHioConference_getSharedConfig(IHioConference jself, long keyId) {
    return jself.getSharedConfig(keyId);
  }

  public final static long SwigDirector_IHioConference_getUserByID(IHioConference jself, long userId) {
    return IHioUser.getCPtr(jself.getUserByID(userId));
  }

  public final static long SwigDirector_IHioConference_getUserByIndex(IHioConference jself, long index) {
    return IHioUser.getCPtr(jself.getUserByIndex(index));
  }

  public final static long SwigDirector_IHioConference_getUserCount(IHioConference jself) {
    return jself.getUserCount();
  }

  public final static int SwigDirector_IHioConference_joinConf(IHioConference jself) {
    return jself.joinConf();
  }

  public final static int SwigDirector_IHioConference_leaveConf(IHioConference jself, boolean endConf) {
    return jself.leaveConf(endConf);
  }

  public final static int SwigDirector_IHioConference_reconnectConf(IHioConference jself) {
    return jself.reconnectConf();
  }

  public final static int SwigDirector_IHioConference_record(IHioConference jself, boolean start) {
    return jself.record(start);
  }

  /**
   * The config value is passed as a borrowed wrapper of the native variant.
   */
  public final static int SwigDirector_IHioConference_setHioConfig(IHioConference jself, String configName, long jvalue) {
    return jself.setHioConfig(configName, new CHioVariant(jvalue, false));
  }

  /**
   * The two native run-mode overloads map onto the Java overloads with and without an argument.
   */
  public final static void SwigDirector_IHioConference_setHioRunMode__SWIG_0(IHioConference jself, long runMode) {
    jself.setHioRunMode(runMode);
  }

  public final static void SwigDirector_IHioConference_setHioRunMode__SWIG_1(IHioConference jself) {
    jself.setHioRunMode();
  }

  public final static int SwigDirector_IHioConference_setSharedConfig(IHioConference jself, long keyId, String value) {
    return jself.setSharedConfig(keyId, value);
  }

  public final static int SwigDirector_IHioConference_switchUserRole(IHioConference jself, long userId, long oldRole, long newRole) {
    return jself.switchUserRole(userId, oldRole, newRole);
  }


  public final static int SwigDirector_IHioVideoService_getServiceType(IHioVideoService jself) {
    // Video service director methods: native calls reach the Java override, enum results become
    // ints and instance results become pointers.
    return jself.getServiceType().swigValue();
  }

  public final static int SwigDirector_IHioVideoService_getServiceID(IHioVideoService jself) {
    return jself.getServiceID();
  }

  public final static int SwigDirector_IHioVideoService_getPropertyValue(IHioVideoService jself, String propertyName, long jout) {
    return jself.getPropertyValue(propertyName, new CHioVariant(jout, false));
  }

  public final static void SwigDirector_IHioVideoService_setServiceCallback(IHioVideoService jself, long jserviceObj) {
    jself.setServiceCallback((jserviceObj == 0) ? null : new IHioBaseServiceSink(jserviceObj, false));
  }

  /**
   * The window object passes through unchanged from native code to the override.
   */
  public final static int SwigDirector_IHioVideoService_startPreview(IHioVideoService jself, int index, Object previewWnd) {
    return jself.startPreview(index, previewWnd);
  }

  public final static int SwigDirector_IHioVideoService_stopPreview(IHioVideoService jself) {
    return jself.stopPreview();
  }

  public final static int SwigDirector_IHioVideoService_startShare(IHioVideoService jself, long userId, int videoDimension, long bigSmallStream, long quality) {
    return jself.startShare(userId, videoDimension, bigSmallStream, quality);
  }

  public final static int SwigDirector_IHioVideoService_stopShare(IHioVideoService jself, long userId) {
    return jself.stopShare(userId);
  }

  public final static int SwigDirector_IHioVideoService_startView(IHioVideoService jself, long userId, Object renderWnd) {
    return jself.startView(userId, renderWnd);
  }

  public final static int SwigDirector_IHioVideoService_stopView(IHioVideoService jself, long userId) {
    return jself.stopView(userId);
  }

  public final static long SwigDirector_IHioVideoService_getVideoInstanceMyself(IHioVideoService jself) {
    // Unwraps the override's video instance proxy to its pointer for native code.
    return IHioVideoInstance.getCPtr(jself.getVideoInstanceMyself());
  }

  public final static long SwigDirector_IHioVideoService_getVideoInstanceCount(IHioVideoService jself) {
    return jself.getVideoInstanceCount();
  }

  public final static long SwigDirector_IHioVideoService_getVideoInstanceByIndex(IHioVideoService jself, long index) {
    return IHioVideoInstance.getCPtr(jself.getVideoInstanceByIndex(index));
  }

  public final static long SwigDirector_IHioVideoService_getVideoInstanceByUserID(IHioVideoService jself, long userId) {
    return IHioVideoInstance.getCPtr(jself.getVideoInstanceByUserID(userId));
  }

  public final static int SwigDirector_IHioVideoService_requestResolution(IHioVideoService jself, long frontOrback, long width, long height) {
    return jself.requestResolution(frontOrback, width, height);
  }

  public final static int SwigDirector_IHioVideoService_getCameraCount(IHioVideoService jself, long cameraNumPtr) {
    // The out pointer is wrapped without a zero check, so the override writes the camera count
    // through this wrapper.
    return jself.getCameraCount(new SWIGTYPE_p_unsigned_int(cameraNumPtr, false));
  }

  public final static int SwigDirector_IHioVideoService_getCameraName(IHioVideoService jself, int userId, String nameUtf8, long length) {
    return jself.getCameraName(userId, nameUtf8, length);
  }

  public final static int SwigDirector_IHioVideoService_changeShareCamera(IHioVideoService jself, long userId, int cameraIndex) {
    return jself.changeShareCamera(userId, cameraIndex);
  }

  public final static void SwigDirector_IHioVideoService_SwitchHwEncoderOrSwEncoder(IHioVideoService jself, int type) {
    jself.SwitchHwEncoderOrSwEncoder(type);
  }

  public final static int SwigDirector_IHioVideoService_changeCameraOrientation(IHioVideoService jself, int orientationType) {
    return jself.changeCameraOrientation(orientationType);
  }

  public final static void SwigDirector_IHioVideoService_deviceOrientationChanged(IHioVideoService jself,int orientationType) {
    jself.deviceOrientationChanged(orientationType);
  }

  public final static void SwigDirector_IHioVideoServiceSink_onVideoServicePropertyChanged(IHioVideoServiceSink jself, String key, long jnewValue, long joldValue) {
    // Video sink events: variants are borrowed wrappers, and an instance pointer of 0 becomes
    // null.
    jself.onVideoServicePropertyChanged(key, new CHioVariant(jnewValue, false), new CHioVariant(joldValue, false));
  }

  public final static void SwigDirector_IHioVideoServiceSink_onVideoInstancePropertyChanged(IHioVideoServiceSink jself,String key, long jnewValue, long joldValue, long jvideoInstance) {
    jself.onVideoInstancePropertyChanged(key, new CHioVariant(jnewValue, false), new CHioVariant(joldValue, false),(jvideoInstance == 0) ? null : new IHioVideoInstance(jvideoInstance, false));
  }

  public final static void SwigDirector_IHioVideoServiceSink_onVideoInstanceAdded(IHioVideoServiceSink jself,long jvideoInstance) {
    jself.onVideoInstanceAdded((jvideoInstance == 0) ? null : new IHioVideoInstance(jvideoInstance, false));
  }

  public final static void SwigDirector_IHioVideoServiceSink_onVideoInstanceRemoved(IHioVideoServiceSink jself, long jvideoInstance) {
    jself.onVideoInstanceRemoved((jvideoInstance == 0) ? null : new IHioVideoInstance(jvideoInstance, false));
  }

  public final static void SwigDirector_IHioVideoServiceSink_onServiceErrorHandle(IHioVideoServiceSink jself, long jerrorInfo) {
    jself.onServiceErrorHandle((jerrorInfo == 0) ? null : new CHioServiceErrorInfo(jerrorInfo, false));
  }

  /**
   * Whiteboard service director methods forward native calls to the Java override with the
   * arguments unchanged, except pointer-typed ones, which are wrapped.
   */
  public final static int SwigDirector_IHioWhiteboardService_getServiceType(IHioWhiteboardService jself) {
    return jself.getServiceType().swigValue();
  }

  public final static int SwigDirector_IHioWhiteboardService_getServiceID(IHioWhiteboardService jself) {
    return jself.getServiceID();
  }

  public final static void SwigDirector_IHioWhiteboardService_setServiceCallback(IHioWhiteboardService jself, long jserviceObj) {
    jself.setServiceCallback((jserviceObj == 0) ? null : new IHioBaseServiceSink(jserviceObj, false));
  }

  public final static int SwigDirector_IHioWhiteboardService_getPropertyValue(IHioWhiteboardService jself, String name, long jinOut) {
    return jself.getPropertyValue(name, new CHioVariant(jinOut, false));
  }

  public final static int SwigDirector_IHioWhiteboardService_create(IHioWhiteboardService jself, int width, int height, int type) {
    return jself.create(width, height, type);
  }

  /**
   * The three native addPage overloads map onto Java overloads with two, one or no extra arguments
   * after the whiteboard id.
   */
  public final static int SwigDirector_IHioWhiteboardService_addPage__SWIG_0(IHioWhiteboardService jself, long whiteboardID, int index, int type) {
    return jself.addPage(whiteboardID, index, type);
  }

  public final static int SwigDirector_IHioWhiteboardService_addPage__SWIG_1(IHioWhiteboardService jself, long whiteboardID, int index) {
    return jself.addPage(whiteboardID, index);
  }

  public final static int SwigDirector_IHioWhiteboardService_addPage__SWIG_2(IHioWhiteboardService jself, long whiteboardID) {
    return jself.addPage(whiteboardID);
  }

  public final static int SwigDirector_IHioWhiteboardService_deletePage(IHioWhiteboardService jself, long whiteboardID, int index) {
    return jself.deletePage(whiteboardID, index);
  }

  public final static int SwigDirector_IHioWhiteboardService_save(IHioWhiteboardService jself, long whiteboardID, int type, String filePath) {
    return jself.save(whiteboardID, type, filePath);
  }

  public final static int SwigDirector_IHioWhiteboardService_load(IHioWhiteboardService jself, String filePath) {
    return jself.load(filePath);
  }

  public final static int SwigDirector_IHioWhiteboardService_mouseDown(IHioWhiteboardService jself, int x, int y) {
    return jself.mouseDown(x, y);
  }

  public final static int SwigDirector_IHioWhiteboardService_mouseMove(IHioWhiteboardService jself, int x, int y) {
    return jself.mouseMove(x, y);
  }

  public final static int SwigDirector_IHioWhiteboardService_mouseUp(IHioWhiteboardService jself, int x, int y) {
    return jself.mouseUp(x, y);
  }

  public final static int SwigDirector_IHioWhiteboardService_undo(IHioWhiteboardService jself, long whiteboardID) {
    return jself.undo(whiteboardID);
  }

  public final static int SwigDirector_IHioWhiteboardService_redo(IHioWhiteboardService jself, long whiteboardID) {
    return jself.redo(whiteboardID);
  }

  public final static int SwigDirector_IHioWhiteboardService_clearScreen(IHioWhiteboardService jself, long whiteboardID, int pageIndex, long pageId) {
    return jself.clearScreen(whiteboardID, pageIndex, pageId);
  }

  public final static int SwigDirector_IHioWhiteboardService_refresh(IHioWhiteboardService jself, long whiteboardID) {
    return jself.refresh(whiteboardID);
  }

  public final static long SwigDirector_IHioWhiteboardService_getPageCount(IHioWhiteboardService jself, long whiteboardID) {
    return jself.getPageCount(whiteboardID);
  }

  public final static long SwigDirector_IHioWhiteboardService_getCurrentPage(IHioWhiteboardService jself, long whiteboardID, long pageIDOUT) {
    // pageIDOUT is a native pointer, wrapped so the override can write the current page id through
    // it.
    return jself.getCurrentPage(whiteboardID, new SWIGTYPE_p_unsigned_int(pageIDOUT, false));
  }

  public final static int SwigDirector_IHioWhiteboardService_getPageIdByIndex(IHioWhiteboardService jself, long whiteboardID, long index) {
    return jself.getPageIdByIndex(whiteboardID, index);
  }

  public final static int SwigDirector_IHioWhiteboardService_turnToPage(IHioWhiteboardService jself, long whiteboardID, int index) {
    return jself.turnToPage(whiteboardID, index);
  }

  public final static int SwigDirector_IHioWhiteboardService_zoom(IHioWhiteboardService jself, long whiteboardID, int zoomValue) {
    return jself.zoom(whiteboardID, zoomValue);
  }

  public final static void SwigDirector_IHioWhiteboardService_scroll(IHioWhiteboardService jself, long whiteboardID, long horizontalPos, long verticalPos) {
    jself.scroll(whiteboardID, horizontalPos, verticalPos);
  }

  public final static int SwigDirector_IHioWhiteboardService_setCoBrowsing(IHioWhiteboardService jself, long whiteboardID, boolean isEnable) {
    return jself.setCoBrowsing(whiteboardID, isEnable);
  }

  public final static int SwigDirector_IHioWhiteboardService_setSynchronization(IHioWhiteboardService jself, long whiteboardID, boolean bSync) {
    return jself.setSynchronization(whiteboardID,bSync);
  }

  public final static int SwigDirector_IHioWhiteboardService_setImageResFolder(IHioWhiteboardService jself, String folder) {
    return jself.setImageResFolder(folder);
  }

  /**
   * Passes the window object to the override unchanged; the order here is id first, then window.
   */
  public final static int SwigDirector_IHioWhiteboardService_showView(IHioWhiteboardService jself, long whiteboardID, Object hWnd) {
    return jself.showView(whiteboardID, hWnd);
  }

  public final static int SwigDirector_IHioWhiteboardService_stopView(IHioWhiteboardService jself, long whiteboardID) {
    return jself.stopView(whiteboardID);
  }
  
  public final static int SwigDirector_IHioWhiteboardService_setToolType(IHioWhiteboardService jself, long lWhiteBoardID, long lType) {
    return jself.setToolType(lWhiteBoardID, lType);
  }

  public final static int SwigDirector_IHioWhiteboardService_setColor(IHioWhiteboardService jself, long lWhiteBoardID, long lType,long lColor) {
    return jself.setColor(lWhiteBoardID, lType, lColor);
  }

  public final static int SwigDirector_IHioWhiteboardService_setFocus(IHioWhiteboardService jself, long lWhiteBoardID) {
    return jself.setFocus(lWhiteBoardID);
  }

  public final static boolean SwigDirector_IHioWhiteboardService_isCreated(IHioWhiteboardService jself, long lWhiteBoardID) {
    return jself.isCreated(lWhiteBoardID);
  }

  
  public final static int SwigDirector_IHioWhiteboardService_setLineStyle(IHioWhiteboardService jself, long lWhiteBoardID, long lType,long lColor) {
    return jself.setLineStyle(lWhiteBoardID, lType, lColor);
  }

  public final static int SwigDirector_IHioWhiteboardService_setLineCap(IHioWhiteboardService jself, long lWhiteBoardID, long lType,long lColor) {
    return jself.setLineCap(lWhiteBoardID, lType, lColor);
  }

  /**
   * Whiteboard sink events: an error pointer of 0 becomes null and instance pointers are wrapped
   * without ownership.
   */
  public final static void SwigDirector_IHioWhiteboardServiceSink_onServiceErrorHandle(IHioWhiteboardServiceSink jself, long jerrorInfo) {
    jself.onServiceErrorHandle((jerrorInfo == 0) ? null : new CHioServiceErrorInfo(jerrorInfo, false));
  }

  public final static void SwigDirector_IHioWhiteboardServiceSink_onWhiteboardInstanceAdded(IHioWhiteboardServiceSink jself,long jwhiteboardInstance) {
    jself.onWhiteboardInstanceAdded((jwhiteboardInstance == 0) ? null : new IHioWhiteboardInstance(jwhiteboardInstance,false));
  }

  public final static void SwigDirector_IHioWhiteboardServiceSink_onWhiteboardInstanceRemoved(IHioWhiteboardServiceSink jself,long jwhiteboardInstance) {
    jself.onWhiteboardInstanceRemoved((jwhiteboardInstance == 0) ? null : new IHioWhiteboardInstance(jwhiteboardInstance,false));
  }

  public final static void SwigDirector_IHioWhiteboardServiceSink_onWhiteboardInstancePropertyChanged(IHioWhiteboardServiceSink jself, String propertyName,long jnewValue,long joldValue,long jwhiteboardInstance) {
    jself.onWhiteboardInstancePropertyChanged(propertyName, new CHioVariant(jnewValue,false),new CHioVariant(joldValue,false),(jwhiteboardInstance == 0) ? null : new IHioWhiteboardInstance(jwhiteboardInstance,false));
  }

  /**
   * Page events pass both values as raw longs, not wrapped instances.
   */
  public final static void SwigDirector_IHioWhiteboardServiceSink_onWhiteboardPageAdded(IHioWhiteboardServiceSink jself, long whiteboardInstance, long pageID) {
    jself.onWhiteboardPageAdded(whiteboardInstance, pageID);
  }

  public final static void SwigDirector_IHioWhiteboardServiceSink_onWhiteboardPageDeleted(IHioWhiteboardServiceSink jself, long whiteboardInstance, long pageID) {
    jself.onWhiteboardPageDeleted(whiteboardInstance, pageID);
  }

  public final static void SwigDirector_IHioWhiteboardServiceSink_onWhiteboardPropertyChanged(IHioWhiteboardServiceSink jself, String propertyName, long jnewValue, long joldValue) {
    jself.onWhiteboardPropertyChanged(propertyName, new CHioVariant(jnewValue,false),new CHioVariant(joldValue,false));
  }

 /**
  * Forwards the whiteboard id, the second long and the undo and redo flags unchanged.
  */
 public final static void SwigDirector_IHioWhiteboardServiceSink_RollBackChangNotify(IHioWhiteboardServiceSink jself,long lWhiteboardId, long lWarningId,boolean bCanUndo,boolean bCanRedo) {
   jself.RollBackChangNotify(lWhiteboardId, lWarningId,bCanUndo,bCanRedo);
  }
 

  /**
   * Passes the whiteboard id and the focus flag straight to the override.
   */
  public final static void SwigDirector_IHioWhiteboardServiceSink_onWhiteboardFocusChanged(IHioWhiteboardServiceSink jself, long whiteboardInstanceId, boolean isFoucsIn) {
    jself.onWhiteboardFocusChanged(whiteboardInstanceId,isFoucsIn);
  }

  
  /**
   * Figure queries and the rollback event on the service forward their arguments and results
   * unchanged.
   */
  public final static int SwigDirector_IHioWhiteboardService_getPageFigureCount(IHioWhiteboardService jself, long whiteboardId,int nPageIndex) {
    return jself.getPageFigureCount(whiteboardId,nPageIndex);
  }

  public final static String SwigDirector_IHioWhiteboardService_getPageFigureByIndex(IHioWhiteboardService jself, long whiteboardId,int nPageIndex,int nObjectIndex) {
    return jself.getPageFigureByIndex(whiteboardId,nPageIndex,nObjectIndex);
  }
  
  public final static boolean SwigDirector_IHioWhiteboardService_pageHaveFigure(IHioWhiteboardService jself, long whiteboardId,int nPageIndex) {
    return jself.pageHaveFigure(whiteboardId,nPageIndex);
  }
    
  public final static void SwigDirector_IHioWhiteboardService_RollBackChangNotify(IHioWhiteboardService jself, long whiteboardId,long nPageId,boolean bUnDo,boolean bReDo) {
    jself.RollBackChangNotify(whiteboardId,nPageId,bUnDo,bReDo);
  }
  
  /******************DocShare*****************************/ 
 
  public final static long SwigDirector_IHioDocShareService_getUploadInstanceCount(IHioDocShareService jself) {
    // Document service director methods: counts and states pass through, and instance results are
    // unwrapped to pointers for native code.
    return jself.getUploadInstanceCount();
  }

  public final static long SwigDirector_IHioDocShareService_getUploadInstanceByIndex(IHioDocShareService jself, long index) {
    // Unwraps the override's upload instance proxy to its native pointer.
    return IHioUploadInstance.getCPtr(jself.getUploadInstanceByIndex(index));
  }

  public final static long SwigDirector_IHioDocShareService_getDocInstanceCount(IHioDocShareService jself) {
    return jself.getDocInstanceCount();
  }

  public final static long SwigDirector_IHioDocShareService_getDocInstanceByIndex(IHioDocShareService jself, long index) {
    return IHioDocInstance.getCPtr(jself.getDocInstanceByIndex(index));
  }

  public final static int SwigDirector_IHioDocShareService_getPropertyValue(IHioDocShareService jself, String propertyName, long jinOut) {
    return jself.getPropertyValue(propertyName, new CHioVariant(jinOut, false));
  }

  public final static int SwigDirector_IHioDocShareService_getServiceID(IHioDocShareService jself) {
    return jself.getServiceID();
  }

  public final static int SwigDirector_IHioDocShareService_getServiceType(IHioDocShareService jself) {
    return jself.getServiceType().swigValue();
  }

  public final static void SwigDirector_IHioDocShareService_setServiceCallback(IHioDocShareService jself, long jserviceObj) {
    jself.setServiceCallback((jserviceObj == 0) ? null : new IHioBaseServiceSink(jserviceObj, false));
  }

  public final static int SwigDirector_IHioDocShareService_getServiceState(IHioDocShareService jself) {
    return jself.getServiceState();
  }

  public final static int SwigDirector_IHioDocShareService_getRecordState(IHioDocShareService jself) {
    return jself.getRecordState();
  }

  /**
   * Returns the override's count for the given document id unchanged.
   */
  public final static int SwigDirector_IHioDocShareService_getRecivedCount(IHioDocShareService jself, long docId) {
    return jself.getRecivedCount(docId);
  } 
  public final static boolean SwigDirector_IHioDocShareService_pageIsReady(IHioDocShareService jself, long docId, long pageId) {
    return jself.pageIsReady(docId,pageId);
  }

  public final static String SwigDirector_IHioDocShareService_getDocName(IHioDocShareService jself, long docId) {
    return jself.getDocName(docId);
  }

  public final static int SwigDirector_IHioDocShareService_getPageCount(IHioDocShareService jself, long docId) {
    return jself.getPageCount(docId);
  }

  public final static int SwigDirector_IHioDocShareService_getCurentPage(IHioDocShareService jself, long docId) {
    return jself.getCurentPage(docId);
  }

  public final static int SwigDirector_IHioDocShareService_shareDoc(IHioDocShareService jself, String docPath, String docName) {
    return jself.shareDoc(docPath, docName);
  }

  public final static int SwigDirector_IHioDocShareService_shareCloudStorageDoc(IHioDocShareService jself, String operationType, String docName, String docUrl) {
    return jself.shareCloudStorageDoc(operationType, docName, docUrl);
  }

  /**
   * The window comes first and the document id second, the reverse of the whiteboard showView
   * director.
   */
  public final static int SwigDirector_IHioDocShareService_showView(IHioDocShareService jself, Object videoWindow, long docId) {
    return jself.showView(videoWindow, docId);
  }

  public final static int SwigDirector_IHioDocShareService_hideView(IHioDocShareService jself, long docId) {
    return jself.hideView(docId);
  }

  /**
   * The page index comes before the document id, matching the native signature of turnToPage.
   */
  public final static int SwigDirector_IHioDocShareService_turnToPage(IHioDocShareService jself, int pageIndex, long docId) {
    return jself.turnToPage(pageIndex, docId);
  }

  public final static int SwigDirector_IHioDocShareService_rotatePage(IHioDocShareService jself, int rotateValue, long docId) {
    return jself.rotatePage(rotateValue, docId);
  }

  public final static int SwigDirector_IHioDocShareService_zoomDoc(IHioDocShareService jself, int zoomValue, long docId) {
    return jself.zoomDoc(zoomValue, docId);
  }

  public final static int SwigDirector_IHioDocShareService_scrollDoc(IHioDocShareService jself, long docId, long horizontalPos, long verticalPos) {
    return jself.scrollDoc(docId, horizontalPos, verticalPos);
  }

  public final static int SwigDirector_IHioDocShareService_switchFocusIn(IHioDocShareService jself, long docId) {
    return jself.switchFocusIn(docId);
  }

  public final static int SwigDirector_IHioDocShareService_closeDoc(IHioDocShareService jself, long docId) {
    return jself.closeDoc(docId);
  }

  public final static boolean SwigDirector_IHioDocShareService_isFocusIn(IHioDocShareService jself, long docId) {
    return jself.isFocusIn(docId);
  }

  public final static int SwigDirector_IHioDocShareService_startComment(IHioDocShareService jself, long docId) {
    return jself.startComment(docId);
  }

  public final static int SwigDirector_IHioDocShareService_stopComment(IHioDocShareService jself, long docId) {
    return jself.stopComment(docId);
  }

  public final static int SwigDirector_IHioDocShareService_setCoBrowsing(IHioDocShareService jself, boolean isEnable) {
    return jself.setCoBrowsing(isEnable);
  }

  public final static int SwigDirector_IHioDocShareService_setSynchronization(IHioDocShareService jself, boolean isSync) {
    return jself.setSynchronization(isSync);
  }

  /**
   * The five flags are passed in the same order native code sends them: page, scroll, zoom,
   * rotate, focus-in.
   */
  public final static int SwigDirector_IHioDocShareService_setSyncConfig(IHioDocShareService jself, boolean isSyncPage, boolean isSyncScroll, boolean isSyncZoom, boolean isSyncRotate, boolean isSyncFocusIn) {
    return jself.setSyncConfig(isSyncPage, isSyncScroll, isSyncZoom, isSyncRotate, isSyncFocusIn);
  }

  /**
   * Document sink events: an error or instance pointer of 0 becomes null before the override runs.
   */
  public final static void SwigDirector_IHioDocShareServiceSink_onServiceErrorHandle(IHioDocShareServiceSink jself, long jerrorInfo) {
    jself.onServiceErrorHandle((jerrorInfo == 0) ? null : new CHioServiceErrorInfo(jerrorInfo, false));
  }

  public final static void SwigDirector_IHioDocShareServiceSink_onUploadDocStatus(IHioDocShareServiceSink jself, long juploadInstance, long juploadInfo) {
    // The first long is passed raw and only the second is wrapped as IHioUploadInstance, or null
    // for 0.
    jself.onUploadDocStatus(juploadInstance, (juploadInfo == 0) ? null : new IHioUploadInstance(juploadInfo, false));
  }

  public final static void SwigDirector_IHioDocShareServiceSink_onDocShared(IHioDocShareServiceSink jself, long jshareDocInstance) {
    // Shared, closed and focused documents each arrive as a borrowed IHioDocInstance wrapper, or
    // null for 0.
    jself.onDocShared((jshareDocInstance == 0) ? null : new IHioDocInstance(jshareDocInstance, false));
  }

  public final static void SwigDirector_IHioDocShareServiceSink_onDocClosed(IHioDocShareServiceSink jself, long jclosedDocInstance) {
    jself.onDocClosed((jclosedDocInstance == 0) ? null : new IHioDocInstance(jclosedDocInstance, false));
  }

  public final static void SwigDirector_IHioDocShareServiceSink_onFocusIn(IHioDocShareServiceSink jself, long jfocusInInstance) {
    jself.onFocusIn((jfocusInInstance == 0) ? null : new IHioDocInstance(jfocusInInstance, false));
  }

  public final static void SwigDirector_IHioDocShareServiceSink_onDocInstancePropertyChanged(IHioDocShareServiceSink jself,String propertyName, long jnewValue,long joldValue, long jdocInstance) {
    // Property changes carry borrowed variants and a document wrapper, with 0 mapped to null only
    // for the document.
    jself.onDocInstancePropertyChanged(propertyName,new CHioVariant(jnewValue,false),new CHioVariant(joldValue,false),(jdocInstance == 0) ? null : new IHioDocInstance(jdocInstance, false));
  }

  public final static void SwigDirector_IHioDocShareServiceSink_onDocServicePropertyChanged(IHioDocShareServiceSink jself,String propertyName, long jnewValue,long joldValue) {
    jself.onDocServicePropertyChanged(propertyName, new CHioVariant(jnewValue,false),new CHioVariant(joldValue,false));
  }


  /**
   * The first four longs pass through raw and only the last becomes an IHioDocInstance wrapper, or
   * null for 0.
   */
  public final static void SwigDirector_IHioDocShareServiceSink_onPageDataReady(IHioDocShareServiceSink jself, long docID, long pageID, long beginIndex, long countto, long documentId) {
     jself.onPageDataReady(docID, pageID, beginIndex, countto,(documentId == 0) ? null : new IHioDocInstance(documentId, false));
  }


    
   /******************DesktopShare*****************************/  
   public final static int SwigDirector_IHioDesktopService_getPropertyValue(IHioDesktopService jself,String propertyName, long jnewValue) {
     // Despite its name, jnewValue is the variant the override fills with the named property,
     // wrapped without ownership.
     return jself.getPropertyValue(propertyName, new CHioVariant(jnewValue,false));
   }
   
   public final static int SwigDirector_IHioDesktopService_getServiceType(IHioDesktopService jself) {
    // Desktop service director methods forward to the Java override, with the enum result
    // converted to its int code.
    return jself.getServiceType().swigValue();
   }
	
   public final static int SwigDirector_IHioDesktopService_getServiceID(IHioDesktopService jself) {
    return jself.getServiceID();
   }
	
   public final static void SwigDirector_IHioDesktopService_setServiceCallback(IHioDesktopService jself,long jserviceObj) {
	  // A sink pointer of 0 becomes null; otherwise it is wrapped as a base sink without
	  // ownership.
	  jself.setServiceCallback((jserviceObj == 0)?null:new IHioBaseServiceSink(jserviceObj,false));
 	}
	
   /**
    * Forwards the window object unchanged and returns the override's status.
    */
   public final static int SwigDirector_IHioDesktopService_startView(IHioDesktopService jself, Object videoWindow) {
	    return jself.startView(videoWindow);
   }

  public final static int SwigDirector_IHioDesktopService_stopView(IHioDesktopService jself) {
	    return jself.stopView();
  }
    
  /**
   * A null error pointer arrives as 0 and reaches the override as null.
   */
  public final static void SwigDirector_IHioDesktopServiceSink_onServiceErrorHandle(IHioDesktopServiceSink jself, long jerrorInfo){
	  jself.onServiceErrorHandle((jerrorInfo == 0) ? null : new CHioServiceErrorInfo(jerrorInfo,false));
  }
	
  /**
   * Viewer start and stop events carry no data and go straight to the override.
   */
  public final static void SwigDirector_IHioDesktopServiceSink_onDesktopViewerStarted(IHioDesktopServiceSink jself)	{
    jself.onDesktopViewerStarted();
  }
	
  public final static void SwigDirector_IHioDesktopServiceSink_onDesktopViewerStopped(IHioDesktopServiceSink jself)	{
    jself.onDesktopViewerStopped();
  }
	
  /**
   * Share started and stopped events likewise carry no arguments.
   */
  public final static void SwigDirector_IHioDesktopServiceSink_onDesktopShareStoped(IHioDesktopServiceSink jself)	{
    jself.onDesktopShareStoped();
  }
	
  public final static void SwigDirector_IHioDesktopServiceSink_onDesktopShared(IHioDesktopServiceSink jself)	{
    jself.onDesktopShared();
  }
}
