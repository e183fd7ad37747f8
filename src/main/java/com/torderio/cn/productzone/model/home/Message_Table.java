/*
 * Describes each column of the Message table as a static property object that query code can use
 * to build typed conditions, and turns a column name back into its property. Each field binds
 * Message.class to one column name. getProperty quotes the incoming name and switches over the
 * quoted forms, and PROPERTY_CONVERTER offers the same lookup through the
 * BaseContentProvider.PropertyConverter interface. The fields are created once when the class
 * loads and are shared by all callers.
 */
package com.torderio.cn.productzone.model.home;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * This is generated code. Please do not modify
 */
public final class Message_Table {
  /**
   * Lets callers that expect a BaseContentProvider.PropertyConverter reach getProperty; fromName
   * just forwards to it, so an unknown name throws the same IllegalArgumentException.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    public IProperty fromName(String name) {
        return getProperty(name);
    }
  };

  /**
   * Names are matched with their exact case, so a caller must pass Id as written here and itemType
   * as written further down.
   */
  public static final Property<String> Id = new Property<String>(Message.class, "Id");

  public static final Property<String> TargetType = new Property<String>(Message.class, "TargetType");

  public static final Property<String> UserName = new Property<String>(Message.class, "UserName");

  public static final Property<String> AvatarUrl = new Property<String>(Message.class, "AvatarUrl");

  public static final Property<String> MessageType = new Property<String>(Message.class, "MessageType");

  public static final Property<String> TargetContent = new Property<String>(Message.class, "TargetContent");

  public static final Property<String> Content = new Property<String>(Message.class, "Content");

  public static final Property<String> TargetUserId = new Property<String>(Message.class, "TargetUserId");

  public static final Property<String> CreatedBy = new Property<String>(Message.class, "CreatedBy");

  public static final Property<String> CreatedDate = new Property<String>(Message.class, "CreatedDate");

  public static final Property<String> TargetId = new Property<String>(Message.class, "TargetId");

  public static final Property<String> SendDate = new Property<String>(Message.class, "SendDate");

  public static final Property<String> ArticleId = new Property<String>(Message.class, "ArticleId");

  public static final Property<String> TaskId = new Property<String>(Message.class, "TaskId");

  public static final Property<String> Title = new Property<String>(Message.class, "Title");

  public static final Property<String> ReplyTitle = new Property<String>(Message.class, "ReplyTitle");

  public static final Property<String> Description = new Property<String>(Message.class, "Description");

  public static final Property<String> Type = new Property<String>(Message.class, "Type");

  public static final Property<String> TypeID = new Property<String>(Message.class, "TypeID");

  public static final Property<String> Url = new Property<String>(Message.class, "Url");

  public static final Property<String> CustomerId = new Property<String>(Message.class, "CustomerId");

  /**
   * Declared as an IntProperty, the only int column here; the other fields use the generic
   * Property with String or Boolean.
   */
  public static final IntProperty itemType = new IntProperty(Message.class, "itemType");

  public static final Property<String> videoCover = new Property<String>(Message.class, "videoCover");

  public static final Property<String> imageCover = new Property<String>(Message.class, "imageCover");

  public static final Property<String> articleTextContent = new Property<String>(Message.class, "articleTextContent");

  /**
   * hasRead and deleted are the two Boolean-typed columns of the table.
   */
  public static final Property<Boolean> hasRead = new Property<Boolean>(Message.class, "hasRead");

  public static final Property<Boolean> deleted = new Property<Boolean>(Message.class, "deleted");

  public static final Property<String> ParentId = new Property<String>(Message.class, "ParentId");

  public static final Property<String> TargetUserName = new Property<String>(Message.class, "TargetUserName");

  public static final Property<String> ArticleType = new Property<String>(Message.class, "ArticleType");

  /**
   * Resolves a column name to the shared static property for that column, or throws if the name is
   * not one of this table's columns.
   */
  public static BaseProperty getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks and leaves an already quoted one unchanged, so
    // both Title and `Title` reach the case `Title`. Without this step a bare name would miss
    // every label, since all of them carry backticks.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    // The String switch compares case-sensitively: title in lowercase matches no label and falls
    // to the default branch.
    switch (columnName) {
      case "`Id`": {
        return Id;
      }
      case "`TargetType`": {
        return TargetType;
      }
      case "`UserName`": {
        return UserName;
      }
      case "`AvatarUrl`": {
        return AvatarUrl;
      }
      case "`MessageType`": {
        return MessageType;
      }
      case "`TargetContent`": {
        return TargetContent;
      }
      case "`Content`": {
        return Content;
      }
      case "`TargetUserId`": {
        return TargetUserId;
      }
      case "`CreatedBy`": {
        return CreatedBy;
      }
      case "`CreatedDate`": {
        return CreatedDate;
      }
      case "`TargetId`": {
        return TargetId;
      }
      case "`SendDate`": {
        return SendDate;
      }
      case "`ArticleId`": {
        return ArticleId;
      }
      case "`TaskId`": {
        return TaskId;
      }
      case "`Title`": {
        return Title;
      }
      case "`ReplyTitle`": {
        return ReplyTitle;
      }
      case "`Description`": {
        return Description;
      }
      case "`Type`": {
        return Type;
      }
      case "`TypeID`": {
        return TypeID;
      }
      case "`Url`": {
        return Url;
      }
      case "`CustomerId`": {
        return CustomerId;
      }
      case "`itemType`": {
        return itemType;
      }
      case "`videoCover`": {
        return videoCover;
      }
      case "`imageCover`": {
        return imageCover;
      }
      case "`articleTextContent`": {
        return articleTextContent;
      }
      case "`hasRead`": {
        return hasRead;
      }
      case "`deleted`": {
        return deleted;
      }
      case "`ParentId`": {
        return ParentId;
      }
      case "`TargetUserName`": {
        return TargetUserName;
      }
      case "`ArticleType`": {
        return ArticleType;
      }
      // Any name not listed here, including a column from another table, throws instead of
      // returning null, so a caller never receives a null property.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
