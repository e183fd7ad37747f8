package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lays a Reply into the JSON shape that the endpoint's response class parses with Gson: for each
 * field of the class (its @SerializedName key, else its name) the value is taken from the reply's
 * values by a loose key match; a list field not found there takes the page, a count field the
 * total, a "_metaData" block the paging numbers, a profile field the record's owner. Fields for
 * which nothing was computed are left out, which Gson reads as the field's default.
 */
public class Shaper {

    private static final String[] COUNT_NAMES = {"total", "totalcount", "count", "totalnum", "totalnumber",
            "totalrecords", "totalsize", "totalrecord", "recordcount", "totalelements", "totalrow", "totalrows",
            "counts", "num", "amount", "size", "rowcount"};
    private static final String[] OWNER_NAMES = {"profile", "user", "author", "customer", "creator", "owner",
            "userinfo", "customerprofile", "publisher", "userprofile", "createdby", "fromuser", "expert"};
    private static final Map<String, String[]> ALIASES = new HashMap<>();

    static {
        alias("userid", "customerid", "authorid", "createdby", "contactid");
        alias("customerid", "userid", "authorid", "contactid");
        alias("contactid", "customerid");
        alias("authorid", "customerid");
        alias("createdby", "customerid");
        alias("name", "title", "nickname");
        alias("title", "name");
        alias("nickname", "name");
        alias("username", "nickname");
        alias("customername", "nickname");
        alias("avatar", "avatarurl");
        alias("avatarurl", "avatar");
        alias("headimg", "avatarurl");
        alias("headurl", "avatarurl");
        alias("content", "text", "body", "description");
        alias("text", "content");
        alias("description", "content", "intro");
        alias("desc", "description", "content");
        alias("summary", "description", "content");
        alias("imageurl", "image", "coverurl", "cover", "url");
        alias("image", "imageurl", "coverurl");
        alias("cover", "coverurl", "imageurl");
        alias("coverurl", "cover", "imageurl");
        alias("picurl", "imageurl", "coverurl");
        alias("thumbnail", "coverurl", "imageurl");
        alias("videourl", "url");
        alias("likecount", "likes", "favourcount");
        alias("favourcount", "likecount");
        alias("commentcount", "comments");
        alias("catid", "catalogid", "id");
        alias("catname", "catalogname", "name");
        alias("catalogname", "name", "title");
        alias("answeruserid", "customerid");
        alias("imgurl", "imageurl", "image", "coverurl", "url");
        alias("uri", "url");
        alias("url", "uri");
    }

    private static void alias(String key, String... others) {
        ALIASES.put(key, others);
    }

    /** Logs stored values that do not fit the field that would read them. */
    static final boolean DEBUG = Boolean.getBoolean("productzone.server.debug");

    private final Store store;
    private Reply reply;
    private boolean pageUsed;
    private boolean itemUsed;

    public Shaper(Store store) {
        this.store = store;
    }

    /** The answer for the response type, or null when the type's class cannot be loaded. */
    public JsonElement shape(Type type, Reply reply) {
        this.reply = reply;
        this.pageUsed = false;
        this.itemUsed = false;
        Class<?> raw = rawClass(type);
        if (raw == null) {
            return null;
        }
        if (isCollection(raw)) {
            List<JsonObject> page = reply.page != null ? reply.page : new ArrayList<JsonObject>();
            pageUsed = true;
            return shapeList(elementType(type), page, 1);
        }
        if (isLeaf(raw)) {
            return value(type, reply.src, 0);
        }
        if (reply.item != null && matchCount(raw, reply.item) >= 2) {
            itemUsed = true;
        }
        return shapeObject(type, reply.src, 0);
    }

    /** Shapes the fields of the class from src, or null when the class is unknown. */
    JsonElement shapeObject(Type type, JsonObject src, int depth) {
        Class<?> cls = rawClass(type);
        if (cls == null || depth > 8) {
            return null;
        }
        JsonObject out = new JsonObject();
        Map<TypeVariable<?>, Type> bindings = new HashMap<>();
        bind(type, bindings);
        for (Class<?> c = cls; c != null && !stop(c); c = c.getSuperclass()) {
            bind(c.getGenericSuperclass(), bindings);
            for (Field f : fields(c)) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) {
                    continue;
                }
                String[] names = jsonNames(f);
                if (out.has(names[0])) {
                    continue;
                }
                Type ft = resolve(f.getGenericType(), bindings);
                JsonElement v = fieldValue(f, names, ft, src, depth);
                if (v != null && !v.isJsonNull()) {
                    out.add(names[0], v);
                }
            }
        }
        return out;
    }

    private JsonElement fieldValue(Field f, String[] names, Type ft, JsonObject src, int depth) {
        Class<?> fc = rawClass(ft);
        if (fc == null) {
            return null;
        }
        String key = Store.norm(names[0]);
        JsonElement found = null;
        for (String n : names) {
            found = Store.get(src, n);
            if (found != null) {
                break;
            }
        }
        if (found == null && src != null && key.length() > 2 && key.endsWith("id")) {
            String kind = Store.str(src, "_kind");
            if (kind != null && key.equals(singular(kind) + "id")) {
                found = src.get("id");
            }
        }
        if (found != null && !found.isJsonNull()) {
            JsonElement v = value(ft, found, depth + 1);
            if (v == null && DEBUG) {
                System.out.println("[backend stand-in] dropped " + f.getDeclaringClass().getSimpleName() + "." + names[0]
                        + " (" + fc.getSimpleName() + ") <- " + found);
            }
            return v;
        }
        if (key.equals("responsestatus")) {
            return null;
        }
        // the page of a list answer, in the first list field (or a wrapper holding one)
        if (reply.page != null && !pageUsed && depth <= 1) {
            if (isCollection(fc) && !isLeaf(rawClass(elementType(ft)))) {
                pageUsed = true;
                return shapeList(elementType(ft), reply.page, depth + 1);
            }
            if (!isLeaf(fc) && !isCollection(fc) && hasListField(fc)) {
                return shapeObject(ft, new JsonObject(), depth + 1);
            }
        }
        if (reply.total >= 0 && depth <= 1 && isNumber(fc)) {
            for (String n : COUNT_NAMES) {
                if (key.equals(n)) {
                    return value(ft, new JsonPrimitive(reply.total), depth + 1);
                }
            }
            if (reply.page == null && key.endsWith("count")) {
                return value(ft, new JsonPrimitive(reply.total), depth + 1);
            }
            if (key.equals("offset") || key.equals("start")) {
                return new JsonPrimitive(reply.offset);
            }
            if (key.equals("limit") || key.equals("pagesize")) {
                return new JsonPrimitive(reply.limit);
            }
            if (key.equals("pagenum") || key.equals("pageno") || key.equals("pagenumber") || key.equals("pageindex")) {
                return new JsonPrimitive(reply.pageNum);
            }
        }
        if (key.equals("metadata") && !isLeaf(fc) && reply.page != null) {
            JsonObject meta = new JsonObject();
            meta.addProperty("Total", Math.max(reply.total, 0));
            meta.addProperty("Offset", reply.offset);
            meta.addProperty("Limit", reply.limit);
            return shapeObject(ft, meta, depth + 1);
        }
        if (!isLeaf(fc) && !isCollection(fc)) {
            // the record of an item answer, in its wrapper field
            if (depth == 0 && reply.item != null && !itemUsed && matchCount(fc, reply.item) >= 2) {
                itemUsed = true;
                return shapeObject(ft, reply.item, depth + 1);
            }
            for (String n : OWNER_NAMES) {
                if (key.equals(n) && src != null) {
                    JsonObject owner = owner(src);
                    if (owner != null && owner != src) {
                        return shapeObject(ft, owner, depth + 1);
                    }
                }
            }
            return null;
        }
        if (src != null) {
            String[] others = ALIASES.get(key);
            if (others != null) {
                for (String o : others) {
                    JsonElement a = Store.get(src, o);
                    if (a != null && !a.isJsonNull()) {
                        return value(ft, a, depth + 1);
                    }
                }
            }
            if (isTimeName(key) && src.has("createdTime") && !"0".equals(Store.str(src, "createdTime"))) {
                return value(ft, src.get("createdTime"), depth + 1);
            }
            if (key.equals("nickname") || key.equals("avatarurl") || key.equals("avatar") || key.equals("username")
                    || key.equals("displayname") || key.equals("headimg")) {
                JsonObject owner = owner(src);
                if (owner != null && owner != src) {
                    JsonElement a = Store.get(owner, key.endsWith("name") ? "nickName" : "avatarUrl");
                    if (a != null) {
                        return value(ft, a, depth + 1);
                    }
                }
            }
        }
        return null;
    }

    private JsonObject owner(JsonObject src) {
        if ("users".equals(Store.str(src, "_kind"))) {
            return src;
        }
        for (String k : new String[]{"customerId", "userId", "authorId", "createdBy"}) {
            String id = Store.str(src, k);
            if (id != null) {
                JsonObject u = store.find("users", id);
                if (u != null) {
                    return u;
                }
            }
        }
        return null;
    }

    private JsonElement shapeList(Type element, List<JsonObject> records, int depth) {
        JsonArray a = new JsonArray();
        Class<?> ec = rawClass(element);
        for (JsonObject r : records) {
            // an item lies one level below its list: the answer's count and paging numbers are not its own
            JsonElement v = ec == null || isLeaf(ec) ? value(element, r.get("id"), depth) : shapeObject(element, r, depth + 1);
            if (v != null) {
                a.add(v);
            }
        }
        return a;
    }

    /** Converts a stored value to what a field of the type reads, or null when it cannot. */
    JsonElement value(Type type, JsonElement v, int depth) {
        Class<?> c = rawClass(type);
        if (c == null || v == null || v.isJsonNull()) {
            return null;
        }
        if (c == String.class || c == CharSequence.class) {
            if (v.isJsonPrimitive()) {
                return new JsonPrimitive(v.getAsString());
            }
            return new JsonPrimitive(v.toString());
        }
        if (isNumber(c)) {
            if (!v.isJsonPrimitive()) {
                return null;
            }
            JsonPrimitive p = v.getAsJsonPrimitive();
            if (p.isBoolean()) {
                return new JsonPrimitive(p.getAsBoolean() ? 1 : 0);
            }
            try {
                double d = Double.parseDouble(p.getAsString());
                if (c == double.class || c == Double.class || c == float.class || c == Float.class) {
                    return new JsonPrimitive(d);
                }
                return new JsonPrimitive((long) d);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        if (c == boolean.class || c == Boolean.class) {
            if (!v.isJsonPrimitive()) {
                return null;
            }
            JsonPrimitive p = v.getAsJsonPrimitive();
            if (p.isBoolean()) {
                return p;
            }
            String s = p.getAsString();
            return new JsonPrimitive("true".equalsIgnoreCase(s) || (!s.equals("0") && s.matches("-?[0-9.]+")));
        }
        if (c == char.class || c == Character.class) {
            return null;
        }
        if (c.isEnum()) {
            if (v.isJsonPrimitive()) {
                for (Object constant : c.getEnumConstants()) {
                    if (((Enum<?>) constant).name().equalsIgnoreCase(v.getAsString())) {
                        return new JsonPrimitive(((Enum<?>) constant).name());
                    }
                }
            }
            return null;
        }
        if (c == Date.class) {
            return null;
        }
        if (c == Object.class || Map.class.isAssignableFrom(c) || JsonElement.class.isAssignableFrom(c)) {
            return v;
        }
        if (isCollection(c)) {
            if (!v.isJsonArray()) {
                return null;
            }
            JsonArray out = new JsonArray();
            Type et = elementType(type);
            Class<?> ec = rawClass(et);
            for (JsonElement m : v.getAsJsonArray()) {
                JsonElement x = ec != null && !isLeaf(ec) && !isCollection(ec) && m.isJsonPrimitive()
                        ? stored(m.getAsString(), et, depth) : value(et, m, depth + 1);
                if (x != null) {
                    out.add(x);
                }
            }
            return out;
        }
        if (v.isJsonObject()) {
            return shapeObject(type, v.getAsJsonObject(), depth);
        }
        if (v.isJsonPrimitive()) {
            return stored(v.getAsString(), type, depth);
        }
        return null;
    }

    /** An id standing where an object is read: the stored record of that id, if any. */
    private JsonElement stored(String id, Type type, int depth) {
        for (String coll : new String[]{"users", "articles", "resources", "videos", "questions", "comments"}) {
            JsonObject r = store.find(coll, id);
            if (r != null) {
                return shapeObject(type, r, depth + 1);
            }
        }
        return null;
    }

    // ---- reflection helpers

    /** Loader of the app's classes; set by the server when it starts. */
    static volatile ClassLoader loader;

    static Class<?> load(String name) {
        try {
            ClassLoader l = loader != null ? loader : Thread.currentThread().getContextClassLoader();
            if (l == null) {
                l = Shaper.class.getClassLoader();
            }
            return Class.forName(name, false, l);
        } catch (Throwable e) {
            try {
                return Class.forName(name, false, Shaper.class.getClassLoader());
            } catch (Throwable e2) {
                return null;
            }
        }
    }

    private static boolean stop(Class<?> c) {
        String n = c.getName();
        return c == Object.class || n.startsWith("java.") || n.startsWith("android.")
                || n.startsWith("com.raizlabs.");
    }

    static String[] jsonNames(Field f) {
        for (Annotation a : f.getAnnotations()) {
            if (a.annotationType().getName().equals("com.google.gson.annotations.SerializedName")) {
                try {
                    String value = (String) a.annotationType().getMethod("value").invoke(a);
                    String[] alternate = new String[0];
                    try {
                        alternate = (String[]) a.annotationType().getMethod("alternate").invoke(a);
                    } catch (NoSuchMethodException ignored) {
                        // older Gson
                    }
                    String[] names = new String[alternate.length + 2];
                    names[0] = value;
                    System.arraycopy(alternate, 0, names, 1, alternate.length);
                    names[names.length - 1] = f.getName();
                    return names;
                } catch (Exception e) {
                    break;
                }
            }
        }
        return new String[]{f.getName()};
    }

    /** The declared fields, or none when a field's type is not on the class path. */
    private static Field[] fields(Class<?> c) {
        try {
            return c.getDeclaredFields();
        } catch (Throwable e) {
            return new Field[0];
        }
    }

    private int matchCount(Class<?> cls, JsonObject record) {
        int n = 0;
        for (Class<?> c = cls; c != null && !stop(c); c = c.getSuperclass()) {
            for (Field f : fields(c)) {
                if (Modifier.isStatic(f.getModifiers())) {
                    continue;
                }
                for (String name : jsonNames(f)) {
                    if (Store.get(record, name) != null) {
                        n++;
                        break;
                    }
                }
            }
        }
        return n;
    }

    private static boolean hasListField(Class<?> cls) {
        for (Class<?> c = cls; c != null && !stop(c); c = c.getSuperclass()) {
            for (Field f : fields(c)) {
                if (!Modifier.isStatic(f.getModifiers()) && isCollection(f.getType())) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void bind(Type type, Map<TypeVariable<?>, Type> bindings) {
        if (type instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) type;
            Class<?> raw = (Class<?>) p.getRawType();
            TypeVariable<?>[] vars = raw.getTypeParameters();
            Type[] args = p.getActualTypeArguments();
            for (int i = 0; i < vars.length && i < args.length; i++) {
                bindings.put(vars[i], resolve(args[i], bindings));
            }
        }
    }

    private static Type resolve(Type t, Map<TypeVariable<?>, Type> bindings) {
        if (t instanceof TypeVariable) {
            Type b = bindings.get(t);
            return b != null ? b : Object.class;
        }
        if (t instanceof WildcardType) {
            Type[] upper = ((WildcardType) t).getUpperBounds();
            return upper.length > 0 ? resolve(upper[0], bindings) : Object.class;
        }
        if (t instanceof ParameterizedType) {
            final ParameterizedType p = (ParameterizedType) t;
            final Type[] args = p.getActualTypeArguments().clone();
            boolean changed = false;
            for (int i = 0; i < args.length; i++) {
                Type r = resolve(args[i], bindings);
                changed |= r != args[i];
                args[i] = r;
            }
            if (!changed) {
                return t;
            }
            return new ParameterizedType() {
                public Type[] getActualTypeArguments() {
                    return args;
                }

                public Type getRawType() {
                    return p.getRawType();
                }

                public Type getOwnerType() {
                    return p.getOwnerType();
                }
            };
        }
        return t;
    }

    static Class<?> rawClass(Type t) {
        if (t instanceof Class) {
            return (Class<?>) t;
        }
        if (t instanceof ParameterizedType) {
            return rawClass(((ParameterizedType) t).getRawType());
        }
        if (t instanceof GenericArrayType) {
            Class<?> c = rawClass(((GenericArrayType) t).getGenericComponentType());
            return c == null ? null : java.lang.reflect.Array.newInstance(c, 0).getClass();
        }
        if (t instanceof WildcardType) {
            return rawClass(((WildcardType) t).getUpperBounds()[0]);
        }
        return Object.class;
    }

    static Type elementType(Type t) {
        if (t instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) t).getActualTypeArguments();
            return args.length > 0 ? args[0] : Object.class;
        }
        if (t instanceof GenericArrayType) {
            return ((GenericArrayType) t).getGenericComponentType();
        }
        if (t instanceof Class && ((Class<?>) t).isArray()) {
            return ((Class<?>) t).getComponentType();
        }
        return Object.class;
    }

    static boolean isCollection(Class<?> c) {
        return c != null && (c.isArray() || Collection.class.isAssignableFrom(c));
    }

    static boolean isNumber(Class<?> c) {
        return c == int.class || c == long.class || c == short.class || c == byte.class || c == double.class
                || c == float.class || (Number.class.isAssignableFrom(c) && c.getName().startsWith("java."));
    }

    static boolean isLeaf(Class<?> c) {
        return c == null || c.isPrimitive() || c == String.class || c == CharSequence.class || isNumber(c)
                || c == Boolean.class || c == Character.class || c.isEnum() || c == Date.class || c == Object.class
                || Map.class.isAssignableFrom(c) || JsonElement.class.isAssignableFrom(c);
    }

    /** Names that mean when the record was made (and no other moment). */
    private static boolean isTimeName(String key) {
        return key.equals("createdtime") || key.equals("createtime") || key.equals("createddate")
                || key.equals("createdate") || key.equals("createdat") || key.equals("createdatetime")
                || key.equals("createdatetimems") || key.equals("publishtime") || key.equals("publisheddate")
                || key.equals("publishdate") || key.equals("senddate") || key.equals("sendtime") || key.equals("time") || key.equals("timestamp") || key.equals("date") || key.equals("ticks")
                || key.equals("favortime") || key.equals("winingtime") || key.equals("readtime")
                || key.equals("answertime") || key.equals("answerdate") || key.equals("sharetime")
                || key.equals("updatedate") || key.equals("updateddate") || key.equals("updatetime");
    }

    static String singular(String kind) {
        if (kind.endsWith("ies")) {
            return kind.substring(0, kind.length() - 3) + "y";
        }
        if (kind.endsWith("s")) {
            return kind.substring(0, kind.length() - 1);
        }
        return kind;
    }

    /** A time value as the type of the field reads it: millis for numbers, text otherwise. */
    static JsonElement time(long millis) {
        return new JsonPrimitive(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis)));
    }

    static JsonElement nullSafe(JsonElement e) {
        return e == null ? JsonNull.INSTANCE : e;
    }
}
