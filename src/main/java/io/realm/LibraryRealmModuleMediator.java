/*
 * Maps each of 21 stored model classes to a per-class helper, so generic schema and object
 * operations can be dispatched by class. Every method walks the same class list in the same order
 * with an equals chain, and any class outside the list ends in getMissingClassException. The model
 * set is built once in a static block and shared, while the schema-info map is rebuilt on each
 * call. Adding or removing a model means changing the set, the map and every chain together,
 * keeping each model paired with the same helper class throughout.
 */
package io.realm;

import com.calnovan.hio.data.local.db.RLMAttention;
import com.calnovan.hio.data.local.db.RLMCmdMessage;
import com.calnovan.hio.data.local.db.RLMConversation;
import com.calnovan.hio.data.local.db.RLMDisturb;
import com.calnovan.hio.data.local.db.RLMFriend;
import com.calnovan.hio.data.local.db.RLMGroup;
import com.calnovan.hio.data.local.db.RLMGroupMember;
import com.calnovan.hio.data.local.db.RLMMessage;
import com.calnovan.hio.data.local.db.RLMMySports;
import com.calnovan.hio.data.local.db.RLMOrgUser;
import com.calnovan.hio.data.local.db.RLMOrganization;
import com.calnovan.hio.data.local.db.RLMPartner;
import com.calnovan.hio.data.local.db.RLMPhoneContacts;
import com.calnovan.hio.data.local.db.RLMSearchHistory;
import com.calnovan.hio.data.local.db.RLMSetting;
import com.calnovan.hio.data.local.db.RLMTempUser;
import com.calnovan.hio.data.local.db.RLMUpdateLog;
import com.calnovan.hio.data.local.db.RLMUpdateRecord;
import com.calnovan.hio.data.local.db.RLMUploadRecord;
import com.calnovan.hio.data.local.db.RLMUser;
import com.calnovan.hio.data.local.db.RLMWork;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Every chain below compares with Class.equals, so only these exact classes match. A subclass,
 * such as a generated proxy, falls through to the missing-class exception, except in copyOrUpdate,
 * which first maps a proxy to its superclass.
 */
@RealmModule
class LibraryRealmModuleMediator extends RealmProxyMediator {
    /**
     * Filled once in the static block and exposed read-only; getModelClasses hands out this same
     * instance on every call.
     */
    private static final Set<Class<? extends RealmModel>> modelClasses;

    static {
        // An initial capacity of 21 rounds up to 32 buckets, which with the default 0.75 load
        // factor holds 24 entries, so all 21 adds fit without a resize.
        Set<Class<? extends RealmModel>> modelClass = new HashSet<Class<? extends RealmModel>>(21);
        modelClass.add(RLMUpdateLog.class);
        modelClass.add(RLMUser.class);
        modelClass.add(RLMSearchHistory.class);
        modelClass.add(RLMConversation.class);
        modelClass.add(RLMGroupMember.class);
        modelClass.add(RLMMessage.class);
        modelClass.add(RLMUpdateRecord.class);
        modelClass.add(RLMTempUser.class);
        modelClass.add(RLMDisturb.class);
        modelClass.add(RLMUploadRecord.class);
        modelClass.add(RLMOrgUser.class);
        modelClass.add(RLMSetting.class);
        modelClass.add(RLMGroup.class);
        modelClass.add(RLMPhoneContacts.class);
        modelClass.add(RLMMySports.class);
        modelClass.add(RLMCmdMessage.class);
        modelClass.add(RLMFriend.class);
        modelClass.add(RLMWork.class);
        modelClass.add(RLMPartner.class);
        modelClass.add(RLMOrganization.class);
        modelClass.add(RLMAttention.class);
        // Because the set is wrapped after the adds, any later add or remove through modelClasses
        // throws UnsupportedOperationException; the mutable local is not kept anywhere.
        modelClasses = Collections.unmodifiableSet(modelClass);
    }

    /**
     * Returns a fresh mutable map on every call, so a caller can change it without affecting later
     * calls or the shared model set.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // The same capacity reasoning as the set applies: 21 entries fit under the threshold of
        // 24.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> map = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(21);
        // Each key is paired with the class whose static schema info describes it. The same
        // pairing is used in createColumnInfo, newInstance and copyOrUpdate, so changing one pair
        // means changing all four.
        map.put(RLMUpdateLog.class, ua.getExpectedObjectSchemaInfo());
        map.put(RLMUser.class, Aa.getExpectedObjectSchemaInfo());
        map.put(RLMSearchHistory.class, oa.getExpectedObjectSchemaInfo());
        map.put(RLMConversation.class, S.getExpectedObjectSchemaInfo());
        map.put(RLMGroupMember.class, Y.getExpectedObjectSchemaInfo());
        map.put(RLMMessage.class, ca.getExpectedObjectSchemaInfo());
        map.put(RLMUpdateRecord.class, wa.getExpectedObjectSchemaInfo());
        map.put(RLMTempUser.class, sa.getExpectedObjectSchemaInfo());
        map.put(RLMDisturb.class, U.getExpectedObjectSchemaInfo());
        map.put(RLMUploadRecord.class, ya.getExpectedObjectSchemaInfo());
        map.put(RLMOrgUser.class, ga.getExpectedObjectSchemaInfo());
        map.put(RLMSetting.class, qa.getExpectedObjectSchemaInfo());
        map.put(RLMGroup.class, aa.getExpectedObjectSchemaInfo());
        map.put(RLMPhoneContacts.class, ma.getExpectedObjectSchemaInfo());
        map.put(RLMMySports.class, ea.getExpectedObjectSchemaInfo());
        map.put(RLMCmdMessage.class, P.getExpectedObjectSchemaInfo());
        map.put(RLMFriend.class, W.getExpectedObjectSchemaInfo());
        map.put(RLMWork.class, Ca.getExpectedObjectSchemaInfo());
        map.put(RLMPartner.class, ka.getExpectedObjectSchemaInfo());
        map.put(RLMOrganization.class, ia.getExpectedObjectSchemaInfo());
        map.put(RLMAttention.class, N.getExpectedObjectSchemaInfo());
        // Nothing is cached, so each call runs all 21 getExpectedObjectSchemaInfo methods again.
        return map;
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return modelClasses;
    }

    /**
     * Returns a name string for a model class; for each of the 21 classes it equals the class's
     * simple name, so RLMWork.class gives "RLMWork".
     */
    @Override
    public String d(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        // The branch order matches the static set. Since each test is exact equality, the order
        // only changes how many comparisons run: up to 21 for RLMAttention.
        if (clazz.equals(RLMUpdateLog.class)) {
            // These names are literals, so renaming a model class without editing them leaves this
            // method returning the old name.
            return "RLMUpdateLog";
        } else if (clazz.equals(RLMUser.class)) {
            return "RLMUser";
        } else if (clazz.equals(RLMSearchHistory.class)) {
            return "RLMSearchHistory";
        } else if (clazz.equals(RLMConversation.class)) {
            return "RLMConversation";
        } else if (clazz.equals(RLMGroupMember.class)) {
            return "RLMGroupMember";
        } else if (clazz.equals(RLMMessage.class)) {
            return "RLMMessage";
        } else if (clazz.equals(RLMUpdateRecord.class)) {
            return "RLMUpdateRecord";
        } else if (clazz.equals(RLMTempUser.class)) {
            return "RLMTempUser";
        } else if (clazz.equals(RLMDisturb.class)) {
            return "RLMDisturb";
        } else if (clazz.equals(RLMUploadRecord.class)) {
            return "RLMUploadRecord";
        } else if (clazz.equals(RLMOrgUser.class)) {
            return "RLMOrgUser";
        } else if (clazz.equals(RLMSetting.class)) {
            return "RLMSetting";
        } else if (clazz.equals(RLMGroup.class)) {
            return "RLMGroup";
        } else if (clazz.equals(RLMPhoneContacts.class)) {
            return "RLMPhoneContacts";
        } else if (clazz.equals(RLMMySports.class)) {
            return "RLMMySports";
        } else if (clazz.equals(RLMCmdMessage.class)) {
            return "RLMCmdMessage";
        } else if (clazz.equals(RLMFriend.class)) {
            return "RLMFriend";
        } else if (clazz.equals(RLMWork.class)) {
            return "RLMWork";
        } else if (clazz.equals(RLMPartner.class)) {
            return "RLMPartner";
        } else if (clazz.equals(RLMOrganization.class)) {
            return "RLMOrganization";
        } else if (clazz.equals(RLMAttention.class)) {
            return "RLMAttention";
        } else {
            // Any class outside the list ends here, including a proxy subclass of a listed model;
            // getMissingClassException builds the exception and this method throws it.
            throw getMissingClassException(clazz);
        }
    }

    /**
     * Delegates to the helper paired with clazz, passes schemaInfo on unchanged, and returns
     * whatever ColumnInfo that helper builds.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        checkClass(clazz);

        // Example: RLMGroup.class fails the first twelve tests and matches the thirteenth,
        // returning aa.createColumnInfo(schemaInfo).
        if (clazz.equals(RLMUpdateLog.class)) {
            return ua.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RLMUser.class)) {
            return Aa.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RLMSearchHistory.class)) {
            return oa.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RLMConversation.class)) {
            return S.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RLMGroupMember.class)) {
            return Y.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RLMMessage.class)) {
            return ca.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RLMUpdateRecord.class)) {
            return wa.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RLMTempUser.class)) {
            return sa.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RLMDisturb.class)) {
            return U.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RLMUploadRecord.class)) {
            return ya.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RLMOrgUser.class)) {
            return ga.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RLMSetting.class)) {
            return qa.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RLMGroup.class)) {
            return aa.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RLMPhoneContacts.class)) {
            return ma.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RLMMySports.class)) {
            return ea.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RLMCmdMessage.class)) {
            return P.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RLMFriend.class)) {
            return W.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RLMWork.class)) {
            return Ca.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RLMPartner.class)) {
            return ka.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RLMOrganization.class)) {
            return ia.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RLMAttention.class)) {
            return N.createColumnInfo(schemaInfo);
        } else {
            // Reached for any class not in the list, after checkClass has returned normally.
            throw getMissingClassException(clazz);
        }
    }

    /**
     * Creates an object of the helper class paired with clazz while the object context holds
     * baseRealm, row, columnInfo, acceptDefaultValue and excludeFields, then casts that object to
     * clazz.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context is fetched once and reused for both set and clear, so the instance that was
        // filled is the one that gets emptied.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        try {
            // The context is filled before checkClass and before any constructor runs, so it is
            // already set while the new object is being created.
            context.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            checkClass(clazz);

            // clazz.cast succeeds only if the new helper object is an instance of clazz; otherwise
            // it throws ClassCastException.
            if (clazz.equals(RLMUpdateLog.class)) {
                return clazz.cast(new ua());
            } else if (clazz.equals(RLMUser.class)) {
                // Example: RLMUser.class stops at the second test and returns a new Aa cast to
                // RLMUser, with the context already filled.
                return clazz.cast(new Aa());
            } else if (clazz.equals(RLMSearchHistory.class)) {
                return clazz.cast(new oa());
            } else if (clazz.equals(RLMConversation.class)) {
                return clazz.cast(new S());
            } else if (clazz.equals(RLMGroupMember.class)) {
                return clazz.cast(new Y());
            } else if (clazz.equals(RLMMessage.class)) {
                return clazz.cast(new ca());
            } else if (clazz.equals(RLMUpdateRecord.class)) {
                return clazz.cast(new wa());
            } else if (clazz.equals(RLMTempUser.class)) {
                return clazz.cast(new sa());
            } else if (clazz.equals(RLMDisturb.class)) {
                return clazz.cast(new U());
            } else if (clazz.equals(RLMUploadRecord.class)) {
                return clazz.cast(new ya());
            } else if (clazz.equals(RLMOrgUser.class)) {
                return clazz.cast(new ga());
            } else if (clazz.equals(RLMSetting.class)) {
                return clazz.cast(new qa());
            } else if (clazz.equals(RLMGroup.class)) {
                return clazz.cast(new aa());
            } else if (clazz.equals(RLMPhoneContacts.class)) {
                return clazz.cast(new ma());
            } else if (clazz.equals(RLMMySports.class)) {
                return clazz.cast(new ea());
            } else if (clazz.equals(RLMCmdMessage.class)) {
                return clazz.cast(new P());
            } else if (clazz.equals(RLMFriend.class)) {
                return clazz.cast(new W());
            } else if (clazz.equals(RLMWork.class)) {
                return clazz.cast(new Ca());
            } else if (clazz.equals(RLMPartner.class)) {
                return clazz.cast(new ka());
            } else if (clazz.equals(RLMOrganization.class)) {
                return clazz.cast(new ia());
            } else if (clazz.equals(RLMAttention.class)) {
                return clazz.cast(new N());
            } else {
                // The thrown exception still passes through the finally block, so the context is
                // cleared on this path too.
                throw getMissingClassException(clazz);
            }
        } finally {
            // Runs on every exit, normal or thrown, so values set for this call are not left in
            // the context for the next newInstance call.
            context.clear();
        }
    }

    /**
     * Hands obj to the paired helper's copyOrUpdate together with the realm and that model's
     * column info from the realm schema. It also passes the update flag, cache and import flags,
     * and returns the helper's result cast back to E.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // obj is either a generated proxy, whose superclass is the model class, or the model class itself
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // Dispatch uses the resolved model class, so a proxy of RLMUpdateLog takes this branch
        // just as a plain RLMUpdateLog does. A null obj never gets here: instanceof is false for
        // null, so obj.getClass() throws NullPointerException.
        if (clazz.equals(RLMUpdateLog.class)) {
            // The column info cast holds only when the schema's entry for RLMUpdateLog is an
            // instance of ua.RLMUpdateLogColumnInfo; each branch below depends on the same match
            // for its own model and nested type.
            return clazz.cast(ua.copyOrUpdate(realm, (ua.RLMUpdateLogColumnInfo) realm.getSchema().getColumnInfo(RLMUpdateLog.class), (RLMUpdateLog) obj, update, cache, flags));
        } else if (clazz.equals(RLMUser.class)) {
            return clazz.cast(Aa.copyOrUpdate(realm, (Aa.RLMUserColumnInfo) realm.getSchema().getColumnInfo(RLMUser.class), (RLMUser) obj, update, cache, flags));
        } else if (clazz.equals(RLMSearchHistory.class)) {
            return clazz.cast(oa.copyOrUpdate(realm, (oa.RLMSearchHistoryColumnInfo) realm.getSchema().getColumnInfo(RLMSearchHistory.class), (RLMSearchHistory) obj, update, cache, flags));
        } else if (clazz.equals(RLMConversation.class)) {
            return clazz.cast(S.copyOrUpdate(realm, (S.RLMConversationColumnInfo) realm.getSchema().getColumnInfo(RLMConversation.class), (RLMConversation) obj, update, cache, flags));
        } else if (clazz.equals(RLMGroupMember.class)) {
            return clazz.cast(Y.copyOrUpdate(realm, (Y.RLMGroupMemberColumnInfo) realm.getSchema().getColumnInfo(RLMGroupMember.class), (RLMGroupMember) obj, update, cache, flags));
        } else if (clazz.equals(RLMMessage.class)) {
            return clazz.cast(ca.copyOrUpdate(realm, (ca.RLMMessageColumnInfo) realm.getSchema().getColumnInfo(RLMMessage.class), (RLMMessage) obj, update, cache, flags));
        } else if (clazz.equals(RLMUpdateRecord.class)) {
            return clazz.cast(wa.copyOrUpdate(realm, (wa.RLMUpdateRecordColumnInfo) realm.getSchema().getColumnInfo(RLMUpdateRecord.class), (RLMUpdateRecord) obj, update, cache, flags));
        } else if (clazz.equals(RLMTempUser.class)) {
            return clazz.cast(sa.copyOrUpdate(realm, (sa.RLMTempUserColumnInfo) realm.getSchema().getColumnInfo(RLMTempUser.class), (RLMTempUser) obj, update, cache, flags));
        } else if (clazz.equals(RLMDisturb.class)) {
            return clazz.cast(U.copyOrUpdate(realm, (U.RLMDisturbColumnInfo) realm.getSchema().getColumnInfo(RLMDisturb.class), (RLMDisturb) obj, update, cache, flags));
        } else if (clazz.equals(RLMUploadRecord.class)) {
            return clazz.cast(ya.copyOrUpdate(realm, (ya.RLMUploadRecordColumnInfo) realm.getSchema().getColumnInfo(RLMUploadRecord.class), (RLMUploadRecord) obj, update, cache, flags));
        } else if (clazz.equals(RLMOrgUser.class)) {
            return clazz.cast(ga.copyOrUpdate(realm, (ga.RLMOrgUserColumnInfo) realm.getSchema().getColumnInfo(RLMOrgUser.class), (RLMOrgUser) obj, update, cache, flags));
        } else if (clazz.equals(RLMSetting.class)) {
            return clazz.cast(qa.copyOrUpdate(realm, (qa.RLMSettingColumnInfo) realm.getSchema().getColumnInfo(RLMSetting.class), (RLMSetting) obj, update, cache, flags));
        } else if (clazz.equals(RLMGroup.class)) {
            return clazz.cast(aa.copyOrUpdate(realm, (aa.RLMGroupColumnInfo) realm.getSchema().getColumnInfo(RLMGroup.class), (RLMGroup) obj, update, cache, flags));
        } else if (clazz.equals(RLMPhoneContacts.class)) {
            return clazz.cast(ma.copyOrUpdate(realm, (ma.RLMPhoneContactsColumnInfo) realm.getSchema().getColumnInfo(RLMPhoneContacts.class), (RLMPhoneContacts) obj, update, cache, flags));
        } else if (clazz.equals(RLMMySports.class)) {
            return clazz.cast(ea.copyOrUpdate(realm, (ea.RLMMySportsColumnInfo) realm.getSchema().getColumnInfo(RLMMySports.class), (RLMMySports) obj, update, cache, flags));
        } else if (clazz.equals(RLMCmdMessage.class)) {
            return clazz.cast(P.copyOrUpdate(realm, (P.RLMCmdMessageColumnInfo) realm.getSchema().getColumnInfo(RLMCmdMessage.class), (RLMCmdMessage) obj, update, cache, flags));
        } else if (clazz.equals(RLMFriend.class)) {
            return clazz.cast(W.copyOrUpdate(realm, (W.RLMFriendColumnInfo) realm.getSchema().getColumnInfo(RLMFriend.class), (RLMFriend) obj, update, cache, flags));
        } else if (clazz.equals(RLMWork.class)) {
            return clazz.cast(Ca.copyOrUpdate(realm, (Ca.RLMWorkColumnInfo) realm.getSchema().getColumnInfo(RLMWork.class), (RLMWork) obj, update, cache, flags));
        } else if (clazz.equals(RLMPartner.class)) {
            return clazz.cast(ka.copyOrUpdate(realm, (ka.RLMPartnerColumnInfo) realm.getSchema().getColumnInfo(RLMPartner.class), (RLMPartner) obj, update, cache, flags));
        } else if (clazz.equals(RLMOrganization.class)) {
            return clazz.cast(ia.copyOrUpdate(realm, (ia.RLMOrganizationColumnInfo) realm.getSchema().getColumnInfo(RLMOrganization.class), (RLMOrganization) obj, update, cache, flags));
        } else if (clazz.equals(RLMAttention.class)) {
            // RLMAttention is the final test, so an unlisted class costs 21 failed comparisons
            // before it reaches the exception below.
            return clazz.cast(N.copyOrUpdate(realm, (N.RLMAttentionColumnInfo) realm.getSchema().getColumnInfo(RLMAttention.class), (RLMAttention) obj, update, cache, flags));
        } else {
            // Unlike the other chains, this one runs without checkClass, so a class outside the
            // list is reported only here.
            throw getMissingClassException(clazz);
        }
    }

    /**
     * Returns true unconditionally; nothing in this class changes the answer.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
