/*
 * Realm schema migration, shared through one lazily created instance. When upgrading from schema
 * version 1, it adds string fields birthday, profession and address to RLMUser.
 */
package com.calnovan.hio.data.local.db

import com.calnovan.hio.common.utils.LogUtils
import io.realm.DynamicRealm
import io.realm.RealmMigration

class DbMigration private constructor() : RealmMigration {
    companion object {
        /**
         * Renames the Java getter so it does not clash with getInstance().
         */
        @get:JvmName("instanceValue")
        val instance: DbMigration by lazy { Holder.INSTANCE }

        fun getInstance(): DbMigration = instance
    }

    private object Holder {
        val INSTANCE = DbMigration()
    }


    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        LogUtils.logx("oldVersion=$oldVersion", "newVersion=$newVersion")
        val schema = realm.schema
        // Only oldVersion 1 is handled. If RLMUser is absent, the null-safe calls skip the
        // additions.
        if (oldVersion == 1L) {
            val userSchema = schema.get("RLMUser")
            userSchema?.addField("birthday", String::class.java)
            userSchema?.addField("profession", String::class.java)
            userSchema?.addField("address", String::class.java)
        }
    }
}
