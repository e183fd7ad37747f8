/*
 * Defines, for the DBFlow library, the on-disk SQLite database named MK_COMMUNITY at schema
 * version 26, and binds 75 model classes to it. The constructor fills registries inherited from
 * BaseDatabaseDefinition: the holder's class-to-database lookup, the per-version migration lists,
 * the table list, the table-name map, the per-class model adapters, and the container adapters for
 * eleven of those classes. The overridden getters then tell DBFlow how to open the file: through a
 * FlowSQLiteOpenHelper, with foreign keys, consistency checks, backups and in-memory mode all
 * switched off. The version number and the highest migration key must move together, so a schema
 * change touches both the migration block and getDatabaseVersion.
 */
package com.raizlabs.android.dbflow.config;

import com.torderio.cn.productzone.db.migration.ArticleCanDownLoadMigration;
import com.torderio.cn.productzone.db.migration.ArticleContentBriefMigration;
import com.torderio.cn.productzone.db.migration.ArticleRequestCacheUgcDownLoadMigration;
import com.torderio.cn.productzone.db.migration.ArticleTopicNameMigration;
import com.torderio.cn.productzone.db.migration.BCProfileBeanMigration;
import com.torderio.cn.productzone.db.migration.MessageDeletedMigration;
import com.torderio.cn.productzone.db.migration.MessageExtraFieldsMigration;
import com.torderio.cn.productzone.db.migration.ProfileBirthDayMigration;
import com.torderio.cn.productzone.db.migration.ProfileCoinValueMigration;
import com.torderio.cn.productzone.db.migration.ProfileHasAgreementSignedMigration;
import com.torderio.cn.productzone.db.migration.ProfileNicknameUpdateMigration;
import com.torderio.cn.productzone.db.migration.ProfileRoleMigration;
import com.torderio.cn.productzone.db.migration.ProfileSexIntroBackgroundMigration;
import com.torderio.cn.productzone.db.migration.ProfileStarRoleMigration;
import com.torderio.cn.productzone.db.migration.QuestionShareCountMigration;
import com.torderio.cn.productzone.db.migration.RecommendSearchTermCustomerIdMigration;
import com.torderio.cn.productzone.db.migration.ResourceBgcArticleMigration;
import com.torderio.cn.productzone.db.migration.ResourceScreenOrientationMigration;
import com.torderio.cn.productzone.model.ArticleRequestCache;
import com.torderio.cn.productzone.model.ArticleRequestCache_Adapter;
import com.torderio.cn.productzone.model.CacheModel;
import com.torderio.cn.productzone.model.CacheModel_Adapter;
import com.torderio.cn.productzone.model.RequestDBModel;
import com.torderio.cn.productzone.model.RequestDBModel_Adapter;
import com.torderio.cn.productzone.model.activity.ActivityInfo;
import com.torderio.cn.productzone.model.activity.ActivityInfo_Adapter;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.article.ArticleResponse;
import com.torderio.cn.productzone.model.article.ArticleResponse_Adapter;
import com.torderio.cn.productzone.model.article.ArticleResponse_Container;
import com.torderio.cn.productzone.model.article.Article_Adapter;
import com.torderio.cn.productzone.model.article.CommentResponse;
import com.torderio.cn.productzone.model.article.CommentResponse_Adapter;
import com.torderio.cn.productzone.model.article.CommentResponse_Container;
import com.torderio.cn.productzone.model.article.FavoriteResponse;
import com.torderio.cn.productzone.model.article.FavoriteResponse_Adapter;
import com.torderio.cn.productzone.model.article.Resource;
import com.torderio.cn.productzone.model.article.Resource_Adapter;
import com.torderio.cn.productzone.model.cache.ActivitiesAllListCache;
import com.torderio.cn.productzone.model.cache.ActivitiesAllListCache_Adapter;
import com.torderio.cn.productzone.model.cache.ActivitiesHotListCache;
import com.torderio.cn.productzone.model.cache.ActivitiesHotListCache_Adapter;
import com.torderio.cn.productzone.model.cache.AllActivitiesCache;
import com.torderio.cn.productzone.model.cache.AllActivitiesCache_Adapter;
import com.torderio.cn.productzone.model.cache.AllActivitiesCache_Container;
import com.torderio.cn.productzone.model.cache.ArticleBaseCache;
import com.torderio.cn.productzone.model.cache.ArticleBaseCache_Adapter;
import com.torderio.cn.productzone.model.cache.ArticleBaseCache_Container;
import com.torderio.cn.productzone.model.cache.CommentMessageCache;
import com.torderio.cn.productzone.model.cache.CommentMessageCache_Adapter;
import com.torderio.cn.productzone.model.cache.EachOtherUserCache;
import com.torderio.cn.productzone.model.cache.EachOtherUserCache_Adapter;
import com.torderio.cn.productzone.model.cache.EachOtherUserIdsCache;
import com.torderio.cn.productzone.model.cache.EachOtherUserIdsCache_Adapter;
import com.torderio.cn.productzone.model.cache.FAQBaseCache;
import com.torderio.cn.productzone.model.cache.FAQBaseCache_Adapter;
import com.torderio.cn.productzone.model.cache.FAQBaseCache_Container;
import com.torderio.cn.productzone.model.cache.FavouriteActivityListCache;
import com.torderio.cn.productzone.model.cache.FavouriteActivityListCache_Adapter;
import com.torderio.cn.productzone.model.cache.FavouriteArticleListCache;
import com.torderio.cn.productzone.model.cache.FavouriteArticleListCache_Adapter;
import com.torderio.cn.productzone.model.cache.FavouriteMessageCache;
import com.torderio.cn.productzone.model.cache.FavouriteMessageCache_Adapter;
import com.torderio.cn.productzone.model.cache.FollowUserBYCache;
import com.torderio.cn.productzone.model.cache.FollowUserBYCache_Adapter;
import com.torderio.cn.productzone.model.cache.FollowUserCache;
import com.torderio.cn.productzone.model.cache.FollowUserCache_Adapter;
import com.torderio.cn.productzone.model.cache.GoingAllFAQCache;
import com.torderio.cn.productzone.model.cache.GoingAllFAQCache_Adapter;
import com.torderio.cn.productzone.model.cache.GoingHotFAQCache;
import com.torderio.cn.productzone.model.cache.GoingHotFAQCache_Adapter;
import com.torderio.cn.productzone.model.cache.GroupHomeSectionCache;
import com.torderio.cn.productzone.model.cache.GroupHomeSectionCache_Adapter;
import com.torderio.cn.productzone.model.cache.HomeCache;
import com.torderio.cn.productzone.model.cache.HomeCache_Adapter;
import com.torderio.cn.productzone.model.cache.MessageBaseCache;
import com.torderio.cn.productzone.model.cache.MessageBaseCache_Adapter;
import com.torderio.cn.productzone.model.cache.MessageBaseCache_Container;
import com.torderio.cn.productzone.model.cache.MyClosedFAQCache;
import com.torderio.cn.productzone.model.cache.MyClosedFAQCache_Adapter;
import com.torderio.cn.productzone.model.cache.MyFavoriteFAQCache;
import com.torderio.cn.productzone.model.cache.MyFavoriteFAQCache_Adapter;
import com.torderio.cn.productzone.model.cache.MyOnlyFAQCache;
import com.torderio.cn.productzone.model.cache.MyOnlyFAQCache_Adapter;
import com.torderio.cn.productzone.model.cache.MyPostCache;
import com.torderio.cn.productzone.model.cache.MyPostCache_Adapter;
import com.torderio.cn.productzone.model.cache.RecommendReadCache;
import com.torderio.cn.productzone.model.cache.RecommendReadCache_Adapter;
import com.torderio.cn.productzone.model.cache.RecommendUGCListCache;
import com.torderio.cn.productzone.model.cache.RecommendUGCListCache_Adapter;
import com.torderio.cn.productzone.model.cache.SelectedTopicCache;
import com.torderio.cn.productzone.model.cache.SelectedTopicCache_Adapter;
import com.torderio.cn.productzone.model.cache.SuggestUserCache;
import com.torderio.cn.productzone.model.cache.SuggestUserCache_Adapter;
import com.torderio.cn.productzone.model.cache.SuggestUserCache_Container;
import com.torderio.cn.productzone.model.cache.SystemMessageCache;
import com.torderio.cn.productzone.model.cache.SystemMessageCache_Adapter;
import com.torderio.cn.productzone.model.cache.TimeLineListCache;
import com.torderio.cn.productzone.model.cache.TimeLineListCache_Adapter;
import com.torderio.cn.productzone.model.cache.TopicCache;
import com.torderio.cn.productzone.model.cache.TopicCache_Adapter;
import com.torderio.cn.productzone.model.cache.TopicLabelCache;
import com.torderio.cn.productzone.model.cache.TopicLabelCache_Adapter;
import com.torderio.cn.productzone.model.cache.UerHomeCache;
import com.torderio.cn.productzone.model.cache.UerHomeCache_Adapter;
import com.torderio.cn.productzone.model.dashboard.HomeBGCCategory;
import com.torderio.cn.productzone.model.dashboard.HomeBGCCategoryDetail;
import com.torderio.cn.productzone.model.dashboard.HomeBGCCategoryDetail_Adapter;
import com.torderio.cn.productzone.model.dashboard.HomeBGCCategoryDetail_Container;
import com.torderio.cn.productzone.model.dashboard.HomeBGCCategory_Adapter;
import com.torderio.cn.productzone.model.dashboard.HomeBGCCategory_Container;
import com.torderio.cn.productzone.model.dashboard.HomeRecommendReadingV3;
import com.torderio.cn.productzone.model.dashboard.HomeRecommendReadingV3_Adapter;
import com.torderio.cn.productzone.model.dashboard.HomeWeekRecommend;
import com.torderio.cn.productzone.model.dashboard.HomeWeekRecommend_Adapter;
import com.torderio.cn.productzone.model.device.Device;
import com.torderio.cn.productzone.model.device.Device_Adapter;
import com.torderio.cn.productzone.model.device.EnvironmentBean_Adapter;
import com.torderio.cn.productzone.model.device.UpdateDeviceIdResponse;
import com.torderio.cn.productzone.model.device.UpdateDeviceIdResponse_Adapter;
import com.torderio.cn.productzone.model.faq.Question;
import com.torderio.cn.productzone.model.faq.Question_Adapter;
import com.torderio.cn.productzone.model.faqv2.QuestionMain;
import com.torderio.cn.productzone.model.faqv2.QuestionMain_Adapter;
import com.torderio.cn.productzone.model.friends.CusProfile;
import com.torderio.cn.productzone.model.friends.CusProfile_Adapter;
import com.torderio.cn.productzone.model.group.CheckCard;
import com.torderio.cn.productzone.model.group.CheckCard_Adapter;
import com.torderio.cn.productzone.model.group.GroupUser;
import com.torderio.cn.productzone.model.group.GroupUser_Adapter;
import com.torderio.cn.productzone.model.group.dashboard.CountsBean;
import com.torderio.cn.productzone.model.group.dashboard.CountsBean_Adapter;
import com.torderio.cn.productzone.model.group.dashboard.LatestArticleBean_Adapter;
import com.torderio.cn.productzone.model.group.dashboard.TodayBean_Adapter;
import com.torderio.cn.productzone.model.group.dashboard.TotalBean_Adapter;
import com.torderio.cn.productzone.model.home.HomeFaq;
import com.torderio.cn.productzone.model.home.HomeFaq_Adapter;
import com.torderio.cn.productzone.model.home.Message;
import com.torderio.cn.productzone.model.home.MessageResponse;
import com.torderio.cn.productzone.model.home.MessageResponse_Adapter;
import com.torderio.cn.productzone.model.home.Message_Adapter;
import com.torderio.cn.productzone.model.home.Message_Container;
import com.torderio.cn.productzone.model.home.RecommendSearchTerm;
import com.torderio.cn.productzone.model.home.RecommendSearchTerm_Adapter;
import com.torderio.cn.productzone.model.microclass.MicroClassProgressCache;
import com.torderio.cn.productzone.model.microclass.MicroClassProgressCache_Adapter;
import com.torderio.cn.productzone.model.passport.QRCode;
import com.torderio.cn.productzone.model.passport.QRCode_Adapter;
import com.torderio.cn.productzone.model.role.StarUser;
import com.torderio.cn.productzone.model.role.StarUser_Adapter;
import com.torderio.cn.productzone.model.splash.DefaultImageBean_Adapter;
import com.torderio.cn.productzone.model.splash.ImagesBean_Adapter;
import com.torderio.cn.productzone.model.splash.SplashImageResponse;
import com.torderio.cn.productzone.model.splash.SplashImageResponse_Adapter;
import com.torderio.cn.productzone.model.sportvideo.ImgResourceBean_Adapter;
import com.torderio.cn.productzone.model.sportvideo.SportVideoCache;
import com.torderio.cn.productzone.model.sportvideo.SportVideoCache_Adapter;
import com.torderio.cn.productzone.model.sportvideo.SportVideoCategory;
import com.torderio.cn.productzone.model.sportvideo.SportVideoCategory_Adapter;
import com.torderio.cn.productzone.model.sportvideo.SportVideoCategory_Container;
import com.torderio.cn.productzone.model.user.BCProfileBean;
import com.torderio.cn.productzone.model.user.BCProfileBean_Adapter;
import com.torderio.cn.productzone.model.user.LoginResponse;
import com.torderio.cn.productzone.model.user.LoginResponse_Adapter;
import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.model.user.ProfileBean_Adapter;
import com.torderio.message.core.entity.MKIMMessage;
import com.torderio.message.core.entity.MKIMMessage_Adapter;
import com.torderio.message.core.entity.OffLineMsgTimeStamp;
import com.torderio.message.core.entity.OffLineMsgTimeStamp_Adapter;
import com.torderio.message.http.entity.IMDeviceRegisterResponse;
import com.torderio.message.http.entity.IMDeviceRegisterResponse_Adapter;
import com.raizlabs.android.dbflow.sql.migration.Migration;
import com.raizlabs.android.dbflow.structure.database.FlowSQLiteOpenHelper;
import com.raizlabs.android.dbflow.structure.database.OpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds no fields of its own. Every registry it fills lives in the base class, so this subclass
 * only supplies data in its constructor and fixed answers in its overrides.
 */
public final class DBUtilsMK_COMMUNITY_Database extends BaseDatabaseDefinition {

    /**
     * Runs before DBFlow opens the database, because table lookups, adapters and migrations are
     * all read from the registries filled here. The same holder is handed to every adapter and
     * container built below. The steps go in this order: table-to-database bindings, then
     * migrations, then the models list with its name map and adapters, then container adapters.
     * Each step only adds entries.
     */
    public DBUtilsMK_COMMUNITY_Database(DatabaseHolder holder) {
        // Maps each model class to this definition in the holder, so that work on that class can
        // find the database it belongs to. A class listed in models below but left out here would
        // have a table and an adapter, yet the holder could not lead from the class back to this
        // database. Inner classes such as CountsBean.LatestArticleBean are bound in their own
        // right as separate tables.
        holder.putDatabaseForTable(CountsBean.LatestArticleBean.class, this);
        holder.putDatabaseForTable(EachOtherUserCache.class, this);
        holder.putDatabaseForTable(SplashImageResponse.class, this);
        holder.putDatabaseForTable(GroupUser.class, this);
        holder.putDatabaseForTable(Article.class, this);
        // SplashImageResponse and its inner ImagesBean get separate bindings, so each has its own
        // table rather than being stored inside the outer class's table.
        holder.putDatabaseForTable(SplashImageResponse.ImagesBean.class, this);
        holder.putDatabaseForTable(CountsBean.class, this);
        holder.putDatabaseForTable(FAQBaseCache.class, this);
        holder.putDatabaseForTable(BCProfileBean.class, this);
        holder.putDatabaseForTable(EachOtherUserIdsCache.class, this);
        holder.putDatabaseForTable(MyFavoriteFAQCache.class, this);
        // MessageBaseCache is one of the classes that also receives a container adapter at the end
        // of the constructor. Binding it here is still required, as the container registration
        // does not add it to the holder.
        holder.putDatabaseForTable(MessageBaseCache.class, this);
        holder.putDatabaseForTable(HomeRecommendReadingV3.class, this);
        holder.putDatabaseForTable(ArticleResponse.class, this);
        holder.putDatabaseForTable(ActivityInfo.class, this);
        holder.putDatabaseForTable(FavouriteArticleListCache.class, this);
        holder.putDatabaseForTable(FavouriteMessageCache.class, this);
        holder.putDatabaseForTable(MyPostCache.class, this);
        holder.putDatabaseForTable(Device.class, this);
        holder.putDatabaseForTable(Message.class, this);
        holder.putDatabaseForTable(SuggestUserCache.class, this);
        holder.putDatabaseForTable(MyClosedFAQCache.class, this);
        holder.putDatabaseForTable(CommentResponse.class, this);
        holder.putDatabaseForTable(TopicLabelCache.class, this);
        holder.putDatabaseForTable(HomeBGCCategory.class, this);
        holder.putDatabaseForTable(TopicCache.class, this);
        holder.putDatabaseForTable(CountsBean.TodayBean.class, this);
        holder.putDatabaseForTable(SportVideoCategory.class, this);
        holder.putDatabaseForTable(CusProfile.class, this);
        holder.putDatabaseForTable(HomeFaq.class, this);
        holder.putDatabaseForTable(Question.class, this);
        holder.putDatabaseForTable(ArticleBaseCache.class, this);
        holder.putDatabaseForTable(UpdateDeviceIdResponse.class, this);
        holder.putDatabaseForTable(AllActivitiesCache.class, this);
        holder.putDatabaseForTable(TimeLineListCache.class, this);
        holder.putDatabaseForTable(RequestDBModel.class, this);
        holder.putDatabaseForTable(QuestionMain.class, this);
        holder.putDatabaseForTable(CountsBean.TotalBean.class, this);
        holder.putDatabaseForTable(CommentMessageCache.class, this);
        holder.putDatabaseForTable(FollowUserCache.class, this);
        holder.putDatabaseForTable(SportVideoCategory.ImgResourceBean.class, this);
        holder.putDatabaseForTable(Resource.class, this);
        holder.putDatabaseForTable(ActivitiesHotListCache.class, this);
        holder.putDatabaseForTable(ProfileBean.class, this);
        holder.putDatabaseForTable(GoingAllFAQCache.class, this);
        // The message classes come from a separate package, yet they are bound to this same
        // definition. Their tables therefore share the MK_COMMUNITY file and its single version
        // number with the community models, and a schema change to them also needs a version bump
        // and a migration here.
        holder.putDatabaseForTable(MKIMMessage.class, this);
        holder.putDatabaseForTable(OffLineMsgTimeStamp.class, this);
        holder.putDatabaseForTable(IMDeviceRegisterResponse.class, this);
        holder.putDatabaseForTable(CacheModel.class, this);
        holder.putDatabaseForTable(HomeWeekRecommend.class, this);
        holder.putDatabaseForTable(FollowUserBYCache.class, this);
        holder.putDatabaseForTable(ArticleRequestCache.class, this);
        holder.putDatabaseForTable(RecommendReadCache.class, this);
        holder.putDatabaseForTable(ActivitiesAllListCache.class, this);
        holder.putDatabaseForTable(StarUser.class, this);
        holder.putDatabaseForTable(SplashImageResponse.DefaultImageBean.class, this);
        holder.putDatabaseForTable(SystemMessageCache.class, this);
        holder.putDatabaseForTable(SelectedTopicCache.class, this);
        holder.putDatabaseForTable(MicroClassProgressCache.class, this);
        holder.putDatabaseForTable(QRCode.class, this);
        holder.putDatabaseForTable(MyOnlyFAQCache.class, this);
        holder.putDatabaseForTable(FavouriteActivityListCache.class, this);
        holder.putDatabaseForTable(MessageResponse.class, this);
        holder.putDatabaseForTable(GoingHotFAQCache.class, this);
        holder.putDatabaseForTable(HomeBGCCategoryDetail.class, this);
        holder.putDatabaseForTable(UpdateDeviceIdResponse.EnvironmentBean.class, this);
        holder.putDatabaseForTable(LoginResponse.class, this);
        holder.putDatabaseForTable(RecommendUGCListCache.class, this);
        holder.putDatabaseForTable(FavoriteResponse.class, this);
        holder.putDatabaseForTable(SportVideoCache.class, this);
        holder.putDatabaseForTable(RecommendSearchTerm.class, this);
        holder.putDatabaseForTable(GroupHomeSectionCache.class, this);
        holder.putDatabaseForTable(HomeCache.class, this);
        holder.putDatabaseForTable(CheckCard.class, this);
        // This is the last of the bindings. The set of classes bound here must stay equal to the
        // set added to models below, and both sets hold 75 classes. A class added to one list and
        // not the other ends up half-registered.
        holder.putDatabaseForTable(UerHomeCache.class, this);

        // migrationMap is keyed by the schema version that a migration brings the database to.
        // Each key gets a fresh list. Reusing one list object under two keys would make both
        // versions run the same combined set of migrations.
        List<Migration> migrations;
        migrations = new ArrayList<>();
        // The list is put into the map before it is filled. The map holds a reference to this same
        // ArrayList, so the adds that follow still land under key 2.
        migrationMap.put(2, migrations);
        // On upgrade, DBFlow goes through each version above the stored one, up to
        // getDatabaseVersion, and runs that version's list. A database still at version 1
        // therefore runs this migration first.
        migrations.add(new MessageDeletedMigration());

        // No list is registered for versions 3 and 4, so an upgrade that passes through them runs
        // nothing from this map for those steps. Going from 2 to 5 runs only ProfileRoleMigration.
        migrations = new ArrayList<Migration>();
        migrationMap.put(5, migrations);
        migrations.add(new ProfileRoleMigration());

        // Version 6 has a single entry: an upgrade from 5 to 6 runs only
        // ProfileNicknameUpdateMigration.
        migrations = new ArrayList<Migration>();
        migrationMap.put(6, migrations);
        migrations.add(new ProfileNicknameUpdateMigration());

        // Version 7 carries two migrations, and they run in the order they are added:
        // BCProfileBeanMigration first, then ArticleContentBriefMigration. If either ever depends
        // on the other's schema change, this order has to be kept.
        migrations = new ArrayList<Migration>();
        migrationMap.put(7, migrations);
        migrations.add(new BCProfileBeanMigration());
        migrations.add(new ArticleContentBriefMigration());

        // Version 8 has no list. An upgrade from 7 to 10 walks versions 8, 9 and 10 and runs two
        // migrations: ArticleTopicNameMigration, then QuestionShareCountMigration.
        migrations = new ArrayList<Migration>();
        migrationMap.put(9, migrations);
        migrations.add(new ArticleTopicNameMigration());

        migrations = new ArrayList<Migration>();
        migrationMap.put(10, migrations);
        migrations.add(new QuestionShareCountMigration());

        // Versions 11 to 13 have no entry, and neither do versions 15 to 19 that follow. A
        // database going from 10 to 14 runs only RecommendSearchTermCustomerIdMigration. A
        // database going from 14 to 20 runs only the four migrations of version 20.
        migrations = new ArrayList<Migration>();
        migrationMap.put(14, migrations);
        migrations.add(new RecommendSearchTermCustomerIdMigration());

        // Version 20 has four migrations, run in insertion order. As a worked upgrade from 19 to
        // 26: version 20 gives four migrations, then versions 21 to 26 give one each, making ten
        // in all.
        migrations = new ArrayList<Migration>();
        migrationMap.put(20, migrations);
        migrations.add(new MessageExtraFieldsMigration());
        migrations.add(new ArticleRequestCacheUgcDownLoadMigration());
        migrations.add(new ProfileHasAgreementSignedMigration());
        migrations.add(new ArticleCanDownLoadMigration());

        // From here on, each of versions 21 to 26 has exactly one migration and there are no gaps.
        // Every single-step upgrade in that range therefore runs exactly one migration.
        migrations = new ArrayList<>();
        migrationMap.put(21, migrations);
        migrations.add(new ProfileCoinValueMigration());

        migrations = new ArrayList<>();
        migrationMap.put(22, migrations);
        migrations.add(new ProfileSexIntroBackgroundMigration());

        migrations = new ArrayList<>();
        // An upgrade from 22 to 24 runs ProfileBirthDayMigration for version 23 and then
        // ProfileStarRoleMigration for version 24.
        migrationMap.put(23, migrations);
        migrations.add(new ProfileBirthDayMigration());

        migrations = new ArrayList<>();
        migrationMap.put(24, migrations);
        migrations.add(new ProfileStarRoleMigration());

        migrations = new ArrayList<>();
        migrationMap.put(25, migrations);
        migrations.add(new ResourceScreenOrientationMigration());

        migrations = new ArrayList<>();
        // 26 is the highest key, and it equals the value returned by getDatabaseVersion. A
        // migration registered under a key above the returned version would never run, because the
        // upgrade walk stops at the current version.
        migrationMap.put(26, migrations);
        migrations.add(new ResourceBgcArticleMigration());

        // Each model gets three entries that must be kept in step. models lists the class,
        // modelTableNames maps its table name to the class, and modelAdapters maps the class to
        // the adapter that performs its reads and writes. Leaving out any one of the three leaves
        // that class half-registered.
        models.add(CountsBean.LatestArticleBean.class);
        // The key is the table-name string used to look up a class by name. A second put with the
        // same string would replace the earlier class, so table names must stay unique across all
        // 75 models.
        modelTableNames.put("LatestArticleBean", CountsBean.LatestArticleBean.class);
        // Each adapter is built once here, with the holder, and stored against its class. Later
        // lookups for LatestArticleBean in modelAdapters return this one instance.
        modelAdapters.put(CountsBean.LatestArticleBean.class, new LatestArticleBean_Adapter(holder));

        models.add(EachOtherUserCache.class);
        modelTableNames.put("EachOtherUserCache", EachOtherUserCache.class);
        modelAdapters.put(EachOtherUserCache.class, new EachOtherUserCache_Adapter(holder));

        models.add(SplashImageResponse.class);
        modelTableNames.put("SplashImageResponse", SplashImageResponse.class);
        modelAdapters.put(SplashImageResponse.class, new SplashImageResponse_Adapter(holder));

        models.add(GroupUser.class);
        modelTableNames.put("GroupUser", GroupUser.class);
        modelAdapters.put(GroupUser.class, new GroupUser_Adapter(holder));

        // Article has a model adapter but no container adapter. Its sibling ArticleResponse,
        // registered a few entries later, has both.
        models.add(Article.class);
        modelTableNames.put("Article", Article.class);
        modelAdapters.put(Article.class, new Article_Adapter(holder));

        models.add(SplashImageResponse.ImagesBean.class);
        // For an inner class the key is the simple name alone, ImagesBean, not a name qualified by
        // the outer class. Another model whose table is also called ImagesBean would collide with
        // this key.
        modelTableNames.put("ImagesBean", SplashImageResponse.ImagesBean.class);
        modelAdapters.put(SplashImageResponse.ImagesBean.class, new ImagesBean_Adapter(holder));

        models.add(CountsBean.class);
        modelTableNames.put("CountsBean", CountsBean.class);
        modelAdapters.put(CountsBean.class, new CountsBean_Adapter(holder));

        models.add(FAQBaseCache.class);
        modelTableNames.put("FAQBaseCache", FAQBaseCache.class);
        modelAdapters.put(FAQBaseCache.class, new FAQBaseCache_Adapter(holder));

        models.add(BCProfileBean.class);
        modelTableNames.put("BCProfileBean", BCProfileBean.class);
        modelAdapters.put(BCProfileBean.class, new BCProfileBean_Adapter(holder));

        models.add(EachOtherUserIdsCache.class);
        modelTableNames.put("EachOtherUserIdsCache", EachOtherUserIdsCache.class);
        modelAdapters.put(EachOtherUserIdsCache.class, new EachOtherUserIdsCache_Adapter(holder));

        models.add(MyFavoriteFAQCache.class);
        modelTableNames.put("MyFavoriteFAQCache", MyFavoriteFAQCache.class);
        modelAdapters.put(MyFavoriteFAQCache.class, new MyFavoriteFAQCache_Adapter(holder));

        // MessageBaseCache is registered here like any other model. Its container adapter is added
        // separately at the end, so removing the class means deleting it in four places.
        models.add(MessageBaseCache.class);
        modelTableNames.put("MessageBaseCache", MessageBaseCache.class);
        modelAdapters.put(MessageBaseCache.class, new MessageBaseCache_Adapter(holder));

        models.add(HomeRecommendReadingV3.class);
        modelTableNames.put("HomeRecommendReadingV3", HomeRecommendReadingV3.class);
        modelAdapters.put(HomeRecommendReadingV3.class, new HomeRecommendReadingV3_Adapter(holder));

        models.add(ArticleResponse.class);
        modelTableNames.put("ArticleResponse", ArticleResponse.class);
        modelAdapters.put(ArticleResponse.class, new ArticleResponse_Adapter(holder));

        models.add(ActivityInfo.class);
        modelTableNames.put("ActivityInfo", ActivityInfo.class);
        modelAdapters.put(ActivityInfo.class, new ActivityInfo_Adapter(holder));

        models.add(FavouriteArticleListCache.class);
        modelTableNames.put("FavouriteArticleListCache", FavouriteArticleListCache.class);
        modelAdapters.put(FavouriteArticleListCache.class, new FavouriteArticleListCache_Adapter(holder));

        models.add(FavouriteMessageCache.class);
        modelTableNames.put("FavouriteMessageCache", FavouriteMessageCache.class);
        modelAdapters.put(FavouriteMessageCache.class, new FavouriteMessageCache_Adapter(holder));

        models.add(MyPostCache.class);
        modelTableNames.put("MyPostCache", MyPostCache.class);
        modelAdapters.put(MyPostCache.class, new MyPostCache_Adapter(holder));

        models.add(Device.class);
        modelTableNames.put("Device", Device.class);
        modelAdapters.put(Device.class, new Device_Adapter(holder));

        // Message also has a container adapter further down. Its three entries here follow the
        // same pattern as the classes without one.
        models.add(Message.class);
        modelTableNames.put("Message", Message.class);
        modelAdapters.put(Message.class, new Message_Adapter(holder));

        models.add(SuggestUserCache.class);
        modelTableNames.put("SuggestUserCache", SuggestUserCache.class);
        modelAdapters.put(SuggestUserCache.class, new SuggestUserCache_Adapter(holder));

        models.add(MyClosedFAQCache.class);
        modelTableNames.put("MyClosedFAQCache", MyClosedFAQCache.class);
        modelAdapters.put(MyClosedFAQCache.class, new MyClosedFAQCache_Adapter(holder));

        models.add(CommentResponse.class);
        modelTableNames.put("CommentResponse", CommentResponse.class);
        modelAdapters.put(CommentResponse.class, new CommentResponse_Adapter(holder));

        models.add(TopicLabelCache.class);
        modelTableNames.put("TopicLabelCache", TopicLabelCache.class);
        modelAdapters.put(TopicLabelCache.class, new TopicLabelCache_Adapter(holder));

        models.add(HomeBGCCategory.class);
        modelTableNames.put("HomeBGCCategory", HomeBGCCategory.class);
        modelAdapters.put(HomeBGCCategory.class, new HomeBGCCategory_Adapter(holder));

        models.add(TopicCache.class);
        modelTableNames.put("TopicCache", TopicCache.class);
        modelAdapters.put(TopicCache.class, new TopicCache_Adapter(holder));

        models.add(CountsBean.TodayBean.class);
        // Like LatestArticleBean, TodayBean is keyed by its simple name even though it is nested
        // in CountsBean.
        modelTableNames.put("TodayBean", CountsBean.TodayBean.class);
        modelAdapters.put(CountsBean.TodayBean.class, new TodayBean_Adapter(holder));

        models.add(SportVideoCategory.class);
        modelTableNames.put("SportVideoCategory", SportVideoCategory.class);
        modelAdapters.put(SportVideoCategory.class, new SportVideoCategory_Adapter(holder));

        models.add(CusProfile.class);
        modelTableNames.put("CusProfile", CusProfile.class);
        modelAdapters.put(CusProfile.class, new CusProfile_Adapter(holder));

        models.add(HomeFaq.class);
        modelTableNames.put("HomeFaq", HomeFaq.class);
        modelAdapters.put(HomeFaq.class, new HomeFaq_Adapter(holder));

        models.add(Question.class);
        modelTableNames.put("Question", Question.class);
        modelAdapters.put(Question.class, new Question_Adapter(holder));

        models.add(ArticleBaseCache.class);
        modelTableNames.put("ArticleBaseCache", ArticleBaseCache.class);
        modelAdapters.put(ArticleBaseCache.class, new ArticleBaseCache_Adapter(holder));

        models.add(UpdateDeviceIdResponse.class);
        modelTableNames.put("UpdateDeviceIdResponse", UpdateDeviceIdResponse.class);
        modelAdapters.put(UpdateDeviceIdResponse.class, new UpdateDeviceIdResponse_Adapter(holder));

        models.add(AllActivitiesCache.class);
        modelTableNames.put("AllActivitiesCache", AllActivitiesCache.class);
        modelAdapters.put(AllActivitiesCache.class, new AllActivitiesCache_Adapter(holder));

        models.add(TimeLineListCache.class);
        modelTableNames.put("TimeLineListCache", TimeLineListCache.class);
        modelAdapters.put(TimeLineListCache.class, new TimeLineListCache_Adapter(holder));

        models.add(RequestDBModel.class);
        modelTableNames.put("RequestDBModel", RequestDBModel.class);
        modelAdapters.put(RequestDBModel.class, new RequestDBModel_Adapter(holder));

        models.add(QuestionMain.class);
        modelTableNames.put("QuestionMain", QuestionMain.class);
        modelAdapters.put(QuestionMain.class, new QuestionMain_Adapter(holder));

        models.add(CountsBean.TotalBean.class);
        // TotalBean is the third inner class of CountsBean with its own table. It is registered
        // the same way, under its simple name.
        modelTableNames.put("TotalBean", CountsBean.TotalBean.class);
        modelAdapters.put(CountsBean.TotalBean.class, new TotalBean_Adapter(holder));

        models.add(CommentMessageCache.class);
        modelTableNames.put("CommentMessageCache", CommentMessageCache.class);
        modelAdapters.put(CommentMessageCache.class, new CommentMessageCache_Adapter(holder));

        models.add(FollowUserCache.class);
        modelTableNames.put("FollowUserCache", FollowUserCache.class);
        modelAdapters.put(FollowUserCache.class, new FollowUserCache_Adapter(holder));

        models.add(SportVideoCategory.ImgResourceBean.class);
        modelTableNames.put("ImgResourceBean", SportVideoCategory.ImgResourceBean.class);
        modelAdapters.put(SportVideoCategory.ImgResourceBean.class, new ImgResourceBean_Adapter(holder));

        models.add(Resource.class);
        modelTableNames.put("Resource", Resource.class);
        modelAdapters.put(Resource.class, new Resource_Adapter(holder));

        models.add(ActivitiesHotListCache.class);
        modelTableNames.put("ActivitiesHotListCache", ActivitiesHotListCache.class);
        modelAdapters.put(ActivitiesHotListCache.class, new ActivitiesHotListCache_Adapter(holder));

        models.add(ProfileBean.class);
        modelTableNames.put("ProfileBean", ProfileBean.class);
        modelAdapters.put(ProfileBean.class, new ProfileBean_Adapter(holder));

        models.add(GoingAllFAQCache.class);
        modelTableNames.put("GoingAllFAQCache", GoingAllFAQCache.class);
        modelAdapters.put(GoingAllFAQCache.class, new GoingAllFAQCache_Adapter(holder));

        models.add(MKIMMessage.class);
        modelTableNames.put("MKIMMessage", MKIMMessage.class);
        modelAdapters.put(MKIMMessage.class, new MKIMMessage_Adapter(holder));

        models.add(OffLineMsgTimeStamp.class);
        modelTableNames.put("OffLineMsgTimeStamp", OffLineMsgTimeStamp.class);
        modelAdapters.put(OffLineMsgTimeStamp.class, new OffLineMsgTimeStamp_Adapter(holder));

        models.add(IMDeviceRegisterResponse.class);
        modelTableNames.put("IMDeviceRegisterResponse", IMDeviceRegisterResponse.class);
        modelAdapters.put(IMDeviceRegisterResponse.class, new IMDeviceRegisterResponse_Adapter(holder));

        models.add(CacheModel.class);
        modelTableNames.put("CacheModel", CacheModel.class);
        modelAdapters.put(CacheModel.class, new CacheModel_Adapter(holder));

        models.add(HomeWeekRecommend.class);
        modelTableNames.put("HomeWeekRecommend", HomeWeekRecommend.class);
        modelAdapters.put(HomeWeekRecommend.class, new HomeWeekRecommend_Adapter(holder));

        models.add(FollowUserBYCache.class);
        modelTableNames.put("FollowUserBYCache", FollowUserBYCache.class);
        modelAdapters.put(FollowUserBYCache.class, new FollowUserBYCache_Adapter(holder));

        models.add(ArticleRequestCache.class);
        modelTableNames.put("ArticleRequestCache", ArticleRequestCache.class);
        modelAdapters.put(ArticleRequestCache.class, new ArticleRequestCache_Adapter(holder));

        models.add(RecommendReadCache.class);
        modelTableNames.put("RecommendReadCache", RecommendReadCache.class);
        modelAdapters.put(RecommendReadCache.class, new RecommendReadCache_Adapter(holder));

        models.add(ActivitiesAllListCache.class);
        modelTableNames.put("ActivitiesAllListCache", ActivitiesAllListCache.class);
        modelAdapters.put(ActivitiesAllListCache.class, new ActivitiesAllListCache_Adapter(holder));

        models.add(StarUser.class);
        modelTableNames.put("StarUser", StarUser.class);
        modelAdapters.put(StarUser.class, new StarUser_Adapter(holder));

        models.add(SplashImageResponse.DefaultImageBean.class);
        modelTableNames.put("DefaultImageBean", SplashImageResponse.DefaultImageBean.class);
        modelAdapters.put(SplashImageResponse.DefaultImageBean.class, new DefaultImageBean_Adapter(holder));

        models.add(SystemMessageCache.class);
        modelTableNames.put("SystemMessageCache", SystemMessageCache.class);
        modelAdapters.put(SystemMessageCache.class, new SystemMessageCache_Adapter(holder));

        models.add(SelectedTopicCache.class);
        modelTableNames.put("SelectedTopicCache", SelectedTopicCache.class);
        modelAdapters.put(SelectedTopicCache.class, new SelectedTopicCache_Adapter(holder));

        models.add(MicroClassProgressCache.class);
        modelTableNames.put("MicroClassProgressCache", MicroClassProgressCache.class);
        modelAdapters.put(MicroClassProgressCache.class, new MicroClassProgressCache_Adapter(holder));

        models.add(QRCode.class);
        modelTableNames.put("QRCode", QRCode.class);
        modelAdapters.put(QRCode.class, new QRCode_Adapter(holder));

        models.add(MyOnlyFAQCache.class);
        modelTableNames.put("MyOnlyFAQCache", MyOnlyFAQCache.class);
        modelAdapters.put(MyOnlyFAQCache.class, new MyOnlyFAQCache_Adapter(holder));

        models.add(FavouriteActivityListCache.class);
        modelTableNames.put("FavouriteActivityListCache", FavouriteActivityListCache.class);
        modelAdapters.put(FavouriteActivityListCache.class, new FavouriteActivityListCache_Adapter(holder));

        models.add(MessageResponse.class);
        modelTableNames.put("MessageResponse", MessageResponse.class);
        modelAdapters.put(MessageResponse.class, new MessageResponse_Adapter(holder));

        models.add(GoingHotFAQCache.class);
        modelTableNames.put("GoingHotFAQCache", GoingHotFAQCache.class);
        modelAdapters.put(GoingHotFAQCache.class, new GoingHotFAQCache_Adapter(holder));

        models.add(HomeBGCCategoryDetail.class);
        modelTableNames.put("HomeBGCCategoryDetail", HomeBGCCategoryDetail.class);
        modelAdapters.put(HomeBGCCategoryDetail.class, new HomeBGCCategoryDetail_Adapter(holder));

        models.add(UpdateDeviceIdResponse.EnvironmentBean.class);
        // EnvironmentBean, nested in UpdateDeviceIdResponse, is keyed only as "EnvironmentBean".
        // That name must not be reused by any other model's table.
        modelTableNames.put("EnvironmentBean", UpdateDeviceIdResponse.EnvironmentBean.class);
        modelAdapters.put(UpdateDeviceIdResponse.EnvironmentBean.class, new EnvironmentBean_Adapter(holder));

        models.add(LoginResponse.class);
        modelTableNames.put("LoginResponse", LoginResponse.class);
        modelAdapters.put(LoginResponse.class, new LoginResponse_Adapter(holder));

        models.add(RecommendUGCListCache.class);
        modelTableNames.put("RecommendUGCListCache", RecommendUGCListCache.class);
        modelAdapters.put(RecommendUGCListCache.class, new RecommendUGCListCache_Adapter(holder));

        models.add(FavoriteResponse.class);
        modelTableNames.put("FavoriteResponse", FavoriteResponse.class);
        modelAdapters.put(FavoriteResponse.class, new FavoriteResponse_Adapter(holder));

        models.add(SportVideoCache.class);
        modelTableNames.put("SportVideoCache", SportVideoCache.class);
        modelAdapters.put(SportVideoCache.class, new SportVideoCache_Adapter(holder));

        models.add(RecommendSearchTerm.class);
        modelTableNames.put("RecommendSearchTerm", RecommendSearchTerm.class);
        modelAdapters.put(RecommendSearchTerm.class, new RecommendSearchTerm_Adapter(holder));

        models.add(GroupHomeSectionCache.class);
        modelTableNames.put("GroupHomeSectionCache", GroupHomeSectionCache.class);
        modelAdapters.put(GroupHomeSectionCache.class, new GroupHomeSectionCache_Adapter(holder));

        models.add(HomeCache.class);
        modelTableNames.put("HomeCache", HomeCache.class);
        modelAdapters.put(HomeCache.class, new HomeCache_Adapter(holder));

        models.add(CheckCard.class);
        modelTableNames.put("CheckCard", CheckCard.class);
        modelAdapters.put(CheckCard.class, new CheckCard_Adapter(holder));

        // This closes the 75 model entries. The models list keeps the order of insertion shown
        // here, which matches the order of the holder bindings above.
        models.add(UerHomeCache.class);
        modelTableNames.put("UerHomeCache", UerHomeCache.class);
        modelAdapters.put(UerHomeCache.class, new UerHomeCache_Adapter(holder));

        // Container adapters are registered for only 11 of the 75 classes, the ones with a
        // matching _Container class. For every other model, modelContainerAdapters holds no entry.
        // Each container, like each adapter, is built once with the shared holder.
        modelContainerAdapters.put(MessageBaseCache.class, new MessageBaseCache_Container(holder));
        modelContainerAdapters.put(HomeBGCCategoryDetail.class, new HomeBGCCategoryDetail_Container(holder));
        modelContainerAdapters.put(Message.class, new Message_Container(holder));
        modelContainerAdapters.put(FAQBaseCache.class, new FAQBaseCache_Container(holder));
        modelContainerAdapters.put(SuggestUserCache.class, new SuggestUserCache_Container(holder));
        modelContainerAdapters.put(ArticleResponse.class, new ArticleResponse_Container(holder));
        modelContainerAdapters.put(AllActivitiesCache.class, new AllActivitiesCache_Container(holder));
        modelContainerAdapters.put(SportVideoCategory.class, new SportVideoCategory_Container(holder));
        modelContainerAdapters.put(HomeBGCCategory.class, new HomeBGCCategory_Container(holder));
        modelContainerAdapters.put(ArticleBaseCache.class, new ArticleBaseCache_Container(holder));
        modelContainerAdapters.put(CommentResponse.class, new CommentResponse_Container(holder));
    }

    /**
     * Builds the open helper that creates, opens and upgrades the database file, passing this
     * definition and the base class's internalHelperListener. The helper works from the name,
     * version and migration map of this definition, so the constructor's registrations must
     * already be in place when it is used. Each call returns a new helper; nothing here caches it.
     */
    @Override
    public final OpenHelper createHelper() {
        return new FlowSQLiteOpenHelper(this, internalHelperListener);
    }

    /**
     * Fixed name of the SQLite database. Changing this string would open a different file, leaving
     * the existing data and its stored version behind in the old one.
     */
    @Override
    public final String getDatabaseName() {
        return "MK_COMMUNITY";
    }

    /**
     * Schema version compared with the version stored in the file when it is opened. When the
     * stored version is lower, the migration lists for every version above it, up to this value,
     * are run. Raise this together with any new migrationMap key: a migration added under 27 runs
     * only once this returns 27 or more.
     */
    @Override
    public final int getDatabaseVersion() {
        return 26;
    }

    /**
     * With false, foreign-key enforcement is not switched on for this database. SQLite then does
     * not check references between these tables, and no foreign-key actions such as cascading
     * deletes take place.
     */
    @Override
    public final boolean isForeignKeysSupported() {
        return false;
    }

    /**
     * With false, the integrity check that DBFlow can run against the file is skipped, so a
     * damaged file is not detected by this definition when it is opened.
     */
    @Override
    public final boolean areConsistencyChecksEnabled() {
        return false;
    }

    /**
     * With false, DBFlow keeps no backup copy of this database. Combined with consistency checks
     * being off, the helper has no restore path to fall back on.
     */
    @Override
    public final boolean backupEnabled() {
        return false;
    }

    /**
     * With false, the database lives in a file rather than in memory. Its contents outlast the
     * process, and its stored version drives the migration walk on the next open.
     */
    @Override
    public final boolean isInMemory() {
        return false;
    }


}
