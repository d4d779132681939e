/*
 * Holds the process-wide Room database, built once through a double-checked singleton with the
 * migrations that carry schemas 1 through 4 up to version 5. Callers get the database via
 * getInstance(context).database. The context passed on the first call is the one used for
 * building, and later contexts are ignored.
 */
package digital.wmt.mobile.android.iowahawkeyes.db

import android.content.Context
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import digital.wmt.mobile.android.iowahawkeyes.util.Constants

class DBHelper private constructor(context: Context) {

    private var mDatabase: AppDatabase

    val database: AppDatabase
        get() = mDatabase

    init {
        // Room builds lazily: the database file is opened and migrations run on the first DAO
        // access, not here.
        mDatabase = Room.databaseBuilder(
            context,
            AppDatabase::class.java,
            Constants.DB_NAME
        )
            .addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5)
            .build()
    }

    companion object {
        @Volatile
        private var mInstance: DBHelper? = null

        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `seasons` (`seasonId` INTEGER NOT NULL, " +
                            "`slug` TEXT, `name` TEXT, `sort` INTEGER, PRIMARY KEY(`seasonId`))"
                )
            }
        }

        /**
         * The DEFAULT gives existing rows an is_all_day of 0; the column stays nullable.
         */
        private val MIGRATION_2_3 = object: Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE `events` ADD COLUMN `is_all_day` INTEGER DEFAULT 0"
                )
            }
        }

        private val MIGRATION_3_4 = object: Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `push_locations` (" +
                            "`id` INTEGER, " +
                            "`topicName` TEXT, " +
                            "`locationName` TEXT, " +
                            "`locationAddress` TEXT, " +
                            "`lat` REAL, " +
                            "`lon` REAL, " +
                            "`radius` REAL, " +
                            "PRIMARY KEY(`id`)" +
                            ")"
                )
            }
        }

        /**
         * The new column has no default, so sports rows that existed before the upgrade hold NULL
         * until they are rewritten.
         */
        private val MIGRATION_4_5 = object: Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE `sports` ADD COLUMN `default_roster_season_id` INTEGER"
                )
            }
        }


        /**
         * The second null check inside synchronized stops two threads that both saw null from
         * building two databases.
         */
        fun getInstance(context: Context) =
            mInstance ?: synchronized(this) {
                mInstance ?: DBHelper(context).also { mInstance = it }
            }
    }


}
