/*
 * Mutable holder for one group's details: identity, name, owner, limits, counts, invite flags,
 * announcement, extension text and avatar address. All three constructors set ext to an empty
 * string and allowInvites to true first. The id-only and full constructors then reject null for
 * their String parameters, while the setters accept any value, including null. toString renders
 * every field except the boolean isMemberOnly, as text for logging.
 */
package com.fenmelix.sdk.core.group;

import kotlin.jvm.internal.Intrinsics;

public final class EMGroup {
   private String groupId;
   private String name;
   private int type;
   private String description;
   private String owner;
   private int membersOnly;
   private int maxUserNum;
   /**
    * No constructor sets this field, so it stays 0 until setCreatTime is called.
    */
   private long creatTime;
   private String ext;
   private String announcement;
   private int memberCount;
   private boolean allowInvites;
   private boolean inviteNeedConfirm;

   /**
    * This boolean is separate from the int membersOnly. setMemberOnly and isMemberOnly touch only
    * the boolean, and setMembersOnly and getMembersOnly touch only the int, so writing one leaves
    * the other unchanged.
    */
   private boolean isMemberOnly;

   private String avatarURL;


   public final static Companion Companion = new Companion();

   /**
    * 根据群组id创建一个群组实例
    *
    * @param id
    *            群组id
    */
      public EMGroup(String id) {
        super();
        this.ext = "";
        this.allowInvites = true;
        // A null id is rejected here. groupId starts as null only when the no-argument constructor
        // is used.
        Intrinsics.checkParameterIsNotNull(id, "id");
        groupId = id;
    }


   public EMGroup() {
        super();
        this.ext = "";
        this.allowInvites = true;
    }

   public EMGroup(String groupId, String name, int type, String description, String owner, int membersOnly, int maxUserNum, String ext, String announcement, int memberCount, boolean allowInvites, boolean inviteNeedConfirm, String avatarURL) {
        // Runs the no-argument defaults first. The assignments below then overwrite ext and
        // allowInvites with the passed values, while creatTime and isMemberOnly keep their
        // defaults of 0 and false.
        this();
        // All seven String parameters are checked before any of them is stored in a field.
        Intrinsics.checkParameterIsNotNull(groupId, "groupId");
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(description, "description");
        Intrinsics.checkParameterIsNotNull(owner, "owner");
        Intrinsics.checkParameterIsNotNull(ext, "ext");
        Intrinsics.checkParameterIsNotNull(announcement, "announcement");
        Intrinsics.checkParameterIsNotNull(avatarURL, "avatarURL");
        this.groupId = groupId;
        this.name = name;
        this.type = type;
        this.description = description;
        this.owner = owner;
        this.membersOnly = membersOnly;
        this.maxUserNum = maxUserNum;
        this.ext = ext;
        this.announcement = announcement;
        this.memberCount = memberCount;
        this.allowInvites = allowInvites;
        this.inviteNeedConfirm = inviteNeedConfirm;
        this.avatarURL = avatarURL;
    }


   public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return this.groupId;
    }

   public void setName(String name) {
        this.name = name;
    }

   public String getName() {
        return this.name;
    }

   public void setType(int type) {
        this.type = type;
    }

   public int getType() {
        return this.type;
    }

   public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return this.description;
    }

   public void setOwner(String owner) {
        this.owner = owner;
    }

   public String getOwner() {
        return this.owner;
    }

   public void setMembersOnly(int membersOnly) {
        this.membersOnly = membersOnly;
    }

   public int getMembersOnly() {
        return this.membersOnly;
    }

   public void setMaxUserNum(int maxUserNum) {
        this.maxUserNum = maxUserNum;
    }

   public int getMaxUserNum() {
        return this.maxUserNum;
    }

   public void setCreatTime(long creatTime) {
        this.creatTime = creatTime;
    }

   public long getCreatTime() {
        return this.creatTime;
    }

   public void setExt(String ext) {
        this.ext = ext;
    }

    public String getExt() {
        return this.ext;
    }

   public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

   public String getAnnouncement() {
        return this.announcement;
    }

   public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

   public int getMemberCount() {
        return this.memberCount;
    }

   public void setAllowInvites(boolean allowInvites) {
        this.allowInvites = allowInvites;
    }

   /**
    * Named with get rather than is, unlike isMemberOnly. It reads true after every constructor
    * unless the full constructor was passed false.
    */
   public boolean getAllowInvites() {
        return this.allowInvites;
    }

   public void setInviteNeedConfirm(boolean inviteNeedConfirm) {
        this.inviteNeedConfirm = inviteNeedConfirm;
    }

   public boolean getInviteNeedConfirm() {
        return this.inviteNeedConfirm;
    }

   public boolean isPublic() {
        return false;
    }

   public void setMemberOnly(boolean isMemberOnly) {
        this.isMemberOnly = isMemberOnly;
    }

   public boolean isMemberOnly() {
        return this.isMemberOnly;
    }

   public void setAvatarURL(String avatarURL) {
        this.avatarURL = avatarURL;
    }

   public String getAvatarURL() {
        return this.avatarURL;
    }

   /**
    * Reads the same name field as getName.
    */
   public String getGroupName() {
        return this.name;
    }

   @Override
    public String toString() {
        // Example for groupId g1 and name Team with other fields at their defaults:
        // EMGroup{group_id='g1', name='Team', type=0, ...}. String fields are wrapped in single
        // quotes, and a null one prints as null inside them, as in description='null'.
        StringBuilder builder = new StringBuilder();
        builder.append("EMGroup{");
        builder.append("group_id=\'");
        builder.append(this.groupId);
        builder.append('\'');
        builder.append(", name=\'");
        builder.append(this.name);
        builder.append('\'');
        builder.append(", type=");
        builder.append(this.type);
        builder.append(", description=\'");
        builder.append(this.description);
        builder.append('\'');
        builder.append(", owner=\'");
        builder.append(this.owner);
        builder.append('\'');
        builder.append(", membersOnly=");
        builder.append(this.membersOnly);
        builder.append(", maxUserNum=");
        builder.append(this.maxUserNum);
        builder.append(", creatTime=");
        builder.append(this.creatTime);
        builder.append(", ext=\'");
        builder.append(this.ext);
        builder.append('\'');
        builder.append(", announcement=\'");
        builder.append(this.announcement);
        builder.append('\'');
        builder.append(", memberCount=");
        builder.append(this.memberCount);
        builder.append(", allowInvites=");
        builder.append(this.allowInvites);
        builder.append(", inviteNeedConfirm=");
        builder.append(this.inviteNeedConfirm);
        builder.append(", avatarURL=\'");
        builder.append(this.avatarURL);
        builder.append('\'');
        builder.append('}');
        return builder.toString();
    }


   /**
    * Has no members; its only instance is the static field Companion declared above.
    */
   public final static class Companion {
        private Companion() {
            super();
        }

    }
}
