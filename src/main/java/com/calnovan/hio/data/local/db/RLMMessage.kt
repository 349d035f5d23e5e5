/*
 * Holds one stored message record: identity, conversation, direction, read, ack and delivery
 * flags, type codes, timestamps, text, location, and file and thumbnail metadata, all in one flat
 * object. Values enter through the primary constructor, whose init block writes each argument
 * through its realmSet$ accessor after the property initializers have run. Every stored property
 * has a matching realmGet$/realmSet$ pair that, in this class, simply reads or writes the Kotlin
 * property. The pairs are open so a Realm proxy subclass can replace them. The companion object
 * holds field-name strings for some of the properties.
 */
package com.calnovan.hio.data.local.db

import io.realm.RealmObject
import io.realm.internal.RealmObjectProxy

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor, which
 * Realm needs to create instances. Parameters are copied into the properties only by the init
 * block. Most carry a leading underscore, while mid, cid, fromID and toID share their property's
 * name.
 */
open class RLMMessage(
    mid: String = "",
    _localTime: Long = 0,
    _direction: Int = 0,
    cid: String = "",
    _isRead: Boolean = false,
    _isAcked: Boolean = false,
    _isDelivered: Boolean = false,
    _status: Int = 0,
    _msgType: Int = 0,
    _chatType: Int = 0,
    _serverTime: Long = 0,
    fromID: String = "",
    toID: String = "",
    _cName: String? = null,
    _text: String? = null,
    _moduleName: String? = null,
    _moduleType: String? = null,
    _tendId: String? = null,
    _instanceId: String? = null,
    _openStatus: Int? = null,
    _latitude: Double? = null,
    _longitude: Double? = null,
    _address: String? = null,
    _fileName: String? = null,
    _fileId: String? = null,
    _localURL: String? = null,
    _remoteURL: String? = null,
    _secretKey: String? = null,
    _fileLength: Long? = null,
    _downloadStatus: Int? = null,
    _isListened: Boolean? = null,
    _duration: Int? = null,
    _thumbnailLocalPath: String? = null,
    _thumbnailRemotePath: String? = null,
    _thumbnailSecretKey: String? = null,
    _thumbnailDownloadStatus: Int? = null,
    _width: Double? = null,
    _height: Double? = null,
    _thumbnailWidth: Double? = null,
    _thumbnailHeight: Double? = null,
    _extension: String? = null
) : RealmObject() {

    /**
     * Message identifier, whose field name is held in M_ID; it is declared non-null, so null
     * cannot be stored here.
     */
    var mid: String = ""

    /**
     * Local and server times are kept separately; localTime has no companion field-name constant,
     * unlike serverTime.
     */
    var localTime: Long = 0

    /**
     * Stored as a plain Int code whose values are not defined in this class; DIRECTION holds its
     * field name.
     */
    var direction: Int = 0

    var cid: String = "" //会话ID

    /**
     * These three flags are non-null and start false, so they never hold an unknown state; only
     * isRead has a companion constant.
     */
    var isRead: Boolean = false
    var isAcked: Boolean = false
    var isDelivered: Boolean = false

    /**
     * Status, message type and chat type are raw Int codes defaulting to 0; STATUS and MSG_TYPE
     * name the first two, while chatType has no constant.
     */
    var status: Int = 0
    var msgType: Int = 0
    var chatType: Int = 0

    var serverTime: Long = 0
    /**
     * Sender and receiver IDs are non-null; FROM_ID and TO_ID hold their field names.
     */
    var fromID: String = ""
    var toID: String = ""

    /**
     * From here on every property is nullable and defaults to null, so groups that an object does
     * not use, such as location or file data, stay empty instead of being filled with zeros.
     */
    var cName: String? = null
    var text: String? = null
    var moduleName: String? = null
    var moduleType: String? = null
    var tendId: String? = null
    var instanceId: String? = null
    var openStatus: Int? = null


    /**
     * Coordinates are Double? so a missing position is null rather than 0.0, which would be a real
     * point.
     */
    var latitude: Double? = null
    var longitude: Double? = null
    var address: String? = null

    // 图片 语音 视频 附件
    var fileName: String? = null
    var fileId: String? = null
    var localURL: String? = null
    var remoteURL: String? = null
    var secretKey: String? = null
    /**
     * Long? so lengths beyond Int range fit, and an unknown length is null.
     */
    var fileLength: Long? = null
    var downloadStatus: Int? = null

    /**
     * Nullable Boolean gives three states: null when never set, then true or false once written.
     */
    var isListened: Boolean? = null
    var duration: Int? = null

    // 图片缩略图 视频缩略图
    var thumbnailLocalPath: String? = null
    var thumbnailRemotePath: String? = null
    var thumbnailSecretKey: String? = null
    var thumbnailDownloadStatus: Int? = null
    /**
     * Dimensions are Double? and null when not supplied; the thumbnail has its own pair below.
     */
    var width: Double? = null
    var height: Double? = null
    var thumbnailWidth: Double? = null
    var thumbnailHeight: Double? = null

    // 附件后缀
    var extension: String? = null

    /**
     * Each realmGet$ method here returns its backing property and is open so a Realm proxy
     * subclass can override it; in an object created with the constructor, the accessor and the
     * property always agree.
     */
    open fun `realmGet$mid`(): String {
        return mid
    }

    open fun `realmGet$localTime`(): Long {
        return localTime
    }

    open fun `realmGet$direction`(): Int {
        return direction
    }

    open fun `realmGet$cid`(): String {
        return cid
    }

    open fun `realmGet$isRead`(): Boolean {
        return isRead
    }

    open fun `realmGet$isAcked`(): Boolean {
        return isAcked
    }

    open fun `realmGet$isDelivered`(): Boolean {
        return isDelivered
    }

    open fun `realmGet$status`(): Int {
        return status
    }

    open fun `realmGet$msgType`(): Int {
        return msgType
    }

    open fun `realmGet$chatType`(): Int {
        return chatType
    }

    open fun `realmGet$serverTime`(): Long {
        return serverTime
    }

    open fun `realmGet$fromID`(): String {
        return fromID
    }

    open fun `realmGet$toID`(): String {
        return toID
    }

    /**
     * Nullable getters pass null through unchanged, so callers must handle null for every field
     * from here to the end of the list.
     */
    open fun `realmGet$cName`(): String? {
        return cName
    }

    open fun `realmGet$text`(): String? {
        return text
    }

    open fun `realmGet$moduleName`(): String? {
        return moduleName
    }

    open fun `realmGet$moduleType`(): String? {
        return moduleType
    }

    open fun `realmGet$tendId`(): String? {
        return tendId
    }

    open fun `realmGet$instanceId`(): String? {
        return instanceId
    }

    open fun `realmGet$openStatus`(): Int? {
        return openStatus
    }

    open fun `realmGet$latitude`(): Double? {
        return latitude
    }

    open fun `realmGet$longitude`(): Double? {
        return longitude
    }

    open fun `realmGet$address`(): String? {
        return address
    }

    open fun `realmGet$fileName`(): String? {
        return fileName
    }


    open fun `realmGet$fileId`(): String? {
        return fileId
    }

    open fun `realmGet$localURL`(): String? {
        return localURL
    }

    open fun `realmGet$remoteURL`(): String? {
        return remoteURL
    }

    open fun `realmGet$secretKey`(): String? {
        return secretKey
    }

    open fun `realmGet$fileLength`(): Long? {
        return fileLength
    }

    open fun `realmGet$downloadStatus`(): Int? {
        return downloadStatus
    }

    /**
     * Returns the raw Boolean?, so a caller testing == true treats null as false.
     */
    open fun `realmGet$isListened`(): Boolean? {
        return isListened
    }

    open fun `realmGet$duration`(): Int? {
        return duration
    }

    open fun `realmGet$thumbnailLocalPath`(): String? {
        return thumbnailLocalPath
    }

    open fun `realmGet$thumbnailRemotePath`(): String? {
        return thumbnailRemotePath
    }

    open fun `realmGet$thumbnailSecretKey`(): String? {
        return thumbnailSecretKey
    }

    open fun `realmGet$thumbnailDownloadStatus`(): Int? {
        return thumbnailDownloadStatus
    }

    open fun `realmGet$width`(): Double? {
        return width
    }

    open fun `realmGet$height`(): Double? {
        return height
    }

    open fun `realmGet$thumbnailWidth`(): Double? {
        return thumbnailWidth
    }

    open fun `realmGet$thumbnailHeight`(): Double? {
        return thumbnailHeight
    }

    /**
     * Last getter; each of the 41 stored properties has exactly one realmGet$ here, so a new
     * property needs a getter added alongside it.
     */
    open fun `realmGet$extension`(): String? {
        return extension
    }


    /**
     * Each realmSet$ method assigns its property and is open for the same reason as the getters;
     * the init block calls these rather than the properties, so an override receives every
     * constructor value.
     */
    open fun `realmSet$mid`(mid: String) {
        this.mid = mid
    }

    open fun `realmSet$localTime`(localTime: Long) {
        this.localTime = localTime
    }

    open fun `realmSet$direction`(direction: Int) {
        this.direction = direction
    }

    open fun `realmSet$cid`(cid: String) {
        this.cid = cid
    }

    open fun `realmSet$isRead`(isRead: Boolean) {
        this.isRead = isRead
    }

    open fun `realmSet$isAcked`(isAcked: Boolean) {
        this.isAcked = isAcked
    }

    open fun `realmSet$isDelivered`(isDelivered: Boolean) {
        this.isDelivered = isDelivered
    }

    open fun `realmSet$status`(status: Int) {
        this.status = status
    }

    open fun `realmSet$msgType`(msgType: Int) {
        this.msgType = msgType
    }

    open fun `realmSet$chatType`(chatType: Int) {
        this.chatType = chatType
    }

    open fun `realmSet$serverTime`(serverTime: Long) {
        this.serverTime = serverTime
    }

    open fun `realmSet$fromID`(fromID: String) {
        this.fromID = fromID
    }

    open fun `realmSet$toID`(toID: String) {
        this.toID = toID
    }

    /**
     * Nullable setters accept null and store it, clearing any earlier value.
     */
    open fun `realmSet$cName`(cName: String?) {
        this.cName = cName
    }

    open fun `realmSet$text`(text: String?) {
        this.text = text
    }

    open fun `realmSet$moduleName`(moduleName: String?) {
        this.moduleName = moduleName
    }

    open fun `realmSet$moduleType`(moduleType: String?) {
        this.moduleType = moduleType
    }

    open fun `realmSet$tendId`(tendId: String?) {
        this.tendId = tendId
    }

    open fun `realmSet$instanceId`(instanceId: String?) {
        this.instanceId = instanceId
    }

    open fun `realmSet$openStatus`(openStatus: Int?) {
        this.openStatus = openStatus
    }

    open fun `realmSet$latitude`(latitude: Double?) {
        this.latitude = latitude
    }

    open fun `realmSet$longitude`(longitude: Double?) {
        this.longitude = longitude
    }

    open fun `realmSet$address`(address: String?) {
        this.address = address
    }

    open fun `realmSet$fileName`(fileName: String?) {
        this.fileName = fileName
    }

    open fun `realmSet$fileId`(fileId: String?) {
        this.fileId = fileId
    }

    open fun `realmSet$localURL`(localURL: String?) {
        this.localURL = localURL
    }

    open fun `realmSet$remoteURL`(remoteURL: String?) {
        this.remoteURL = remoteURL
    }

    open fun `realmSet$secretKey`(secretKey: String?) {
        this.secretKey = secretKey
    }

    open fun `realmSet$fileLength`(fileLength: Long?) {
        this.fileLength = fileLength
    }

    open fun `realmSet$downloadStatus`(downloadStatus: Int?) {
        this.downloadStatus = downloadStatus
    }

    open fun `realmSet$isListened`(isListened: Boolean?) {
        this.isListened = isListened
    }

    open fun `realmSet$duration`(duration: Int?) {
        this.duration = duration
    }

    open fun `realmSet$thumbnailLocalPath`(thumbnailLocalPath: String?) {
        this.thumbnailLocalPath = thumbnailLocalPath
    }

    open fun `realmSet$thumbnailRemotePath`(thumbnailRemotePath: String?) {
        this.thumbnailRemotePath = thumbnailRemotePath
    }

    open fun `realmSet$thumbnailSecretKey`(thumbnailSecretKey: String?) {
        this.thumbnailSecretKey = thumbnailSecretKey
    }

    open fun `realmSet$thumbnailDownloadStatus`(thumbnailDownloadStatus: Int?) {
        this.thumbnailDownloadStatus = thumbnailDownloadStatus
    }

    open fun `realmSet$width`(width: Double?) {
        this.width = width
    }

    open fun `realmSet$height`(height: Double?) {
        this.height = height
    }

    open fun `realmSet$thumbnailWidth`(thumbnailWidth: Double?) {
        this.thumbnailWidth = thumbnailWidth
    }

    open fun `realmSet$thumbnailHeight`(thumbnailHeight: Double?) {
        this.thumbnailHeight = thumbnailHeight
    }

    /**
     * Last setter; keep this list and the init block in step when adding a property, or the new
     * constructor argument never reaches its property.
     */
    open fun `realmSet$extension`(extension: String?) {
        this.extension = extension
    }

    /**
     * Strings equal to the property names, usable wherever a field must be named by string;
     * renaming a property without updating its constant leaves the string naming a field that no
     * longer exists.
     */
    companion object {
        const val M_ID = "mid"
        const val DIRECTION = "direction"
        const val C_ID = "cid"
        const val IS_READ = "isRead"
        const val STATUS = "status"
        const val MSG_TYPE = "msgType"
        const val SERVER_TIME = "serverTime"
        const val FROM_ID = "fromID"
        const val TO_ID = "toID"
        const val C_NAME = "cName"
        const val TEXT = "text"
        const val MODULE_NAME = "moduleName"
        const val MODULE_TYPE = "moduleType"
        const val TEND_ID = "tendId"
        const val INSTANCE_ID = "instanceId"
        const val FILE_NAME = "fileName"
    }

    /**
     * Kotlin runs property initializers and init blocks in source order, so this block, placed
     * after every property, overwrites the defaults with constructor values; placed above the
     * declarations, it would have its values reset by the later initializers.
     */
    init {
        // 代理对象先注入上下文
        if (this is RealmObjectProxy) {
            // Runs before the first realmSet$ call so that a proxy's setters already have their
            // Realm context when they store values.
            `realm$injectObjectContext`()
        }
        // Inside init the constructor parameter mid shadows the property, so this passes the
        // argument, not the property's default; the same holds for cid, fromID and toID.
        `realmSet$mid`(mid)
        `realmSet$localTime`(_localTime)
        `realmSet$direction`(_direction)
        `realmSet$cid`(cid)
        `realmSet$isRead`(_isRead)
        `realmSet$isAcked`(_isAcked)
        `realmSet$isDelivered`(_isDelivered)
        `realmSet$status`(_status)
        `realmSet$msgType`(_msgType)
        `realmSet$chatType`(_chatType)
        `realmSet$serverTime`(_serverTime)
        `realmSet$fromID`(fromID)
        `realmSet$toID`(toID)
        // Nullable arguments are forwarded unchanged, so omitting one leaves that property null.
        `realmSet$cName`(_cName)
        `realmSet$text`(_text)
        `realmSet$moduleName`(_moduleName)
        `realmSet$moduleType`(_moduleType)
        `realmSet$tendId`(_tendId)
        `realmSet$instanceId`(_instanceId)
        `realmSet$openStatus`(_openStatus)
        `realmSet$latitude`(_latitude)
        `realmSet$longitude`(_longitude)
        `realmSet$address`(_address)
        `realmSet$fileName`(_fileName)
        `realmSet$fileId`(_fileId)
        `realmSet$localURL`(_localURL)
        `realmSet$remoteURL`(_remoteURL)
        `realmSet$secretKey`(_secretKey)
        `realmSet$fileLength`(_fileLength)
        `realmSet$downloadStatus`(_downloadStatus)
        `realmSet$isListened`(_isListened)
        `realmSet$duration`(_duration)
        `realmSet$thumbnailLocalPath`(_thumbnailLocalPath)
        `realmSet$thumbnailRemotePath`(_thumbnailRemotePath)
        `realmSet$thumbnailSecretKey`(_thumbnailSecretKey)
        `realmSet$thumbnailDownloadStatus`(_thumbnailDownloadStatus)
        `realmSet$width`(_width)
        `realmSet$height`(_height)
        `realmSet$thumbnailWidth`(_thumbnailWidth)
        `realmSet$thumbnailHeight`(_thumbnailHeight)
        // Sets the final property; by now every constructor argument has been written once, in
        // declaration order.
        `realmSet$extension`(_extension)
    }
}
