/*
 * Declares one typed column handle for each column of the Article table, and resolves a column
 * name given as text back to its handle. The static handles let callers build DBFlow queries on
 * Article with typed conditions. getProperty and the PROPERTY_CONVERTER that wraps it serve code
 * that only holds a column name as a string. The handles carry no per-query state, so every caller
 * shares them. The name string passed to each constructor must match its case in getProperty,
 * minus the backticks.
 */
package com.torderio.cn.productzone.model.article;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.FloatProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * Every shown member is static and the class is final, so it works as a holder and is never
 * instantiated.
 */
public final class Article_Table {


  /**
   * Each handle pairs the Article class with the bare column name. getProperty matches that same
   * name wrapped in backticks, so renaming a column means changing both this string and its case
   * below.
   */
  public static final Property<String> id = new Property<String>(Article.class, "id");

  public static final Property<String> subTitle = new Property<String>(Article.class, "subTitle");

  public static final Property<String> topicID = new Property<String>(Article.class, "topicID");

  public static final Property<String> topicName = new Property<String>(Article.class, "topicName");

  public static final Property<String> activitesID = new Property<String>(Article.class, "activitesID");

  public static final Property<String> title = new Property<String>(Article.class, "title");

  public static final Property<String> envelopeUrl = new Property<String>(Article.class, "envelopeUrl");

  /**
   * IntProperty is used here and for the counter columns such as readCount and likeCount, so
   * conditions built on them take a primitive int instead of a boxed value.
   */
  public static final IntProperty ver = new IntProperty(Article.class, "ver");

  public static final Property<String> displayName = new Property<String>(Article.class, "displayName");

  public static final Property<String> avatarUrl = new Property<String>(Article.class, "avatarUrl");

  public static final IntProperty readCount = new IntProperty(Article.class, "readCount");

  public static final IntProperty likeCount = new IntProperty(Article.class, "likeCount");

  public static final IntProperty commentCount = new IntProperty(Article.class, "commentCount");

  public static final IntProperty favoriteCount = new IntProperty(Article.class, "favoriteCount");

  public static final Property<String> createdBy = new Property<String>(Article.class, "createdBy");

  public static final Property<String> createdDate = new Property<String>(Article.class, "createdDate");

  /**
   * This String column is separate from the int column ver, and getProperty matches each one only
   * by its own exact name.
   */
  public static final Property<String> version = new Property<String>(Article.class, "version");

  public static final Property<String> homePageTitle = new Property<String>(Article.class, "homePageTitle");

  /**
   * price is the only FloatProperty in the table, so conditions on it take a float and are subject
   * to float rounding when compared with decimal values.
   */
  public static final FloatProperty price = new FloatProperty(Article.class, "price");

  public static final Property<String> htmlContent = new Property<String>(Article.class, "htmlContent");

  public static final Property<String> expiryDate = new Property<String>(Article.class, "expiryDate");

  public static final Property<String> updatedBy = new Property<String>(Article.class, "updatedBy");

  public static final Property<String> updatedDate = new Property<String>(Article.class, "updatedDate");

  public static final Property<String> resourceListString = new Property<String>(Article.class, "resourceListString");

  /**
   * Boolean flags use the generic Property<Boolean> with boxed values. These are offline, reline,
   * UGCArticle, selected, CanDownLoad, favorite, Top and topLast.
   */
  public static final Property<Boolean> offline = new Property<Boolean>(Article.class, "offline");

  public static final Property<Boolean> reline = new Property<Boolean>(Article.class, "reline");

  public static final Property<String> publishedBy = new Property<String>(Article.class, "publishedBy");

  public static final Property<String> publishedDate = new Property<String>(Article.class, "publishedDate");

  public static final IntProperty shareCount = new IntProperty(Article.class, "shareCount");

  public static final IntProperty reportCount = new IntProperty(Article.class, "reportCount");

  public static final Property<Boolean> UGCArticle = new Property<Boolean>(Article.class, "UGCArticle");

  /**
   * Column names keep their exact mixed case, as with DisplayIndex and CurrentCity. Because the
   * switch in getProperty is case-sensitive, "displayIndex" would not resolve.
   */
  public static final IntProperty DisplayIndex = new IntProperty(Article.class, "DisplayIndex");

  public static final Property<String> CurrentCity = new Property<String>(Article.class, "CurrentCity");

  public static final Property<String> activityName = new Property<String>(Article.class, "activityName");

  public static final Property<Boolean> selected = new Property<Boolean>(Article.class, "selected");

  public static final IntProperty type = new IntProperty(Article.class, "type");

  public static final Property<String> Contentbrief = new Property<String>(Article.class, "Contentbrief");

  public static final Property<Boolean> CanDownLoad = new Property<Boolean>(Article.class, "CanDownLoad");

  public static final Property<String> textContent = new Property<String>(Article.class, "textContent");

  public static final Property<Boolean> favorite = new Property<Boolean>(Article.class, "favorite");

  public static final Property<String> TagString = new Property<String>(Article.class, "TagString");

  public static final Property<String> TagId = new Property<String>(Article.class, "TagId");

  public static final Property<Boolean> Top = new Property<Boolean>(Article.class, "Top");

  public static final Property<String> TopDate = new Property<String>(Article.class, "TopDate");

  public static final Property<Boolean> topLast = new Property<Boolean>(Article.class, "topLast");

  public static final Property<String> status = new Property<String>(Article.class, "status");

  public static final Property<String> LastComment = new Property<String>(Article.class, "LastComment");

  public static final Property<String> Latitude = new Property<String>(Article.class, "Latitude");

  public static final Property<String> Longitude = new Property<String>(Article.class, "Longitude");

  public static final Property<String> GeoLocation = new Property<String>(Article.class, "GeoLocation");

  public static final Property<String> favoriteUserString = new Property<String>(Article.class, "favoriteUserString");

  public static final Property<String> commentListString = new Property<String>(Article.class, "commentListString");

  /**
   * Lets DBFlow's BaseContentProvider turn a column name string into its handle. It only delegates
   * to getProperty, so an unknown name raises the same IllegalArgumentException.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String columnName) {
      return getProperty(columnName);
    }

  };

  /**
   * Resolves a name by normalizing it and comparing it against every known column. The return type
   * is the common BaseProperty, so the int, float and string handles can all be returned from one
   * method.
   */
  public static BaseProperty getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks and leaves an already quoted one alone. So
    // "title" and "`title`" both become "`title`" and reach the same case.
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
      case "`id`":
        return id;
      case "`subTitle`":
        return subTitle;
      case "`topicID`":
        return topicID;
      case "`topicName`":
        return topicName;
      case "`activitesID`":
        return activitesID;
      case "`title`":
        return title;
      case "`envelopeUrl`":
        return envelopeUrl;
      case "`ver`":
        return ver;
      case "`displayName`":
        return displayName;
      case "`avatarUrl`":
        return avatarUrl;
      case "`readCount`":
        return readCount;
      case "`likeCount`":
        return likeCount;
      case "`commentCount`":
        return commentCount;
      case "`favoriteCount`":
        return favoriteCount;
      case "`createdBy`":
        return createdBy;
      case "`createdDate`":
        return createdDate;
      case "`version`":
        return version;
      case "`homePageTitle`":
        return homePageTitle;
      case "`price`":
        return price;
      case "`htmlContent`":
        return htmlContent;
      case "`expiryDate`":
        return expiryDate;
      case "`updatedBy`":
        return updatedBy;
      case "`updatedDate`":
        return updatedDate;
      case "`resourceListString`":
        return resourceListString;
      case "`offline`":
        return offline;
      case "`reline`":
        return reline;
      case "`publishedBy`":
        return publishedBy;
      case "`publishedDate`":
        return publishedDate;
      case "`shareCount`":
        return shareCount;
      case "`reportCount`":
        return reportCount;
      case "`UGCArticle`":
        return UGCArticle;
      case "`DisplayIndex`":
        return DisplayIndex;
      case "`CurrentCity`":
        return CurrentCity;
      case "`activityName`":
        return activityName;
      case "`selected`":
        return selected;
      case "`type`":
        return type;
      case "`Contentbrief`":
        return Contentbrief;
      case "`CanDownLoad`":
        return CanDownLoad;
      case "`textContent`":
        return textContent;
      case "`favorite`":
        return favorite;
      case "`TagString`":
        return TagString;
      case "`TagId`":
        return TagId;
      case "`Top`":
        return Top;
      case "`TopDate`":
        return TopDate;
      case "`topLast`":
        return topLast;
      case "`status`":
        return status;
      case "`LastComment`":
        return LastComment;
      case "`Latitude`":
        return Latitude;
      case "`Longitude`":
        return Longitude;
      case "`GeoLocation`":
        return GeoLocation;
      case "`favoriteUserString`":
        return favoriteUserString;
      case "`commentListString`":
        return commentListString;
      // Any name without an exact, case-sensitive match ends here, such as a misspelling or a
      // column from another table. The method never returns null.
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
