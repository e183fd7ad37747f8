/*
 * Holds one static, typed Property for each column of the `Question` table, plus a lookup from
 * column name to Property. getProperty normalises the name with QueryBuilder.quoteIfNeeded and
 * matches it against backtick-quoted labels, so questionId and `questionId` resolve to the same
 * object. PROPERTY_CONVERTER exposes the same lookup through the
 * BaseContentProvider.PropertyConverter interface. Question_Adapter uses getProperty for its own
 * lookup and questionId for its primary-key condition.
 */
package com.torderio.cn.productzone.model.faq;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * This is generated code. Please do not modify
 *
 * This is used to get the Property of a class's column statically rather than creating
 * objects at runtime.
 */
public final class Question_Table {
    /**
     * Converts String -> {@link IProperty}.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        // Passes the name to getProperty, so any name it rejects also makes this throw
        // IllegalArgumentException.
        @Override
        public IProperty fromName(String name) {
            return getProperty(name);
        }
    };

    /**
     * Primary key.
     */
    public static final Property<String> questionId = new Property(Question.class, "questionId");

    
    /**
     * Each Property carries the Question class and the bare column name, which must match the
     * names used in the adapter's SQL strings.
     */
    public static final Property<String> questionContent = new Property(Question.class, "questionContent");

    
    /**
     * A LongProperty, matching the long value the adapter binds and reads for this column.
     */
    public static final LongProperty questionTime = new LongProperty(Question.class, "questionTime");

    
    /**
     * Declared as Property<Boolean>, though the table stores the value as an INTEGER 1 or 0.
     */
    public static final Property<Boolean> top = new Property(Question.class, "top");

    
    public static final Property<Boolean> selected = new Property(Question.class, "selected");

    
    public static final Property<String> resourceString = new Property(Question.class, "resourceString");

    
    /**
     * An IntProperty for an INTEGER column, which the adapter reads back with getInt.
     */
    public static final IntProperty favoriteCount = new IntProperty(Question.class, "favoriteCount");

    
    public static final IntProperty shareCount = new IntProperty(Question.class, "shareCount");

    
    public static final Property<String> questionUserId = new Property(Question.class, "questionUserId");

    
    public static final Property<String> answerString = new Property(Question.class, "answerString");

    
    public static final Property<String> favoritesString = new Property(Question.class, "favoritesString");

    
    public static final Property<Boolean> myfavor = new Property(Question.class, "myfavor");

    
    /**
     * type is a plain IntProperty with no enum or other mapping.
     */
    public static final IntProperty type = new IntProperty(Question.class, "type");

    
    public static final Property<String> myQuestionString = new Property(Question.class, "myQuestionString");

    
    public static final Property<String> questionUserNickName = new Property(Question.class, "questionUserNickName");

    
    public static final Property<String> answerUserID = new Property(Question.class, "answerUserID");

    
    public static final Property<String> answerUserNickName = new Property(Question.class, "answerUserNickName");

    
    /**
     * playAudio is the last of the eighteen properties and matches the last column in the
     * adapter's INSERT text.
     */
    public static final Property<Boolean> playAudio = new Property(Question.class, "playAudio");
    /**
     * Gets the property from the {@link Question} table by the column name.
     */
    public static BaseProperty getProperty(String columnProperty) {
        // Quoting first lets callers pass either form of the name, because every case label below
        // is backtick-quoted.
        columnProperty = QueryBuilder.quoteIfNeeded(columnProperty);
        switch (columnProperty) {
            case "`questionId`" : {
                return questionId;
            }
            case "`questionContent`" : {
                return questionContent;
            }
            case "`questionTime`" : {
                return questionTime;
            }
            case "`top`" : {
                return top;
            }
            case "`selected`" : {
                return selected;
            }
            case "`resourceString`" : {
                return resourceString;
            }
            case "`favoriteCount`" : {
                return favoriteCount;
            }
            case "`shareCount`" : {
                return shareCount;
            }
            case "`questionUserId`" : {
                return questionUserId;
            }
            case "`answerString`" : {
                return answerString;
            }
            case "`favoritesString`" : {
                return favoritesString;
            }
            case "`myfavor`" : {
                return myfavor;
            }
            case "`type`" : {
                return type;
            }
            case "`myQuestionString`" : {
                return myQuestionString;
            }
            case "`questionUserNickName`" : {
                return questionUserNickName;
            }
            case "`answerUserID`" : {
                return answerUserID;
            }
            case "`answerUserNickName`" : {
                return answerUserNickName;
            }
            case "`playAudio`" : {
                return playAudio;
            }
            default:
                // Any name outside the eighteen columns ends here, including one that differs only
                // in letter case, such as `QuestionId`, because a switch on a String matches
                // exactly.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");

        }
    }
}
