/*
 * Declares a typed DBFlow property for each of the 26 columns of the `Resource` table, used to
 * build queries and conditions such as the Id match in Resource_Adapter. getProperty turns a
 * column name into its property. It backs both Resource_Adapter.getProperty and the
 * content-provider converter, so all name lookups go through one set of cases.
 */
package com.torderio.cn.productzone.model.article;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class Resource_Table {
  /**
   * Lets BaseContentProvider turn column names from content-provider calls into properties by
   * forwarding to getProperty, so unknown names raise the same IllegalArgumentException.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override // com.raizlabs.android.dbflow.runtime.BaseContentProvider.PropertyConverter
    public IProperty fromName(String str) {
      return Resource_Table.getProperty(str);
    }
  };
  /**
   * Each property pairs Resource.class with an unquoted column name; the name must match the
   * column in Resource_Adapter's create SQL exactly, case included.
   */
  public static final Property<String> BGCArticleEnvelopUrl = new Property<>(Resource.class, "BGCArticleEnvelopUrl");
  public static final Property<String> BGCArticleId = new Property<>(Resource.class, "BGCArticleId");
  public static final Property<String> BGCArticleTitle = new Property<>(Resource.class, "BGCArticleTitle");
  public static final Property<String> CompletedDate = new Property<>(Resource.class, "CompletedDate");
  public static final Property<String> CoverUrl = new Property<>(Resource.class, "CoverUrl");
  public static final Property<String> CreatedBy = new Property<>(Resource.class, "CreatedBy");
  public static final Property<String> CreatedDate = new Property<>(Resource.class, "CreatedDate");
  /**
   * IntProperty, LongProperty and Property<String> fix the value type that conditions on each
   * column accept, matching its INTEGER or TEXT column.
   */
  public static final IntProperty Duration = new IntProperty(Resource.class, "Duration");
  public static final Property<String> FileName = new Property<>(Resource.class, "FileName");
  public static final IntProperty Height = new IntProperty(Resource.class, "Height");
  public static final Property<String> Id = new Property<>(Resource.class, "Id");
  public static final Property<String> ObjectKey = new Property<>(Resource.class, "ObjectKey");
  public static final Property<String> ScreenOrientation = new Property<>(Resource.class, "ScreenOrientation");
  public static final Property<String> Text = new Property<>(Resource.class, "Text");
  public static final Property<String> Type = new Property<>(Resource.class, "Type");
  public static final Property<String> URI = new Property<>(Resource.class, "URI");
  public static final Property<String> UpdatedBy = new Property<>(Resource.class, "UpdatedBy");
  public static final Property<String> UpdatedDate = new Property<>(Resource.class, "UpdatedDate");
  public static final IntProperty Width = new IntProperty(Resource.class, "Width");
  public static final Property<String> contentHash = new Property<>(Resource.class, "contentHash");
  public static final Property<String> contentLength = new Property<>(Resource.class, "contentLength");
  public static final Property<String> contentType = new Property<>(Resource.class, "contentType");
  public static final LongProperty aid = new LongProperty(Resource.class, "aid");
  public static final Property<String> guid = new Property<>(Resource.class, "guid");
  /**
   * Typed as Boolean even though the column stores INTEGER; the conversion between the two happens
   * in Resource_Adapter through the Boolean type converter.
   */
  public static final Property<Boolean> requesting = new Property<>(Resource.class, "requesting");
  public static final Property<String> status = new Property<>(Resource.class, "status");

  /**
   * Normalizes the name with QueryBuilder.quoteIfNeeded, then matches it against backticked names,
   * so "Width" and "`Width`" both return the Width property. Matching is case-sensitive: "width"
   * becomes "`width`" and falls through to the default.
   */
  public static BaseProperty getProperty(String str) {
    switch (QueryBuilder.quoteIfNeeded(str)) {
      case "`Id`":
        return Id;
      case "`URI`":
        return URI;
      case "`Type`":
        return Type;
      case "`CreatedBy`":
        return CreatedBy;
      case "`CreatedDate`":
        return CreatedDate;
      case "`CompletedDate`":
        return CompletedDate;
      case "`Duration`":
        return Duration;
      case "`FileName`":
        return FileName;
      case "`ObjectKey`":
        return ObjectKey;
      case "`UpdatedBy`":
        return UpdatedBy;
      case "`UpdatedDate`":
        return UpdatedDate;
      case "`Width`":
        return Width;
      case "`Height`":
        return Height;
      case "`Text`":
        return Text;
      case "`CoverUrl`":
        return CoverUrl;
      case "`aid`":
        return aid;
      case "`guid`":
        return guid;
      case "`status`":
        return status;
      case "`requesting`":
        return requesting;
      case "`contentHash`":
        return contentHash;
      case "`ScreenOrientation`":
        return ScreenOrientation;
      case "`contentLength`":
        return contentLength;
      case "`contentType`":
        return contentType;
      case "`BGCArticleId`":
        return BGCArticleId;
      case "`BGCArticleTitle`":
        return BGCArticleTitle;
      case "`BGCArticleEnvelopUrl`":
        return BGCArticleEnvelopUrl;
      // Any name outside the 26 cases, including a column of another table, ends here with an
      // exception rather than a null property.
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
